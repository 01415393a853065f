package com.cyrerix.bluray.uielement;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Draws one frame of a transition from src to dest onto g2D.
 */
public interface ITransition {
	//return >= 0 transition finish to index
	//return < 0 next transition finish to index
	public int paint(Graphics2D g2D, Image src, Image dest, int nFrameIndex);
	public void setFrameNum(int iIndex);
}
