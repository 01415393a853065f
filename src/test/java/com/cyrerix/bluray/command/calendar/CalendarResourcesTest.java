package com.cyrerix.bluray.command.calendar;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.uielement.GraphicText2;
import com.cyrerix.bluray.util.ResourceManager;

import java.awt.Component;
import java.awt.Point;

import org.junit.Test;

/**
 * The pages place the resources of the resource list that their ids name (date, time, title and
 * photo numbers, information tip) and the numerals of graphic text 2, each at its anchor.
 */
public class CalendarResourcesTest {
	private static final int DOWN = 40, RIGHT = 39, OK = 10;

	/** Where a resource (or component) is shown: its container and location. */
	private static void at(Object resource, String layout, int x, int y) {
		Component c = (Component) resource;
		assertSame(find(layout), c.getParent());
		assertEquals(new Point(x, y), c.getLocation());
	}

	private static Component res(String id) {
		Component c = (Component) ResourceManager.getInstance().getResource(id);
		assertSame(id + " is a resource, not a layout element", c, find(id));
		return c;
	}

	@Test
	public void numeralsAndResourcesAtTheirAnchors() throws Exception {
		// March starting on the fourth weekday, with 30 days
		ProgramRun.start("short-disc.properties", "days=\"31\" startDay=\"0\"", "days=\"30\" startDay=\"3\"");
		key(DOWN);
		key(OK);
		key(OK);
		assertTrue(waitFor(2000, () -> shown("calMonth")));
		// month numerals 1 to 12 at (8, 8) in cells 0 to 11: 4 columns 235 wide, 3 rows 166 high, gaps 20
		GraphicText2 months = (GraphicText2) find("monthNums");
		for (int m = 1; m <= 12; m++) {
			at(months.getNumberObject(m), "calMonth", (m - 1) % 4 * 255 + 8, 100 + (m - 1) / 4 * 186 + 8);
		}

		key(OK);
		assertTrue(waitFor(2000, () -> shown("calDay")));
		// day numerals from cell 3 at (4, 4): 7 columns 141 wide, rows 91 high, gaps 10; day 31 hidden
		GraphicText2 days = (GraphicText2) find("dayNums");
		at(days.getNumberObject(1), "calDay", 3 * 151 + 4, 100 + 4);
		at(days.getNumberObject(30), "calDay", 4 * 151 + 4, 100 + 4 * 101 + 4);
		assertTrue(((Component) days.getNumberObject(30)).isVisible());
		assertFalse(((Component) days.getNumberObject(31)).isVisible());
		at(res("resDate200903"), "calDay", 700, 20); // the page date anchor
		// the days title and photo numbers in their cells: day 7 in cell 9, day 8 in cell 10
		at(res("resD7Titles"), "calDay", 2 * 151 + 116, 201 + 56);
		at(res("resD7Photos"), "calDay", 2 * 151 + 90, 201 + 56);
		at(res("resD8Titles"), "calDay", 3 * 151 + 116, 201 + 56);

		key(OK);
		assertTrue(waitFor(2000, () -> shown("calContent")));
		at(res("resTime1030"), "calContent", 10, 100 + 205); // the time of content 1 in its cell
		at(res("resC7Titles"), "calContent", 760, 30); // the page title and photo number anchors
		at(res("resC7Photos"), "calContent", 900, 30);
		// the information tip shows while its thumbnail has focus
		assertTrue(waitFor(2000, () -> find("thC1").hasFocus() && res("tipC1").getParent() != null));
		at(res("tipC1"), "calContent", 650, 560);
		key(RIGHT);
		assertTrue(waitFor(2000, () -> res("tipC1").getParent() == null));
	}
}
