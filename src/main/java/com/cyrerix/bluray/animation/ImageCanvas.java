/*
 * A container whose painting is handed entirely to the current effect; with no effect, or a
 * graphics context that isn't a Graphics2D, paint() draws nothing. Setting the background also
 * repaints it.
 */
package com.cyrerix.bluray.animation;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class ImageCanvas extends Container
{

    private static final String VERSION_ImageCanvas = "ver.1.0.0.0";
    private Effect effect;

    public ImageCanvas()
    {

    }

    public void setBackground(Color c)
    {
        super.setBackground(c);
        repaint();
    }

    public void paint(Graphics g)
    {
        if (g instanceof Graphics2D)
        {
            Graphics2D g2d = (Graphics2D) g;
            if (null != effect)
            {
                effect.paint(g2d);
            }
        }
    }

    public void setEffect(Effect e)
    {
        effect = e;
    }

}
