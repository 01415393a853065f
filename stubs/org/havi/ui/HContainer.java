/* Stand-in for the Blu-ray player's platform class org.havi.ui.HContainer: a lightweight AWT container, null layout, AWT index 0 = front. */
package org.havi.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

public class HContainer extends Container {
    public HContainer() {
        setLayout(null);
    }

    public HContainer(int x, int y, int width, int height) {
        this();
        setBounds(x, y, width, height);
    }

    private int indexOf(Component c) {
        Component[] cs = getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == c) {
                return i;
            }
        }
        return -1;
    }

    private void moveTo(Component c, int index) {
        setComponentZOrder(c, index);
        c.repaint();
    }

    /** Adds fresh directly behind front; null if front is not in this container. */
    public Component addAfter(Component fresh, Component front) {
        if (fresh == null || fresh == front || indexOf(front) < 0) {
            return null;
        }
        if (indexOf(fresh) >= 0) {
            return pushBehind(fresh, front) ? fresh : null;
        }
        add(fresh, indexOf(front) + 1);
        fresh.repaint();
        return fresh;
    }

    /** Adds fresh directly in front of behind; null if behind is not in this container. */
    public Component addBefore(Component fresh, Component behind) {
        if (fresh == null || fresh == behind || indexOf(behind) < 0) {
            return null;
        }
        if (indexOf(fresh) >= 0) {
            return popInFrontOf(fresh, behind) ? fresh : null;
        }
        add(fresh, indexOf(behind));
        fresh.repaint();
        return fresh;
    }

    public boolean popToFront(Component c) {
        if (indexOf(c) < 0) {
            return false;
        }
        moveTo(c, 0);
        return true;
    }

    public boolean pushToBack(Component c) {
        if (indexOf(c) < 0) {
            return false;
        }
        moveTo(c, getComponents().length - 1);
        return true;
    }

    /** One layer towards the front. */
    public boolean pop(Component c) {
        int i = indexOf(c);
        if (i < 0) {
            return false;
        }
        if (i > 0) {
            moveTo(c, i - 1);
        }
        return true;
    }

    /** One layer towards the back. */
    public boolean push(Component c) {
        int i = indexOf(c);
        if (i < 0) {
            return false;
        }
        if (i < getComponents().length - 1) {
            moveTo(c, i + 1);
        }
        return true;
    }

    /** Places move directly in front of behind. */
    public boolean popInFrontOf(Component move, Component behind) {
        int m = indexOf(move);
        int b = indexOf(behind);
        if (m < 0 || b < 0 || move == behind) {
            return false;
        }
        moveTo(move, m < b ? b - 1 : b);
        return true;
    }

    /** Places move directly behind front. */
    public boolean pushBehind(Component move, Component front) {
        int m = indexOf(move);
        int f = indexOf(front);
        if (m < 0 || f < 0 || move == front) {
            return false;
        }
        moveTo(move, m < f ? f : f + 1);
        return true;
    }

    /**
     * Paints the children this container holds, back to front, as the player's AWT does. Desktop
     * AWT paints what getComponents() reports instead, and a subclass may override that to report
     * other components (ScrollContainer reports the items of its inner container).
     */
    public void paint(Graphics g) {
        if (!isShowing()) {
            return;
        }
        Component[] cs = super.getComponents();
        for (int i = cs.length - 1; i >= 0; i--) {
            Component c = cs[i];
            if (c.isVisible() && c.isLightweight() && g.hitClip(c.getX(), c.getY(), c.getWidth(), c.getHeight())) {
                Graphics cg = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
                try {
                    cg.setColor(c.getForeground());
                    cg.setFont(c.getFont());
                    c.paint(cg);
                } finally {
                    cg.dispose();
                }
            }
        }
    }
}
