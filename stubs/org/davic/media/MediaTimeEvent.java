/* Stand-in for the Blu-ray player's platform class org.davic.media.MediaTimeEvent:
   playback crossed a media time a listener asked for. */
package org.davic.media;

import java.util.EventObject;

public class MediaTimeEvent extends EventObject {
    private final long eventTime;

    public MediaTimeEvent(Object source, long eventTime) {
        super(source);
        this.eventTime = eventTime;
    }

    public String toString() {
        return "MediaTimeEvent[" + eventTime + " ns]";
    }
}
