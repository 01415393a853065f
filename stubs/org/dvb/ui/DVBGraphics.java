/* Stand-in for the Blu-ray player's platform class org.dvb.ui.DVBGraphics: a java.awt.Graphics2D that also takes DVB composites. */
package org.dvb.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

public abstract class DVBGraphics extends Graphics2D {
    protected DVBGraphics() {
    }

    /** Applies the equivalent java.awt.AlphaComposite (the DVB rule numbers are AWT's). */
    public void setDVBComposite(DVBAlphaComposite comp) {
        setComposite(AlphaComposite.getInstance(comp.getRule(), comp.getAlpha()));
    }
}
