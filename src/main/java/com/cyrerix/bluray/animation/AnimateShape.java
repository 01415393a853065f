package com.cyrerix.bluray.animation;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.BasicRectangle;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Component;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.havi.ui.HState;

/**
 * This is AnimateShape that process some shape basic animations.
 * 
 * 
 */
public class AnimateShape extends IAnimate implements ISetProperty {
	private static final String VERSION_AnimateShape = "ver.1.0.0.0";

	public String m_ID = "";

	private Rectangle[] m_aryNormalRC = null;

	private Rectangle[] m_aryFocusRC = null;

	private Rectangle[] m_aryActionRC = null;

	private ArrayList m_tempRectList = new ArrayList();

	private int m_TriggerTick = 0;

	private int m_repeatCount = 0;

	private int m_status = 0;

	private int m_FrameNum = 0;

	private int m_Anistate = HState.NORMAL_STATE;

	/**
	 * 
	 * Do animation function
	 * 
	 * @param component
	 *            The component which do this animation
	 * @param nTickCount
	 *            tick count
	 * @return animation state
	 * @see com.cyrerix.bluray.animation.IAnimate#runAnimate(java.awt.Component,
	 *      int)
	 */
	public int runAnimate(Component component, int nTickCount) {
		if (component == null) {
			return ANI_STATE_UNDEFINED;
		}

		// Run animation one time
		if (m_aryNormalRC != null) {
			// Only one array is animated. Normal wins over focused, which wins over actioned.
			return runNormalAnimation(component, nTickCount);
		}

		if (m_aryFocusRC != null) {
			return runFocusedAnimation(component, nTickCount);
		}

		if (m_aryActionRC != null) {
			// A repeat of -1 keeps cycling without limit.
			if (m_repeat == -1 || m_repeatCount < m_repeat) {
				int index = nTickCount % m_aryActionRC.length;
				component.setBounds(m_aryActionRC[index]);
				// A pass ends on the last frame.
				if (index == m_aryActionRC.length - 1)
					m_repeatCount++;
			}
		}

		return ANI_STATE_UNDEFINED;
	}

	/**
	 * 
	 * Set rectangle array
	 * 
	 * @param aryRC
	 *            Rectangle array
	 * @param nAnimationType
	 *            Type of animation
	 */
	public void setRectangleArray(Rectangle[] aryRC, int nAnimationType) {
		switch (nAnimationType) {
		case HState.NORMAL_STATE:
			m_aryNormalRC = aryRC;
			break;
		case HState.FOCUSED_STATE:
			m_aryFocusRC = aryRC;
			break;
		case HState.ACTIONED_STATE:
			m_aryActionRC = aryRC;
			break;
		default:
			break;
		}
	}

