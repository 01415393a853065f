/* Stand-in for the Blu-ray player's platform interface org.dvb.event.UserEventListener. */
package org.dvb.event;

import java.util.EventListener;

public interface UserEventListener extends EventListener {
    void userEventReceived(UserEvent e);
}
