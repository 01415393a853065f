/* Stand-in for the Blu-ray player's platform interface org.davic.media.MediaTimeEventControl. */
package org.davic.media;

public interface MediaTimeEventControl extends javax.media.Control {
    /** The listener is told each time forward playback crosses mediaTime (nanoseconds). */
    void notifyWhen(MediaTimeEventListener listener, long mediaTime);
}