	/**
	 * Focus state machine keyed by m_status: 0 waits for focus, 1 plays m_aryFocusRC forward, 2
	 * waits for focus loss, 3 plays it backward. If isSelected cannot be called, the component
	 * counts as unfocused.
	 */
	protected int runFocusedAnimation(Component component, int nTickCount) {
		Method method = null;
		boolean isFocused = false;
		try {
			method = component.getClass().getMethod("isSelected", null);
			isFocused = ((Boolean) method.invoke(component, null))
					.booleanValue();
		} catch (Exception e) {

			e.printStackTrace();
			DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "Method call failed");
		}
		switch (m_status) {

		case 0:
			if (isFocused) {
				// Frames are counted from the tick at which the focus change was seen.
				m_TriggerTick = nTickCount;
				beginFocus(component, nTickCount);
			}

			break;
		case 1:

			beginFocus(component, nTickCount);
			break;
		case 2:
			if (!isFocused) {
				m_TriggerTick = nTickCount;
				endFocus(component, nTickCount);
			}
			break;
		case 3:

			endFocus(component, nTickCount);
			break;
		default:
			break;
		}
		return ANI_STATE_UNDEFINED;
	}

	/**
	 * 
	 * Do animation function focuse
	 * 
	 * @param component
	 *            The component which do this animation
	 * @param nTickCount
	 *            tick count
	 * @return true while a frame was set, false when the sequence finished
	 */
	protected boolean beginFocus(Component component, int nTickCount) {
		// Calulate frame
		int index = nTickCount - m_TriggerTick;

		if (index < m_aryFocusRC.length) {

			component.setBounds(m_aryFocusRC[index]);
			m_status = 1;
			return true;

		} else {

			m_repeatCount++;
			// A repeat of 1 or less, including -1, ends after one pass. A larger repeat returns to
			// state 0, which replays only while still focused.
			if (m_repeatCount < m_repeat) {
				m_status = 0;
			} else {// Finish one time animation
				m_status = 2;
				m_repeatCount = 0;
			}
		}

		return false;
	}

	/**
	 * 
	 * Do animation function focuse
	 * 
	 * @param component
	 *            The component which do this animation
	 * @param nTickCount
	 *            tick count
	 * @return true while a frame was set, false when the sequence finished
	 */
	protected boolean endFocus(Component component, int nTickCount) {
		// Calulate frame
		int index = nTickCount - m_TriggerTick;

		if (index < m_aryFocusRC.length) {

			// Reversed playback: with 5 frames, index 0 shows frame 4 and index 4 shows frame 0.
			component.setBounds(m_aryFocusRC[m_aryFocusRC.length - index - 1]);
			m_status = 3;
			return true;

		} else {
			m_repeatCount++;
			if (m_repeatCount < m_repeat) {
				m_status = 2;
			} else {// Finish one time animation
				m_status = 0;
				m_repeatCount = 0;
			}
		}

		return false;
	}

	/**
	 * 
	 * Reset animation
	 */
	public void resetAnimation() {
		m_TriggerTick = 0;
		m_repeatCount = 0;
		m_status = 0;
		// Builds the normal array from the two collected rectangles when m_Anistate is normal. The
		// frame count and both rectangles must already be set.
		getAnimateRectArray(m_Anistate);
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

	/**
	 * 
	 * Do animation function
	 * 
	 * @param component
	 *            The component which do this animation
	 * @param nTickCount
	 *            tick count
	 * @return ANI_STATE_CONTINUE while running, ANI_STATE_STOP once stopped
	 */
	protected int runNormalAnimation(Component component, int nTickCount) {
		// Plays m_aryNormalRC once per pass. State 0 starts a pass at the current tick, 1 advances
		// one frame per tick, and 2 holds the last frame until resetAnimation.
		int ret = ANI_STATE_UNDEFINED;
		// Run animation one time
		switch (m_status) {
		case 0:
			// Calulate frame
			m_TriggerTick = nTickCount;
			// Always 0 here, because the trigger tick was just set to this tick.
			int index = nTickCount - m_TriggerTick;

			if (index < m_aryNormalRC.length) {

				component.setBounds(m_aryNormalRC[index]);
				m_status = 1;
			}
			ret = ANI_STATE_CONTINUE;
			break;
		case 1:
			// Calulate frame
			index = nTickCount - m_TriggerTick;

			if (index < m_aryNormalRC.length) {

				component.setBounds(m_aryNormalRC[index]);
			} else {

				m_repeatCount++;
				if (m_repeat == -1 || m_repeatCount < m_repeat) {
					m_status = 0;
				} else {// Finish one time animation
					m_status = 2;
				}
			}

			ret = ANI_STATE_CONTINUE;
			break;
		case 2:
			ret = ANI_STATE_STOP;
			break;// Do nothing
		default:
			break;
		}

		return ret;
	}

	/**
	 * 
	 * Get a array of animate rectangle
	 * 
	 * @param nType
	 *            State type
	 * @return boolean
	 */
	private boolean getAnimateRectArray(int nType) {
		// Interpolates m_FrameNum rectangles between exactly two collected ones, only for the
		// normal state and only if no normal array exists yet. m_FrameNum must be at least 2; a
		// value of 1 divides by zero.
		switch (nType) {
		case HState.NORMAL_STATE:
			// Calculate 2 rectangle's step
			if (2 == m_tempRectList.size() && m_aryNormalRC == null) {
				Rectangle rectStep = new Rectangle();
				Rectangle rectBegin = (Rectangle) m_tempRectList.get(0);
				Rectangle rectEnd = (Rectangle) m_tempRectList.get(1);

				// Integer division truncates the step, so inner frames can fall short, while the
				// last frame is rectEnd exactly. For x going 0 to 100 over 4 frames the step is
				// 33, giving x = 0, 33, 66, 100.
				rectStep.x = (rectEnd.x - rectBegin.x) / (m_FrameNum - 1);
				rectStep.y = (rectEnd.y - rectBegin.y) / (m_FrameNum - 1);
				rectStep.width = (rectEnd.width - rectBegin.width)
						/ (m_FrameNum - 1);
				rectStep.height = (rectEnd.height - rectBegin.height)
						/ (m_FrameNum - 1);

				// Create rectangle array
				m_aryNormalRC = new Rectangle[m_FrameNum];
				m_aryNormalRC[0] = rectBegin;
				m_aryNormalRC[m_FrameNum - 1] = rectEnd;
				for (int i = 1; i < m_FrameNum - 1; i++) {
					m_aryNormalRC[i] = new Rectangle(rectBegin.x + rectStep.x
							* i, rectBegin.y + rectStep.y * i, rectBegin.width
							+ rectStep.width * i, rectBegin.height
							+ rectStep.height * i);
					DebugOut.showMessage(this, DebugOut.MSG_INFO,
							m_aryNormalRC[i].toString());
				}

				m_tempRectList.clear();
			}
			break;

		case HState.FOCUSED_STATE:

			break;
		case HState.ACTIONED_STATE:

			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Set common properties
	 * 
	 * @param objProperty
	 * @return boolean
	 * @see ISetProperty#setInnerProperty(Object)
	 */
	public boolean setInnerProperty(Object objProperty) {
		// Only BasicRectangle values are collected. getAnimateRectArray later casts them to
		// Rectangle.
		if (objProperty instanceof BasicRectangle)
			m_tempRectList.add(objProperty);
		return true;
	}

	/**
	 * Set rectangle's shape attribute
	 * 
	 * @see ISetProperty#setProperty(String, String)
	 */
	public boolean setProperty(String strName, String strValue) {
		// Unknown names are ignored. A non-numeric frame or repeat makes parseInt throw
		// NumberFormatException. A repeat of INFINITE becomes -1.
		if (strName.equals("id"))
			m_ID = strValue;
		if (strName.equals("frame"))
			m_FrameNum = Integer.parseInt(strValue);
		if (strName.equals("state")) {
			if (strValue.equals("normal"))
				m_Anistate = HState.NORMAL_STATE;
			if (strValue.equals("focus"))
				m_Anistate = HState.FOCUSED_STATE;
			if (strValue.equals("action"))
				m_Anistate = HState.ACTIONED_STATE;
		}
		if (strName.equals("repeat")) {
			if (strValue.equals("INFINITE"))
				setAnimationRepeat(-1);
			else
				setAnimationRepeat(Integer.parseInt(strValue));
		}
		return true;
	}

	/**
	 * Initialize object
	 * 
	 * @return boolean
	 * @see ISetProperty#initObject()
	 */
	public boolean initObject() {
		return true;
	}

	/**
	 * @see ISetProperty#getId()
	 */
	public String getId() {
		return m_ID;
	}
}
