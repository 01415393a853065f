package com.cyrerix.bluray.command.calendar;

import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.command.CommandCalendar;
import com.cyrerix.bluray.util.CElementCreator;

import org.junit.Test;

/** A day page laid out in the month page's layout, which holds the month numerals and no day numerals. */
public class CalendarSharedLayoutTest {
	@Test
	public void dayPageOnTheMonthLayout() throws Exception {
		ProgramRun.start("short-disc.properties", "layoutId=\"calDay\"", "layoutId=\"calMonth\"");
		CommandCalendar cal = (CommandCalendar) CElementCreator.getInstance().queryCommandByID("cal");
		key(40);
		key(10); // the calendar
		key(10); // 2009
		assertTrue(waitFor(2000, () -> shown("calMonth")));
		key(10); // March
		assertTrue(waitFor(2000, () -> "pgDay200903".equals(cal.getCurrentPage().getId())));
		assertTrue(shown("calMonth"));
		assertTrue(shown("thDay7"));
	}
}
