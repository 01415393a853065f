/* Stand-in for the Blu-ray player's platform class org.dvb.event.EventManager: key events reach listeners on its own daemon thread. */
package org.dvb.event;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EventManager {
    private static EventManager instance;

    private final List listeners = new ArrayList();     // of Object[] {listener, repository}
    private final LinkedList queue = new LinkedList();   // of UserEvent

    private EventManager() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                dispatchLoop();
            }
        }, "EventManager dispatch");
        t.setDaemon(true);
        t.start();
    }

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /**
     * Registrations can't be removed in this stub, unlike the DVB EventManager, which offers
     * removeUserEventListener.
     */
    public boolean addUserEventListener(UserEventListener listener, UserEventRepository events) {
        if (listener == null || events == null) {
            return false;
        }
        synchronized (listeners) {
            listeners.add(new Object[] { listener, events });
        }
        return true;
    }

    /**
     * Stand-in only: a remote-control key was pressed. Queues KEY_PRESSED then KEY_RELEASED for
     * the code and returns at once; the dispatch thread delivers them.
     */
    public void dispatchKey(int code) {
        long now = System.currentTimeMillis();
        synchronized (queue) {
            queue.add(new UserEvent(this, UserEvent.UEF_KEY_EVENT, UserEvent.KEY_PRESSED, code, 0, now));
            queue.add(new UserEvent(this, UserEvent.UEF_KEY_EVENT, UserEvent.KEY_RELEASED, code, 0, now));
            queue.notifyAll();
        }
    }

    private void dispatchLoop() {
        while (true) {
            UserEvent e;
            synchronized (queue) {
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException ie) {
                        // keep serving
                    }
                }
                e = (UserEvent) queue.removeFirst();
            }
            Object[] regs;
            synchronized (listeners) {
                regs = listeners.toArray();
            }
            for (int i = 0; i < regs.length; i++) {
                Object[] reg = (Object[]) regs[i];
                if (((UserEventRepository) reg[1]).containsKey(e.getCode())) {
                    try {
                        ((UserEventListener) reg[0]).userEventReceived(e);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
