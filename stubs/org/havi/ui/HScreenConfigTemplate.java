/* Stand-in for the Blu-ray player's platform class org.havi.ui.HScreenConfigTemplate: stores preferences (id -> object, priority). */
package org.havi.ui;

import java.awt.Dimension;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class HScreenConfigTemplate {
    public static final int REQUIRED = 1;
    public static final int REQUIRED_NOT = 5;
    public static final int PIXEL_RESOLUTION = 8;

    static final Dimension FULL_HD = new Dimension(1920, 1080);

    /**
     * Only resolution() and toString read this map; the HAVi class's getPreferenceObject and
     * getPreferencePriority are absent here.
     */
    private final Map preferences = new TreeMap(); // Integer -> Object[] {object or null, Integer priority}

    public synchronized void setPreference(int preference, int priority) {
        setPreference(preference, null, priority);
    }

    /**
     * Any preference number is stored here, whereas HAVi rejects numbers it does not define with
     * IllegalArgumentException.
     */
    public synchronized void setPreference(int preference, Object object, int priority) {
        if (priority < REQUIRED || priority > REQUIRED_NOT) {
            throw new IllegalArgumentException("invalid priority " + priority);
        }
        preferences.put(Integer.valueOf(preference), new Object[] { object, Integer.valueOf(priority) });
    }

    /** The PIXEL_RESOLUTION preference if it is a Dimension, else 1920x1080. */
    synchronized Dimension resolution() {
        Object[] p = (Object[]) preferences.get(Integer.valueOf(PIXEL_RESOLUTION));
        if (p != null && p[0] instanceof Dimension) {
            return new Dimension((Dimension) p[0]);
        }
        return new Dimension(FULL_HD);
    }

    public synchronized String toString() {
        StringBuffer sb = new StringBuffer(getClass().getName()).append('{');
        for (Iterator it = preferences.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object[] p = (Object[]) e.getValue();
            sb.append(e.getKey());
            if (p[0] != null) {
                sb.append('=').append(p[0]);
            }
            sb.append(" priority ").append(p[1]);
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append('}').toString();
    }
}
