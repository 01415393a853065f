/*
 * Checks that starting an animation container twice and stopping it once leaves no timer running:
 * the object always asks to continue and counts its calls, and the count must not grow once the
 * stop has settled.
 */
package com.cyrerix.bluray.animation;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import org.havi.ui.HContainer;
import org.junit.Test;

/** An ani_container as the parser builds it: a period, a target and one object that never ends. */
public class AnimationContainerTest {
	@Test
	public void aSecondStartLeavesNoEarlierTimerRunning() throws Exception {
		final int[] runs = { 0 };
		AnimationContainer ac = new AnimationContainer();
		ac.setProperty("period", "20");
		ac.setTarget(new HContainer());
		ac.setInnerProperty(new IAnimate() {
			public synchronized int runAnimate(Component source, int tick) {
				runs[0]++;
				return ANI_STATE_CONTINUE;
			}

			public void resetAnimation() {
			}

			public boolean isRunning() {
				return true;
			}
		});
		ac.startAnimation();
		ac.startAnimation();
		ac.stopAnimation();
		Thread.sleep(100);
		// The first 100 ms lets any tick already under way finish before the count is read.
		int after = runs[0];
		Thread.sleep(300);
		assertEquals(after, runs[0]);
	}
}
