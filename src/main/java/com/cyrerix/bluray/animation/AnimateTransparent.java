package com.cyrerix.bluray.animation;

import com.cyrerix.bluray.uielement.ISetAttributes;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Component;

/**
 * This is AnimateTransparent class that process some transparent basic animations.


 * 
 */
public class AnimateTransparent extends IAnimate implements ISetProperty {
	private static final String VERSION_AnimateTransparent = "ver.1.0.0.0";

	private String m_ID = "";

	/**
	 * Alpha values are percentages. setTransparent divides by 100, so 50 gives 0.5.
	 */
	private int m_beginAlpha = 100;

	private int m_endAlpha = 100;

	private int m_status = 0;

	private int m_TriggerTick = 0;

	private int m_FrameNum = 0;

	private float m_fStep = 0;

	/**
	 * 
	 * Do animation function
	 * 
	 * @param component
	 *            The component which do this animation
	 * @param tick
	 *            tick count
	 * @return ANI_STATE_CONTINUE while running, ANI_STATE_STOP once finished
	 * @see com.cyrerix.bluray.animation.IAnimate#runAnimate(java.awt.Component,
	 *      int)
	 */
	public int runAnimate(Component component, int tick) {
		// Cycles through states 0, 1, 2 and back to 0. State 2 returns ANI_STATE_STOP once and
		// resets, so the fade restarts on the following tick and repeats without end.
		if (component == null) {
			return ANI_STATE_UNDEFINED;
		}

		int index;
		int ret = ANI_STATE_UNDEFINED;
		// Run animation one time
		switch (m_status) {
		case 0:
			// Calulate frame
			m_TriggerTick = tick;

			// Initial step
			m_status = 1;
			// Float step per tick; m_FrameNum must be positive. For begin 0, end 100 and frame 4
			// the step is 25.
			m_fStep = ((float) (m_endAlpha - m_beginAlpha)) / m_FrameNum;

			// Set start alpha
			setTransparent(component, m_beginAlpha);

			ret = ANI_STATE_CONTINUE;
			break;
		case 1:
			// Calulate frame
			index = tick - m_TriggerTick;

			// Set transparent
			if (index <= m_FrameNum) {
				// The index runs from 0 to m_FrameNum inclusive, so frame 4 sets 0, 25, 50, 75,
				// 100. The int cast truncates toward zero.
				setTransparent(component, m_beginAlpha
						+ (int) (m_fStep * index));
			} else {
				m_status = 2;
			}
			ret = ANI_STATE_CONTINUE;
			break;
		case 2:
			m_status = 0;
			ret = ANI_STATE_STOP;
			break;
		default:
			break;
		}

		return ret;
	}

	/**
	 * 
	 * Reset animation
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
		return false;
	}

	/**
	 * @see ISetProperty#setInnerProperty(Object)
	 */
	public boolean setInnerProperty(Object objProperty) {
		return true;
	}

	/**
	 * Set common properties
	 * 
	 * @param strName
	 * @param strValue
	 * @return boolean
	 * @see ISetProperty#setProperty(String, String)
	 */
	public boolean setProperty(String strName, String strValue) {
		if (strName.equals("id"))
			m_ID = strValue;
		if (strName.equals("frame"))
			m_FrameNum = Integer.parseInt(strValue);
		if (strName.equals("begin"))
			m_beginAlpha = Integer.parseInt(strValue);
		if (strName.equals("end"))
			m_endAlpha = Integer.parseInt(strValue);
		return true;
	}

	/**
	 * @see ISetProperty#initObject()
	 */
	public boolean initObject() {
		return true;
	}

	/**
	 * @see ISetProperty#getId()
	 */
	public String getId() {
		return "";
	}

	/**
	 * 
	 * Get drawing resource
	 * 
	 * @return false: Couldn't get
	 */
	private boolean getDrawResource() {
		return false;
	}

	/**
	 * 
	 * Set Transparent
	 * 
	 * @param component
	 *            Component
	 * @param nTransparent
	 *            transparent
	 * @return true: Set Success
	 */
	private boolean setTransparent(Component component, int nTransparent) {
		// Components without ISetAttributes are left unchanged, yet the method still returns true.
		if (component instanceof ISetAttributes) {
			((ISetAttributes) component).setAlpha((float) nTransparent / 100);

			component.repaint();
		}
		return true;
	}
}
