/* Stand-in for the Blu-ray player's platform interface org.bluray.media.PlaybackControl. */
package org.bluray.media;

public interface PlaybackControl extends javax.media.Control {
    /** Moves playback to the given mark of the current playlist; IllegalArgumentException if there is none. */
    void skipToMark(int mark);
}
