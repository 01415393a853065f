package com.cyrerix.bluray.uielement;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;

import java.awt.Rectangle;

import org.havi.ui.HState;
import org.junit.Test;

/**
 * Scroll list 2 (chapter menu: 6 chapters in 3 holders, captions, a popup on chapter 2, chapters
 * 4 to 6 load their images only when they come into view). Right goes to the list too, which leaves
 * it to the focus.
 */
public class ScrollContainer2Test {
	private static final Rectangle TOP = new Rectangle(20, 70, 420, 120);
	private static final Rectangle BOTTOM = new Rectangle(20, 350, 420, 120);

	@Test
	public void arrowsShiftAndPageButtonsPageTheList() throws Exception {
		ProgramRun.start(null, "<key_event vkey=\"VK_RIGHT\"><use target=\"bonusScroll\"/>",
				"<key_event vkey=\"VK_RIGHT\"><use target=\"chapScroll\"/><use target=\"bonusScroll\"/>");
		final ScrollContainer2 list = (ScrollContainer2) find("chapScroll");
		Menu.open(1, "L1_SCENE_1");
		assertFalse(find("L1_SCENE_4").isVisible());
		assertNull(image("L1_SCENE_4"));

		key(40);
		key(40); // inside the window: focus only
		assertTrue(find("L1_SCENE_3").hasFocus());
		key(40); // at the bottom edge: the list shifts one holder and focus follows
		assertTrue(waitFor(3000, () -> list.m_nLowerBound == 1 && Menu.idle(list) && Menu.focused("L1_SCENE_4")));
		assertEquals(BOTTOM, find("L1_SCENE_4").getBounds());
		assertEquals(new Rectangle(460, 380, 220, 60), find("L1_TEXT_4").getBounds());
		assertTrue(find("L1_SCENE_4").isVisible() && find("L1_TEXT_4").isVisible());
		assertNotNull(image("L1_SCENE_4"));
		assertNotNull(image("L1_TEXT_4"));
		assertFalse(find("L1_SCENE_1").isVisible() || find("L1_TEXT_1").isVisible());
		assertEquals(TOP, find("L1_SCENE_2").getBounds());
		assertEquals(new Rectangle(680, 70, 60, 60), find("L1_POPUP_2").getBounds()); // with chapter 2

		key(39); // to the page buttons beside the list: the next one lies nearer, 160 below
		assertTrue(waitFor(2000, () -> Menu.focused("L1_NEXT")));
		key(38);
		assertTrue(waitFor(2000, () -> Menu.focused("L1_PREVIOUS")));
		key(40);
		assertTrue(waitFor(2000, () -> Menu.focused("L1_NEXT")));
		key(10); // a page forward, as far as the last chapter
		assertTrue(waitFor(3000, () -> list.m_nLowerBound == 3 && Menu.idle(list)));
		assertEquals(TOP, find("L1_SCENE_4").getBounds());
		assertEquals(BOTTOM, find("L1_SCENE_6").getBounds());
		assertTrue(find("L1_SCENE_6").isVisible());
		assertNotNull(image("L1_SCENE_6"));
		assertFalse(find("L1_SCENE_3").isVisible() || find("L1_NEXT").isVisible());
		assertEquals(new Rectangle(680, -70, 60, 60), find("L1_POPUP_2").getBounds()); // parked above, out of view
		// the hidden page button hands focus to the other one
		assertTrue(waitFor(2000, () -> Menu.focused("L1_PREVIOUS")));
		list.run("next"); // the last chapter is in view already: nothing moves
		assertTrue(waitFor(3000, () -> Menu.idle(list)));
		assertEquals(TOP, find("L1_SCENE_4").getBounds());
		assertEquals(BOTTOM, find("L1_SCENE_6").getBounds());

		key(10); // a page back to the start: chapters 4 to 6 leave and drop their images
		assertTrue(waitFor(3000, () -> list.m_nLowerBound == 0 && Menu.idle(list)));
		assertEquals(TOP, find("L1_SCENE_1").getBounds());
		assertTrue(find("L1_SCENE_1").isVisible() && find("L1_TEXT_1").isVisible());
		assertFalse(find("L1_SCENE_4").isVisible() || find("L1_TEXT_4").isVisible());
		assertNull(image("L1_SCENE_4"));
		assertNull(image("L1_TEXT_4"));
		assertEquals(new Rectangle(680, 210, 60, 60), find("L1_POPUP_2").getBounds());
	}

	private static Object image(String id) {
		return ((BasicGraphicButton) find(id)).getGraphicContent(HState.NORMAL_STATE);
	}
}
