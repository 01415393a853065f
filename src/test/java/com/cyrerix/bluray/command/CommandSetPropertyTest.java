/*
 * Starts the menu with setproperty commands spliced into its text, then presses keys and checks
 * the log, the playlist, focus and visibility. The first test depends on those changes; the second
 * only toggles the shipped overlay, waiting with settled after each press.
 */
package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.command.CommandMoveKeyFocusTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.AppContext;

import java.io.ByteArrayOutputStream;

import org.bluray.media.PlayListChangeControl;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * setproperty (on a presentation where Play and Full run two more of them) and the blue key's
 * menuproperty pair of the shipped menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommandSetPropertyTest {
	/**
	 * Copy of standard output, searched for the standin sound lines to check the order of pre and
	 * post commands.
	 */
	private static ByteArrayOutputStream out;

	@BeforeClass
	public static void start() throws Exception {
		out = CommandMoveKeyFocusTest.teeStdout();
		String hide = "<setproperty id=\"hidePreviewBox\" target=\"previewBox\" type=\"continue\"><property name=\"visibility\" value=\"false\"/></setproperty>";
		// The changes define lock and offBonus beside hidePreviewBox, give Play's action lock
		// instead of click, and make Full run offBonus instead of hidePreviewBox and svFull.
		ProgramRun.start(null,
				hide, hide + "\n <setproperty id=\"lock\" target=\"btnChapters\"><use target=\"focusSnd\" param=\"precommand\"/>"
						+ "<property name=\"focusable\" value=\"false\"/><use target=\"click\" param=\"postcommand\"/></setproperty>\n"
						+ " <setproperty id=\"offBonus\" target=\"btnBonus\"><property name=\"visibility\" value=\"false\"/><property name=\"enabled\" value=\"false\"/></setproperty>",
				"launcher=\"L0_SCENE_1\" state=\"action\"><use target=\"click\"/>", "launcher=\"L0_SCENE_1\" state=\"action\"><use target=\"lock\"/>",
				"<use target=\"hidePreviewBox\"/><use target=\"svFull\"/>", "<use target=\"offBonus\"/>");
	}

	@Test
	public void a_setPropertyRunsPreCommandsPropertiesPostCommands() throws Exception {
		key(10);
		String log = out.toString();
		int pre = log.indexOf("[standin] sound 01 played");
		// Sound 01 comes from lock's precommand and must appear before sound 00 from its
		// postcommand.
		assertTrue(pre >= 0 && log.indexOf("[standin] sound 00 played") > pre);
		// lock returns 258: the jump after it in Play's list does not run
		assertEquals(1, ((PlayListChangeControl) AppContext.getInstance().getPlayer()
				.getControl("org.bluray.media.PlayListChangeControl")).getCurrentPlayList().getPlayListId());
		key(39); // btnChapters is no focus candidate any more
		assertTrue(find("btnBonus").hasFocus());

		// Down and OK run offBonus; afterwards btnBonus must be neither visible nor enabled.
		key(40);
		key(10);
		assertFalse(find("btnBonus").isVisible());
		assertFalse(find("btnBonus").isEnabled());
		// Up must reach Play, not the hidden btnBonus.
		key(38);
		assertTrue(find("L0_SCENE_1").hasFocus());
	}

	@Test
	public void b_blueKeyTogglesTheMenuOverlay() throws Exception {
		// The blue key hides both the root menu and the top menu holder; settled waits for the
		// animations and their post commands before the checks.
		key(406);
		settled();
		assertFalse(find("ROOT_PP_MENU").isVisible());
		assertFalse(find("L0_PP_MENU_HOLDER_1").isVisible());
		key(406);
		settled();
		// The second press shows the overlay again and gives the focus back to Play.
		assertTrue(shown("L0_SCENE_1"));
		assertTrue(find("L0_SCENE_1").hasFocus());
	}
}
