/* Stand-in for the Blu-ray player's platform class org.havi.ui.HScene: plain AWT underneath (a lightweight container in a Frame). */
package org.havi.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class HScene extends Container {
    public static final int NO_BACKGROUND_FILL = 0;
    public static final int BACKGROUND_FILL = 1;

    private int backgroundMode = NO_BACKGROUND_FILL;

    /** Only HSceneFactory creates scenes. */
    HScene() {
        setLayout(null);
    }

    public void setBackgroundMode(int mode) {
        if (mode != NO_BACKGROUND_FILL && mode != BACKGROUND_FILL) {
            throw new IllegalArgumentException("invalid background mode " + mode);
        }
        backgroundMode = mode;
        repaint();
    }

    /** Whether the scene may take the input focus. */
    public void setActive(boolean focus) {
        setFocusable(focus);
    }

    /**
     * Fills with the background colour only in BACKGROUND_FILL mode; a colour with alpha 0 leaves
     * whatever is painted behind the scene (the video plane) visible. Then the children.
     */
    public void paint(Graphics g) {
        Color bg = getBackground();
        if (backgroundMode == BACKGROUND_FILL && bg != null) {
            g.setColor(bg);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paint(g);
    }

    /** The AWT graphics wrapped as an org.dvb.ui.DVBGraphics; null while not displayable. */
    public Graphics getGraphics() {
        Graphics g = super.getGraphics();
        return g == null ? null : new SceneGraphics((Graphics2D) g);
    }
}
