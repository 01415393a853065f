/*
 * Blends two images for a transition: paint() draws the out image with SRC at full alpha,
 * replacing what lies under it, then draws the in image over it with alpha equal to the timing
 * percentage, so 0 shows only the out image and 1 only the in image. Both images are drawn at the
 * origin at their own size.
 */
package com.cyrerix.bluray.animation;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class CrossFadeEffect implements TransitionEffect
{

    private static final String VERSION_CrossFadeEffect = "ver.1.0.0.0";
    private float timingPercentage;
    private Image inImage;
    private Image outImage;
    private BufferedImage bufferedImage;
    private Graphics2D bufferGraphic;
    private boolean isPainting;


    private void setupBuffer()
    {
        bufferedImage = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().
            getDefaultConfiguration().createCompatibleImage(1920, 1080);
        bufferGraphic = bufferedImage.createGraphics();
    }

    public CrossFadeEffect()
    {

    }

    public void setTimingPercentage(float p)
    {
        timingPercentage = p;
    }

    public float getTimingPercentage()
    {
        return timingPercentage;
    }

    public void setInImage(Image i)
    {
        inImage = i;
    }

    public void setOutImage(Image i)
    {
        outImage = i;
    }

    /**
     * Example: at p 0.25, where the in image is opaque, the result is a quarter in image and three
     * quarters out image.
     */
    protected void drawInImage(Graphics2D g, int x, int y, int w, int h, float p)
    {
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, p));
        g.drawImage(inImage, x, y, null);
    }

    protected void drawOutImage(Graphics2D g, int x, int y, int w, int h, float p)
    {
        // SRC copies the source pixels over the destination, so earlier painting doesn't show
        // through where the out image lies.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1));
        g.drawImage(outImage, x, y, null);
    }

    public void paint(Graphics2D g)
    {
        drawOutImage(g, 0, 0, 0, 0, 1 - timingPercentage);
        drawInImage(g, 0, 0, 0, 0, timingPercentage);
    }

}
