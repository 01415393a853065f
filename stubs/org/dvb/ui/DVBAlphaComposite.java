/* Stand-in for the Blu-ray player's platform class org.dvb.ui.DVBAlphaComposite: Porter-Duff rule plus alpha, as java.awt.AlphaComposite. */
package org.dvb.ui;

public final class DVBAlphaComposite {
    public static final int CLEAR = 1;
    public static final int SRC = 2;
    public static final int SRC_OVER = 3;
    public static final int DST_OVER = 4;
    public static final int SRC_IN = 5;
    public static final int DST_IN = 6;
    public static final int SRC_OUT = 7;
    public static final int DST_OUT = 8;

    private final int rule;
    private final float alpha;

    private DVBAlphaComposite(int rule, float alpha) {
        if (rule < CLEAR || rule > DST_OUT) {
            throw new IllegalArgumentException("unknown compositing rule " + rule);
        }
        if (alpha < 0.0f || alpha > 1.0f) {
            throw new IllegalArgumentException("alpha out of range: " + alpha);
        }
        this.rule = rule;
        this.alpha = alpha;
    }

    /**
     * Each call builds a new object, and this stub offers neither equals nor the DVB class's
     * shared constants such as SrcOver.
     */
    public static DVBAlphaComposite getInstance(int rule) {
        return new DVBAlphaComposite(rule, 1.0f);
    }

    public static DVBAlphaComposite getInstance(int rule, float alpha) {
        return new DVBAlphaComposite(rule, alpha);
    }

    public int getRule() {
        return rule;
    }

    public float getAlpha() {
        return alpha;
    }
}
