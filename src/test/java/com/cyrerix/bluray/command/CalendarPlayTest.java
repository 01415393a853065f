package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.player;
import static com.cyrerix.bluray.ProgramRun.playList;
import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;


import org.junit.Test;

/** Playing calendar contents, and the chapter menu of a title content. */
public class CalendarPlayTest {
	private static final int DOWN = 40, UP = 38, LEFT = 37, RIGHT = 39, OK = 10, YELLOW = 405;

	@Test
	public void contentsPlayAndTheChapterMenuHidesItself() throws Exception {
		ProgramRun.start(null); // the shipped disc: the feature lasts longer than the chapter menu
		key(DOWN);
		key(OK);
		key(OK);
		key(OK);
		key(OK);
		assertTrue(waitFor(2000, () -> find("thC1").hasFocus()));

		// the title content plays its title; its chapter menu shows and hides itself after 3 s
		key(OK);
		assertTrue(waitFor(2000, () -> playList() == 2));
		assertFalse(shown("calContent"));
		assertTrue(shown("calChapterMenu"));
		long shownAt = System.currentTimeMillis();
		assertTrue(waitFor(5000, () -> !shown("calChapterMenu")));
		assertTrue(System.currentTimeMillis() - shownAt > 2500);
		Thread.sleep(1200); // the hide command's focus post-command waits up to 1 s for focus

		// again, but a key pressed before the 3 s keeps it; the page key then hides it
		key(YELLOW);
		assertTrue(waitFor(2000, () -> shown("calContent") && find("thC1").hasFocus()));
		key(OK);
		assertTrue(waitFor(2000, () -> shown("calChapterMenu")));
		key(LEFT);
		Thread.sleep(3500);
		assertTrue(shown("calChapterMenu"));
		key(YELLOW);
		assertFalse(shown("calChapterMenu"));
		assertFalse(shown("calContent"));

		// with the page hidden, the show-chapters and close buttons show and hide it
		key(LEFT);
		assertTrue(waitFor(2000, () -> find("calShowChap").hasFocus()));
		key(OK);
		assertTrue(shown("calChapterMenu"));
		key(UP);
		assertTrue(waitFor(2000, () -> find("calChapClose").hasFocus()));
		key(OK);
		assertFalse(shown("calChapterMenu"));

		// a slideshow content plays its title from its start time (0:1:30:0)
		key(YELLOW);
		assertTrue(waitFor(2000, () -> shown("calContent") && find("thC1").hasFocus()));
		key(RIGHT);
		key(OK);
		assertTrue(waitFor(2000, () -> playList() == 4));
		assertTrue(player().getMediaTime().getSeconds() >= 90);
		assertFalse(shown("calChapterMenu"));

		// play all plays the first content of the page
		key(YELLOW);
		key(DOWN);
		assertTrue(waitFor(2000, () -> find("calPlayAll").hasFocus()));
		key(OK);
		assertTrue(waitFor(2000, () -> playList() == 2));
		assertTrue(player().getMediaTime().getSeconds() < 10);
		assertEquals(600, player().getState());
	}
}
