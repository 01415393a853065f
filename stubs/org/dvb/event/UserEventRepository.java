/* Stand-in for the Blu-ray player's platform class org.dvb.event.UserEventRepository: a named set of key codes. */
package org.dvb.event;

import java.util.HashSet;
import java.util.Set;

public class UserEventRepository {
    private final String name;
    private final Set codes = new HashSet();

    public UserEventRepository(String name) {
        this.name = name;
    }

    public synchronized void addKey(int keyCode) {
        codes.add(Integer.valueOf(keyCode));
    }

    /** VK_LEFT, VK_UP, VK_RIGHT, VK_DOWN. */
    public synchronized void addAllArrowKeys() {
        for (int code = 37; code <= 40; code++) {
            addKey(code);
        }
    }

    /** Stand-in only: whether events with this key code belong to the repository. */
    public synchronized boolean containsKey(int keyCode) {
        return codes.contains(Integer.valueOf(keyCode));
    }

    public synchronized String toString() {
        return "UserEventRepository[" + name + " " + codes + "]";
    }
}
