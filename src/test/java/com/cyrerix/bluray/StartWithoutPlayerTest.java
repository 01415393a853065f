package com.cyrerix.bluray;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.util.AppContext;

import org.junit.Test;

/** Start-up on a disc without the first title's playlist, and a layout element of an unknown tag. */
public class StartWithoutPlayerTest {
	@Test
	public void menuShowsWithoutPlayerAndUnknownElement() throws Exception {
		ProgramRun.start("no-first-title-disc.properties", "<layout>", "<layout> <note id=\"n1\"/>");
		assertNull(AppContext.getInstance().getPlayer());
		assertTrue(ProgramRun.inScene(ProgramRun.find("ROOT_PP_MENU")));
		assertTrue(ProgramRun.shown("L0_SCENE_1"));
		assertTrue(ProgramRun.waitFor(3000, () -> ProgramRun.find("L0_SCENE_1").hasFocus()));
	}
}
