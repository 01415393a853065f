/* Stand-in for the Blu-ray player's platform class org.havi.ui.HVisible: a lightweight AWT component with per-state content. */
package org.havi.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.FocusEvent;

public class HVisible extends HComponent implements HState {
    public static final int NO_BACKGROUND_FILL = 0;
    public static final int BACKGROUND_FILL = 1;
    public static final int RESIZE_NONE = 0;
    public static final int RESIZE_PRESERVE_ASPECT = 1;
    public static final int RESIZE_ARBITRARY = 2;

    private final Image[] graphicContent = new Image[8];
    private final String[] textContent = new String[8];
    private int resizeMode = RESIZE_NONE;
    private int backgroundMode = NO_BACKGROUND_FILL;
    private boolean bordersEnabled = true;

    public HVisible() {
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    }

    /** Gaining or losing the focus changes the interaction state, so the look is redrawn. */
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        repaint();
    }

    private static int slot(int state) {
        if (state < FIRST_STATE || state > LAST_STATE) {
            throw new IllegalArgumentException("invalid state " + state);
        }
        return state - FIRST_STATE;
    }

    /** Stores the image for one state, or for all eight with ALL_STATES; null clears. */
    public void setGraphicContent(Image image, int state) {
        store(graphicContent, image, state);
    }

    private void store(Object[] contents, Object value, int state) {
        synchronized (contents) {
            if (state == ALL_STATES) {
                java.util.Arrays.fill(contents, value);
            } else {
                contents[slot(state)] = value;
            }
        }
        repaint();
    }

    /** Exactly the image stored for that state (no fall-back). */
    public Image getGraphicContent(int state) {
        synchronized (graphicContent) {
            return graphicContent[slot(state)];
        }
    }

    public void setTextContent(String text, int state) {
        store(textContent, text, state);
    }

    public void setResizeMode(int mode) {
        if (mode < RESIZE_NONE || mode > RESIZE_ARBITRARY) {
            throw new IllegalArgumentException("invalid resize mode " + mode);
        }
        resizeMode = mode;
        repaint();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setBordersEnabled(boolean enable) {
        bordersEnabled = enable;
        repaint();
    }

    public void setBackgroundMode(int mode) {
        if (mode != NO_BACKGROUND_FILL && mode != BACKGROUND_FILL) {
            throw new IllegalArgumentException("invalid background mode " + mode);
        }
        backgroundMode = mode;
        repaint();
    }

    /** NORMAL_STATE plus the focused and disabled bits taken from AWT. */
    private int currentState() {
        int state = NORMAL_STATE;
        if (hasFocus()) {
            state |= FOCUSED_STATE_BIT;
        }
        if (!isEnabled()) {
            state |= DISABLED_STATE_BIT;
        }
        return state;
    }

    /**
     * Default look: optional background fill, then the current state's image (NORMAL if that
     * state has none) centred or scaled per the resize mode, then its text, then a focus border.
     */
    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        Color bg = getBackground();
        if (backgroundMode == BACKGROUND_FILL && bg != null) {
            g.setColor(bg);
            g.fillRect(0, 0, w, h);
        }
        int s = slot(currentState());
        Image image;
        synchronized (graphicContent) {
            image = graphicContent[s] != null ? graphicContent[s] : graphicContent[0];
        }
        if (image != null) {
            drawContent(g, image, w, h);
        }
        String text;
        synchronized (textContent) {
            text = textContent[s] != null ? textContent[s] : textContent[0];
        }
        Color fg = getForeground();
        if (fg != null) {
            g.setColor(fg);
        }
        if (text != null) {
            FontMetrics fm = g.getFontMetrics();
            g.drawString(text, (w - fm.stringWidth(text)) / 2,
                    (h - fm.getHeight()) / 2 + fm.getAscent());
        }
        if (bordersEnabled && hasFocus()) {
            g.drawRect(0, 0, w - 1, h - 1);
        }
    }

    private void drawContent(Graphics g, Image image, int w, int h) {
        int iw = image.getWidth(this);
        int ih = image.getHeight(this);
        if (resizeMode == RESIZE_ARBITRARY) {
            g.drawImage(image, 0, 0, w, h, this);
        } else if (iw <= 0 || ih <= 0) {
            g.drawImage(image, 0, 0, this); // not loaded yet; imageUpdate repaints
        } else if (resizeMode == RESIZE_PRESERVE_ASPECT) {
            double scale = Math.min((double) w / iw, (double) h / ih);
            int dw = (int) Math.round(iw * scale);
            int dh = (int) Math.round(ih * scale);
            g.drawImage(image, (w - dw) / 2, (h - dh) / 2, dw, dh, this);
        } else {
            g.drawImage(image, (w - iw) / 2, (h - ih) / 2, this);
        }
    }
}
