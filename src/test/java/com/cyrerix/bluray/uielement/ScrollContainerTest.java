package com.cyrerix.bluray.uielement;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Scroll list 1 (bonus menu, horizontal, 2 of 4 items in view, one step = item + gap = 300): arrows
 * move focus and slide the list at its ends but not past its first or last item, and its four
 * scroll buttons scroll it.
 */
public class ScrollContainerTest {
	private static ScrollContainer list;

	@Test
	public void arrowsAndScrollButtonsSlideTheList() throws Exception {
		// down goes to the list too, which leaves it to the focus
		ProgramRun.start(null, "<key_event vkey=\"VK_DOWN\">", "<key_event vkey=\"VK_DOWN\"><use target=\"bonusScroll\"/>");
		list = (ScrollContainer) find("bonusScroll");
		Menu.open(2, "T2_SCENE_1");
		key(38);
		key(38);
		assertTrue(find("bonus1").hasFocus());
		key(37); // on the first item at the start: the list stays
		slidTo(0);

		key(39); // inside the view: focus only
		assertTrue(find("bonus2").hasFocus());
		assertEquals(0, list.m_FloatContainer.getX());
		key(39); // on the last item in view: the list slides one item
		slidTo(-300);
		assertTrue(find("bonus2").hasFocus());
		// bonus2 now fills the first slot: its focus image is painted there
		BufferedImage shot = new BufferedImage(list.getWidth(), list.getHeight(), BufferedImage.TYPE_INT_RGB);
		list.paint(shot.getGraphics());
		assertEquals(0xff9900, shot.getRGB(10, 10) & 0xffffff);
		key(37); // on the first item in view: back one item
		slidTo(0);

		key(40); // to the row of scroll buttons, then to its left end
		for (int i = 0; i < 4 && !find("bonusPrevious_Page").hasFocus(); i++) {
			key(37);
		}
		assertTrue(find("bonusPrevious_Page").hasFocus());
		press("bonusNext", 39, 2, -300);
		press("bonusNext_Page", 39, 1, -880); // one view width: 580
		press("bonusPrevious_Page", 37, 3, -300);
		press("bonusPrevious", 39, 1, 0);
		press("bonusNext", 39, 1, -300);
		key(10);
		slidTo(-600); // bonus4 ends the view
		key(10); // the end is in view: the list stays
		slidTo(-600);
	}

	/** A vertical list with no items yet lays out to an empty column. */
	@Test
	public void emptyVerticalListLaysOut() {
		ScrollContainer empty = new ScrollContainer();
		empty.setProperty("direction", "vertical");
		ScrollInfo info = new ScrollInfo();
		info.setProperty("Gap", "20");
		empty.setInnerProperty(info);
		empty.doLayout();
		assertEquals(0, empty.m_FloatContainer.getHeight());
	}

	private static void press(String button, int arrow, int times, int x) throws Exception {
		for (int i = 0; i < times; i++) {
			key(arrow);
		}
		assertTrue(button, find(button).hasFocus());
		key(10);
		slidTo(x);
	}

	/** Waits for the slide to end at x. */
	private static void slidTo(int x) throws Exception {
		assertTrue("x " + x, waitFor(3000, () -> list.m_FloatContainer.getX() == x && Menu.idle(list)));
	}
}
