/*
 * Drives the started program with remote keys through the calendar: menu to year, month, day and
 * two content pages, back by the previous and back buttons, then hides and reshows it with the
 * yellow key. At each step onPage checks page id, visibility and focus, and thumbnail checks that
 * a thumbnail is the shared resource, placed by its grid cell, with its image loaded.
 */
package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.uielement.GraphicText;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.ResourceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import org.havi.ui.HGraphicButton;
import org.junit.Test;

/** Browsing the calendar with the remote: year, month, day and content pages and back. */
public class CalendarBrowseTest {
	/**
	 * The arrow and OK values are the java.awt.event.KeyEvent codes VK_DOWN, VK_UP, VK_RIGHT and
	 * VK_ENTER.
	 */
	private static final int DOWN = 40, UP = 38, RIGHT = 39, OK = 10, YELLOW = 405;

	private static CommandCalendar cal() {
		return (CommandCalendar) CElementCreator.getInstance().queryCommandByID("cal");
	}

	/**
	 * The page id is asserted at once, but focus is polled for up to 2 s because it can arrive
	 * after the key is reported handled.
	 */
	private static void onPage(String page, String layout, final String focus) throws Exception {
		assertEquals(page, cal().getCurrentPage().getId());
		assertTrue(layout, shown(layout));
		assertTrue(focus, waitFor(2000, () -> find(focus).hasFocus()));
	}

	/** The thumbnail is the one declared in the resource list, sits in the page at x, y and has its images. */
	private static void thumbnail(String id, String layout, int x, int y) {
		Component c = find(id);
		// Identity with the ResourceManager entry proves that the page lays out the shared
		// resource itself rather than a copy.
		assertSame(ResourceManager.getInstance().getResource(id), c);
		assertSame(find(layout), c.getParent());
		assertEquals(new Point(x, y), c.getLocation());
		assertNotNull(((HGraphicButton) c).getGraphicContent(HGraphicButton.NORMAL_STATE));
	}

	@Test
	public void pagesOpenGoBackPageAndToggle() throws Exception {
		ProgramRun.start("short-disc.properties");
		key(DOWN);
		key(OK);
		onPage("pgYear", "L1_PP_MENU_HOLDER_CAL", "thYear2009");
		// a year has no cell of its own: it takes the first, and so does its title count
		thumbnail("thYear2009", "calYear", 0, 100);
		// The year page's GraphicText child is its title count; the loop keeps the last one found.
		Component count = null;
		for (Component c : ((Container) find("calYear")).getComponents()) {
			if (c instanceof GraphicText) {
				count = c;
			}
		}
		assertEquals(new Point(290, 340), count.getLocation());

		key(OK);
		onPage("pgMonth2009", "calMonth", "thMar");
		assertFalse(shown("calYear"));
		// Leaving the year page released its thumbnail's images, so the normal-state content is
		// now null.
		assertNull(((HGraphicButton) find("thYear2009")).getGraphicContent(HGraphicButton.NORMAL_STATE));
		thumbnail("thMar", "calMonth", 510, 100); // month 3: cell 2 of 4 columns 235 wide, gap 20

		key(OK);
		onPage("pgDay200903", "calDay", "thDay7");
		thumbnail("thDay7", "calDay", 906, 100); // day 7: cell 6 of 7 columns 141 wide, gap 10
		// Day 8 wraps to the second row: x is 0 and y 201 is 100 plus a row pitch of 101.
		thumbnail("thDay8", "calDay", 0, 201);
		key(DOWN);
		assertTrue(waitFor(2000, () -> find("thDay8").hasFocus()));
		key(UP);
		assertTrue(waitFor(2000, () -> find("thDay7").hasFocus()));

		key(OK);
		onPage("pgC7", "calContent", "thC1");
		thumbnail("thC1", "calContent", 0, 100);
		thumbnail("thC2", "calContent", 340, 100);
		assertTrue(shown("calNext"));
		assertFalse(shown("calPrev"));
		key(DOWN); // play all
		key(RIGHT); // next
		assertTrue(waitFor(2000, () -> find("calNext").hasFocus()));
		key(OK);
		onPage("pgC8", "calContent", "thC3");
		thumbnail("thC3", "calContent", 0, 100);
		assertFalse(shown("calNext"));
		assertFalse(shown("thC1"));
		key(DOWN);
		assertTrue(waitFor(2000, () -> find("calPrev").hasFocus()));
		key(OK);
		onPage("pgC7", "calContent", "thC1");

		key(DOWN); // play all
		key(DOWN); // back
		assertTrue(waitFor(2000, () -> find("calBackC").hasFocus()));
		key(OK);
		onPage("pgDay200903", "calDay", "thDay7");

		// The second YELLOW shows the calendar again on the page it left, not on its first page.
		key(YELLOW);
		assertFalse(shown("calDay"));
		key(YELLOW);
		assertTrue(shown("calDay"));
		assertEquals("pgDay200903", cal().getCurrentPage().getId());
	}
}
