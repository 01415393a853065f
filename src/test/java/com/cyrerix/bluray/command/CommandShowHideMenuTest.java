/*
 * Runs the shipped menu once, with the calendar hide command cut down at start, and walks through
 * it in test order: each test starts where the previous one left the focus. Key presses start
 * fades, slides and a growing box; each test first catches the animation midway with waitFor, then
 * calls settled and checks the final bounds, visibility, enabled state and focus.
 */
package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static com.cyrerix.bluray.command.CommandMoveKeyFocusTest.painted;
import static com.cyrerix.bluray.command.CommandMoveKeyFocusTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;

import java.awt.Component;
import java.awt.Rectangle;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The top menu, sub-menus and an animation of the shipped menu, one after the other. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommandShowHideMenuTest {
	/**
	 * The top menu holder, checked for visibility and enabled state after each show or hide.
	 */
	private static Component top;

	@BeforeClass
	public static void start() throws Exception {
		// the calendar's hide command without the post command that also hides the page
		ProgramRun.start(null, "<setproperty id=\"calHideProps\" target=\"L1_PP_MENU_HOLDER_CAL\" type=\"postcommand\"><property name=\"visibility\" value=\"false\"/></setproperty>", "");
		top = find("L0_PP_MENU_HOLDER_1");
	}

	/**
	 * True mid-fade: the alpha of the painted pixel lies strictly between 0 and 255, e.g. an alpha
	 * byte of 0x80 gives 128.
	 */
	private static boolean halfTransparent(String id) {
		int alpha = painted(id) >>> 24;
		return alpha > 0 && alpha < 255;
	}

	@Test
	public void a_popupKeyFadesTheTopMenuOutAndIn() throws Exception {
		key(461);
		// A half transparent Play button shows the hide fades rather than switching off at once.
		assertTrue(waitFor(5000, () -> halfTransparent("L0_SCENE_1")));
		settled();
		assertFalse(top.isVisible() || top.isEnabled());

		key(461);
		assertTrue(waitFor(5000, () -> halfTransparent("L0_SCENE_1")));
		settled();
		assertTrue(top.isVisible() && top.isEnabled());
		assertTrue(find("L0_SCENE_1").hasFocus());
		assertEquals(0xff, painted("L0_SCENE_1") >>> 24);
	}

	@Test
	public void b_subMenuSlidesInAndBackGivesTheTopMenuBack() throws Exception {
		final Component bonus = find("L1_PP_MENU_HOLDER_BONUS");
		key(39);
		key(39);
		key(10);
		// The holder slides in from the right: an x between 0 and 1920 is seen during the slide,
		// and 0 once it ends.
		assertTrue(waitFor(5000, () -> bonus.getX() > 0 && bonus.getX() < 1920));
		settled();
		assertEquals(0, bonus.getX());
		assertTrue(find("T2_SCENE_1").hasFocus());
		assertFalse(top.isEnabled());
		key(38); // the scroll buttons below the bonus list
		key(38);
		key(38); // the top menu lies above the bonus list, but it is off
		assertTrue(find("bonus1").hasFocus());

		key(40); // the scroll buttons below the bonus list
		key(40);
		key(40);
		assertTrue(find("bonusBack").hasFocus());
		// OK on bonusBack hides the sub-menu, turns the top menu back on and returns the focus to
		// btnBonus, the button that opened it.
		key(10);
		settled();
		assertFalse(bonus.isVisible());
		assertTrue(top.isEnabled());
		assertTrue(find("btnBonus").hasFocus());
	}

	@Test
	public void c_animationFromATriggerBlocksKeysUntilItEnds() throws Exception {
		key(40);
		key(37);
		assertTrue(find("btnPreview").hasFocus());
		Component box = find("previewBox");
		key(10);
		key(39); // dropped: the animation runs
		assertTrue(waitFor(5000, () -> box.getWidth() > 60 && box.getWidth() < 660));
		settled();
		assertEquals(new Rectangle(1090, 140, 660, 380), box.getBounds());
		// The focus staying on btnPreview shows that the Right pressed during the animation was
		// dropped.
		assertTrue(find("btnPreview").hasFocus());
		key(39);
		assertTrue(find("btnFull").hasFocus());
	}

	@Test
	public void d_hideWithoutAnimationHidesTheSubMenu() throws Exception {
		Component cal = find("L1_PP_MENU_HOLDER_CAL");
		key(37);
		key(37); // btnCalendar
		key(10);
		assertTrue(waitFor(2000, () -> find("thYear2009").hasFocus()));
		key(39); // calShowChap
		key(39); // calClose
		assertTrue(find("calClose").hasFocus());
		key(10);
		settled();
		// Even without that post command the hide leaves the holder neither visible nor enabled.
		assertFalse(cal.isVisible() || cal.isEnabled());
		assertTrue(find("btnCalendar").hasFocus());
	}
}
