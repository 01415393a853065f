/* Stand-in for the Blu-ray player's platform class org.havi.ui.HScene: plain AWT underneath (a lightweight container in a Frame)
   that keeps its own graphics plane, an image that lies over the video plane as on the player. */
package org.havi.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class HScene extends Container {
    public static final int NO_BACKGROUND_FILL = 0;
    public static final int BACKGROUND_FILL = 1;

    private int backgroundMode = NO_BACKGROUND_FILL;

    /** The graphics plane: what the scene and its components painted, and what was drawn straight onto it. */
    private final BufferedImage plane = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);

    /** The part of the plane that the program asked to repaint and that is not painted yet. */
    private Rectangle dirty = new Rectangle(0, 0, 1920, 1080);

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

    /** Each repaint of the scene or of a component in it marks that part of the plane to be painted again. */
    public void repaint(long tm, int x, int y, int width, int height) {
        synchronized (plane) {
            Rectangle r = new Rectangle(x, y, width, height);
            dirty = dirty == null ? r : dirty.union(r);
        }
        super.repaint(tm, x, y, width, height);
    }

    /**
     * Shows the graphics plane. First the part marked by repaint is cleared and painted again: the
     * background colour only in BACKGROUND_FILL mode (a colour with alpha 0 leaves the video plane
     * behind the scene visible), then the children. The rest of the plane, and so what the program
     * drew straight onto the scene there, stays as it is while only the video changes.
     */
    public void paint(Graphics g) {
        Rectangle r;
        synchronized (plane) {
            r = dirty;
            dirty = null;
        }
        if (r != null) {
            Graphics2D p = plane.createGraphics();
            p.clip(r);
            p.setComposite(AlphaComposite.Clear);
            p.fill(r);
            p.setComposite(AlphaComposite.SrcOver);
            Color bg = getBackground();
            if (backgroundMode == BACKGROUND_FILL && bg != null) {
                p.setColor(bg);
                p.fill(r);
            }
            super.paint(p);
            p.dispose();
        }
        g.drawImage(plane, 0, 0, null);
    }

    /** Graphics that draw straight onto the graphics plane, seen as an org.dvb.ui.DVBGraphics; null while not displayable. */
    public Graphics getGraphics() {
        if (!isDisplayable()) {
            return null;
        }
        Graphics2D g = plane.createGraphics();
        g.setColor(getForeground());
        g.setBackground(getBackground());
        g.setFont(getFont());
        return new SceneGraphics(g, this);
    }
}
