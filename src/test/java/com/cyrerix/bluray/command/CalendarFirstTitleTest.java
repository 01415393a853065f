package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.TitleChapterSelector;

import org.junit.Test;

/** When the first title starts again after another title, the calendar is back on its first page. */
public class CalendarFirstTitleTest {
	@Test
	public void backToTheFirstPageWhenTheFirstTitleStartsAgain() throws Exception {
		ProgramRun.start("short-disc.properties"); // the feature ends after 3 s
		final CommandCalendar cal = (CommandCalendar) CElementCreator.getInstance().queryCommandByID("cal");
		key(40);
		for (int i = 0; i < 5; i++) {
			key(10); // calendar, 2009, March, the 7th, content 1
		}
		assertTrue(waitFor(2000, () -> TitleChapterSelector.getInstance().getCurrentPlayListIndex() == 2));
		assertEquals("pgC7", cal.getCurrentPage().getId());
		assertFalse(shown("calContent"));

		assertTrue(waitFor(8000, () -> TitleChapterSelector.getInstance().getCurrentPlayListIndex() == 1));
		assertTrue(waitFor(2000, () -> "pgYear".equals(cal.getCurrentPage().getId())));
		assertTrue(shown("calYear"));
		assertFalse(shown("calChapterMenu"));
	}
}
