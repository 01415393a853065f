package com.cyrerix.bluray.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.VideoController;

import java.awt.Rectangle;

import org.dvb.event.EventManager;
import org.junit.Test;

/** On a player that cannot scale video up, the magnifier key only shows its not-supported sign for two seconds. */
public class MagnifierNotSupportedTest {
	@Test
	public void showsNotSupportedForTwoSeconds() throws Exception {
		ProgramRun.start("noscaleup-disc.properties");
		EventManager.getInstance().dispatchKey(404); // not ProgramRun.key: the handler sleeps while the sign shows
		// the holder shows first, with every sign; then the zoom signs are put away
		assertTrue(ProgramRun.waitFor(5000, () -> ProgramRun.shown("magNA") && !ProgramRun.shown("magX2")));
		long shown = System.currentTimeMillis();
		assertEquals(new Rectangle(0, 0, 1920, 1080), VideoController.getInstacne().getCurrentVideoSize());
		assertTrue(ProgramRun.waitFor(4000, () -> !ProgramRun.shown("magHolder")));
		assertTrue(System.currentTimeMillis() - shown > 1500);
	}
}
