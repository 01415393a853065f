package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.find;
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
		// the feature ends after 3 s; the year page is as wide as the screen, its grid at x 1200
		ProgramRun.start("short-disc.properties", "<container id=\"calYear\" x=\"100\" y=\"100\" width=\"1100\"",
				"<container id=\"calYear\" x=\"0\" y=\"100\" width=\"1920\"", "<gridlayout id=\"gridYear\" x=\"0\"",
				"<gridlayout id=\"gridYear\" x=\"1200\"");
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
		assertEquals(1200, find("thYear2009").getX());
		assertFalse(shown("calChapterMenu"));
	}
}
