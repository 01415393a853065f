/*
 * Cycles a graphic button's per-state images by tick: setImageArray stores an image array for the
 * normal, focused or actioned state, and each runAnimate call shows, for every state that has an
 * array, the frame at tick modulo that array's length, then repaints. The target is the component
 * itself when it is an HGraphicButton, otherwise the first HGraphicButton child of an HContainer.
 */
package com.cyrerix.bluray.animation;

import java.awt.Component;
import java.awt.Image;

import org.havi.ui.HContainer;
import org.havi.ui.HGraphicButton;
import org.havi.ui.HState;

/**
 * Image sequence animation for graphic buttons
 * 
 * 
 */
public class AnimateImage extends IAnimate {
	private static final String VERSION_AnimateImage = "ver.1.0.0.0";

	private Image NormalImageAry[] = null;
	private Image FocuseImageAry[] = null;
	private Image ActionImageAry[] = null;

	/**
	 * Constructor
	 */
	public AnimateImage() {
	}

	/**
	 * 
	 * Do animation function
	 * 
	 * @param c
	 *            The component which do this animation
	 * @param tick
	 *            tick count
	 * @return ANI_STATE_UNDEFINED
	 * @see com.cyrerix.bluray.animation.IAnimate#runAnimate(java.awt.Component,
	 *      int)
	 */
	public int runAnimate(Component c, int tick) {
		HGraphicButton component = null;

		if (c instanceof HContainer) {
			HContainer container = (HContainer) c;
			for (int i = 0; i < container.getComponentCount(); i++) {
				if (container.getComponent(i) instanceof HGraphicButton) {
					component = (HGraphicButton) container.getComponent(i);
					break;
				}
			}
		}

		// Checked after the child search, so a button passed directly is used as it is.
		if (c instanceof HGraphicButton)
			component = (HGraphicButton) c;

		if (component != null) {
			int idx = 0;
			if (NormalImageAry != null) {
				// E.g. tick 7 with three images shows index 1; the array must be non-empty for the
				// modulo.
				idx = tick % NormalImageAry.length;
				component.setGraphicContent(NormalImageAry[idx],
						HState.NORMAL_STATE);
			}

			if (FocuseImageAry != null) {
				idx = tick % FocuseImageAry.length;
				component.setGraphicContent(FocuseImageAry[idx],
						HState.FOCUSED_STATE);
			}

			if (ActionImageAry != null) {
				idx = tick % ActionImageAry.length;
				component.setGraphicContent(ActionImageAry[idx],
						HState.ACTIONED_STATE);
				// The actioned frame also fills the actioned-and-focused state, so a pressed
				// button shows the same image with or without focus.
				component.setGraphicContent(ActionImageAry[idx],
						HState.ACTIONED_FOCUSED_STATE);
			}

			component.repaint();
		}

		return ANI_STATE_UNDEFINED;
	}

	/**
	 * 
	 * Set image array 
	 * 
	 * 
	 * @param ImageAry
	 *            Image array
	 * @param nAnimationType
	 *            Type of animation
	 */
	public void setImageArray(Image[] ImageAry, int nAnimationType) {
		// Only the three single states are stored; any other value is ignored.
		switch (nAnimationType) {
		case HState.NORMAL_STATE:
			NormalImageAry = ImageAry;
			break;
		case HState.FOCUSED_STATE:
			FocuseImageAry = ImageAry;
			break;
		case HState.ACTIONED_STATE:
			ActionImageAry = ImageAry;
			break;
		default:
			break;
		}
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
