package com.cyrerix.bluray.animation;

import java.awt.Component;

/**
 * Animation by slide

 * 
 * 
 */
public class AnimateSlideShow extends IAnimate {
	private static final String VERSION_AnimateSlideShow = "ver.1.0.0.0";

	private String m_ImageAry[] = null;

	/**
	 * Constructor
	 */
	public AnimateSlideShow() {
	}

	/**
	 * 
	 * Do animation function
	 * 
	 * @param container
	 *            The component which do this animation
	 * @param nTickCount
	 *            tick count
	 * @return ANI_STATE_UNDEFINED
	 * @see com.cyrerix.bluray.animation.IAnimate#runAnimate(java.awt.Component,
	 *      int)
	 */
	public int runAnimate(Component container, int nTickCount) {
		// Leaves the component unchanged and returns 0 on every tick.
		return ANI_STATE_UNDEFINED;
	}

	/**
	 * 
	 * Reset animation system
	 * 
	 */
	public void resetAnimation() {
	}

	/**
	 * 
	 * Is running
	 * 
	 * @return boolean
	 */
	public boolean isRunning() {
		return true;
	}
}
