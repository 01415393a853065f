/* Stand-in for the Blu-ray player's platform interface org.davic.media.MediaTimeEventListener. */
package org.davic.media;

import java.util.EventListener;

public interface MediaTimeEventListener extends EventListener {
    void receiveMediaTimeEvent(MediaTimeEvent event);
}
