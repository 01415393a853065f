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

import java.awt.Point;
import java.awt.Rectangle;

import org.havi.ui.HState;
import org.junit.Test;

/**
 * Scroll list 3 (bonus menu gallery: 4 items in 2 holders, each with a title caption and a photo
 * badge and their numbers; items 3 and 4 load their images when they come into view).
 */
public class ScrollContainer3Test {
	@Test
	public void decorationsAndNumbersMoveAndHideWithTheirItems() throws Exception {
		ProgramRun.start(null);
		final ScrollContainer3 list = (ScrollContainer3) find("galleryScroll");
		Menu.open(2, "T2_SCENE_1");
		assertInHolder(1, 0);
		assertInHolder(2, 420);
		assertHidden(3);
		list.previous(); // as LEFT on the first item: nothing comes before it
		assertEquals(0, list.m_nLowerBound);

		key(39);
		key(39); // at the right edge: one step, the item 3 comes in with its decorations
		assertTrue(waitFor(3000, () -> list.m_nLowerBound == 1 && Menu.idle(list) && Menu.focused("T2_SCENE_3")));
		assertHidden(1);
		assertInHolder(2, 0);
		assertInHolder(3, 420);
		assertNotNull(image(3));

		key(40);
		assertTrue(Menu.focused("T2_NEXT"));
		key(10); // a page forward, as far as the last item
		assertTrue(waitFor(3000, () -> list.m_nLowerBound == 2 && Menu.idle(list) && Menu.focused("T2_PREVIOUS")));
		assertHidden(2);
		assertInHolder(3, 0);
		assertInHolder(4, 420);

		key(10); // a page back: items 3 and 4 leave and drop their images
		assertTrue(waitFor(3000, () -> list.m_nLowerBound == 0 && Menu.idle(list)));
		assertInHolder(1, 0);
		assertInHolder(2, 420);
		assertHidden(3);
		assertHidden(4);
		assertNull(image(4));
	}

	/** Item n with its caption, badge and numbers, shown in the holder at x. */
	private static void assertInHolder(int n, int x) {
		assertEquals(new Rectangle(x, 0, 380, 240), find("T2_SCENE_" + n).getBounds());
		assertEquals(new Rectangle(x, 250, 380, 60), find("T2_TITLEDECORATION_" + n).getBounds());
		assertEquals(new Point(x + 320, 262), find("T2_TITLENUMBER_" + n).getLocation());
		assertEquals(new Rectangle(x + 290, 10, 80, 56), find("T2_PHOTODECORATION_" + n).getBounds());
		assertEquals(new Point(x + 306, 20), find("T2_PHOTONUMBER_" + n).getLocation());
		for (String part : new String[] { "SCENE", "TITLEDECORATION", "TITLENUMBER", "PHOTODECORATION", "PHOTONUMBER" }) {
			assertTrue(part + n, find("T2_" + part + "_" + n).isVisible());
		}
	}

	private static void assertHidden(int n) {
		for (String part : new String[] { "SCENE", "TITLEDECORATION", "TITLENUMBER", "PHOTODECORATION", "PHOTONUMBER" }) {
			assertFalse(part + n, find("T2_" + part + "_" + n).isVisible());
		}
	}

	private static Object image(int n) {
		return ((BasicGraphicButton) find("T2_SCENE_" + n)).getGraphicContent(HState.NORMAL_STATE);
	}
}
