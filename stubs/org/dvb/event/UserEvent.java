/* Stand-in for the Blu-ray player's platform class org.dvb.event.UserEvent: a remote-control key event. */
package org.dvb.event;

import java.util.EventObject;

public class UserEvent extends EventObject {
    public static final int UEF_KEY_EVENT = 1;
    public static final int KEY_TYPED = 400;
    public static final int KEY_PRESSED = 401;
    public static final int KEY_RELEASED = 402;

    /**
     * Family, modifiers and when have no getters here, unlike the DVB UserEvent with its
     * getFamily, getModifiers and getWhen.
     */
    private final int family;
    private final int type;
    private final int code;
    private final int modifiers;
    private final long when;

    public UserEvent(Object source, int family, int type, int code, int modifiers, long when) {
        super(source);
        this.family = family;
        this.type = type;
        this.code = code;
        this.modifiers = modifiers;
        this.when = when;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String toString() {
        return "UserEvent[family=" + family + ",type=" + type + ",code=" + code
                + ",modifiers=" + modifiers + ",when=" + when + "]";
    }
}
