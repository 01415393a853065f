/*
 * A cross-fade transition between two images, drawn in a 1920x1080 off-screen buffer and then
 * copied to the target. setup must create the buffer before paint. setFrameNum sets the frame
 * count and an optional horizontal slide per frame, and freeResource releases the buffer. The
 * caller calls paint with a rising count until it returns 1.
 */
package com.cyrerix.bluray.uielement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class Fade implements ITransition {
	public int m_x =  0;
	public int m_y =  0;
	/**
	 * Slide settings. With the default 0 for start and end, the step is 0 and neither image moves.
	 */
	public int m_x_start = 0;
	public int m_x_end   = 0;
	public int m_x_in    = 0;
	public int m_x_out   = 0;
	public int m_x_step  = 0;

	public GraphicsConfiguration graphicsConfiguration;
	private BufferedImage buffer = null;

	protected int m_FrameNum = 1;
	public void setup() {
        buffer = GraphicsEnvironment.getLocalGraphicsEnvironment().
		    getDefaultScreenDevice().getDefaultConfiguration().
            createCompatibleImage(1920, 1080);
	}

	public void freeResource() {
		if (null != buffer) {
			buffer.flush();
			buffer = null;
		}
	}

	/**
	 * The frame number must not be 0, since the step division would throw ArithmeticException.
	 * Example: start 100, end 0, 10 frames gives step 10, with the new image starting at x -100
	 * and moving right 10 per frame.
	 */
	public void setFrameNum(int iNum) {
		m_FrameNum = iNum;
	    m_x_step   = (m_x_start - m_x_end) / m_FrameNum;

		m_x_in     = 0;
		m_x_out    = -m_x_start;
	}

	/**
	 * Returns 2 while the effect runs, including for null arguments, and 1 once the count exceeds
	 * the frame number. With 10 frames, counts up to 10 return 2 and count 11 returns 1.
	 */
	public int paint(Graphics2D iG2d, Image image_prev, Image image_active, int iCount) {

		if (iG2d == null || image_prev == null || image_active == null) {
			return 2;
		}

		// Example: count 3 of 10 draws the new image at alpha 0.3 over the old one at 0.7. Past the
		// frame number the new image is drawn whole.
		float iAlpha = Math.min(1.0f, (float)iCount / (float)m_FrameNum);

		Graphics2D cacheG2d = null;
		if (null == buffer) {
		}
		cacheG2d = buffer.createGraphics();

		Graphics2D targetG2d = (Graphics2D)iG2d.create();

		// Get cache composite as live video composite
		cacheG2d.setColor(new Color(Color.black.getRGB(), true));
		// Clears the buffer to opaque black each frame so the previous frame's pixels do not show
		// through.
		cacheG2d.fillRect(0, 0, 1920, 1080);

		cacheG2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f-iAlpha));
		cacheG2d.drawImage(image_prev, m_x_in, 0, null);
		// The old image slides left by the same step that the new image slides right.
		m_x_in -= m_x_step;

		cacheG2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, iAlpha));
		cacheG2d.drawImage(image_active, m_x_out, 0, null);
		m_x_out += m_x_step;

		targetG2d.drawImage(buffer, 0, 0, null);

		targetG2d.dispose();
		cacheG2d.dispose();

		// prove we're done, because after m_FrameNum times, effect is done!
		if (iCount > m_FrameNum) {
			return 1;
		}

		return 2;
	}
}
