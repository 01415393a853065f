/* Stand-in for the Blu-ray player's platform interface org.davic.media.MediaTimePositionControl. */
package org.davic.media;

import javax.media.Time;

public interface MediaTimePositionControl extends javax.media.Control {
    /** Seeks and returns the media time actually reached. */
    Time setMediaTimePosition(Time mediaTime);
}
