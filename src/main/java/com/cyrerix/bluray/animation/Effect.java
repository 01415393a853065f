package com.cyrerix.bluray.animation;

import java.awt.Graphics2D;

/**
 * ImageCanvas does not clear before calling paint, so each effect must draw the whole area.
 */
public interface Effect
{

    public static final String VERSION_Effect = "ver.1.0.0.0";

    /*
     *set timingPercentage so that the effect knows
     *how far it is from begin to end.
     *begin (0) < timingPercentage <end (1)
     */
    public void setTimingPercentage(float p);

    /**
     *paint the graphic of the effect
     */
    public void paint(Graphics2D g);

}
