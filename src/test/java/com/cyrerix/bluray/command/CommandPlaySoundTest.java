package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.playList;
import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.command.CommandMoveKeyFocusTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;

import java.awt.Component;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Sounds, muted while a jump hides the menus; OK runs the commands of a graphicbutton and of a scenebutton. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommandPlaySoundTest {
	private static ByteArrayOutputStream out;
	private static Component top;

	@BeforeClass
	public static void start() throws Exception {
		out = CommandMoveKeyFocusTest.teeStdout();
		ProgramRun.start(null);
		top = find("L0_PP_MENU_HOLDER_1");
	}

	private static int clicks() {
		return out.toString().split("\\[standin\\] sound 00 played", -1).length - 1;
	}

	@Test
	public void a_topMenuHideClicksExceptInAJump() throws Exception {
		key(461);
		settled();
		assertFalse(top.isVisible());
		assertEquals(1, clicks());
		key(461);
		settled();

		// Play, a graphicbutton: its click, then its jump, whose hide of the top menu is silent
		assertTrue(find("L0_SCENE_1").hasFocus());
		key(10);
		assertEquals(2, playList());
		settled();
		assertFalse(top.isVisible());
		assertEquals(2, clicks());
		assertTrue(out.toString().lastIndexOf("sound 00 played") < out.toString().indexOf("Jump to bd://PLAYLIST:00002"));
	}

	@Test
	public void b_okOnAScenebuttonRunsItsCommands() throws Exception {
		key(461);
		settled();
		key(39);
		key(39);
		key(10);
		settled();
		assertEquals(3, clicks()); // the sound is on again after the jump
		assertTrue(find("T2_SCENE_1").hasFocus());
		key(38); // the scroll buttons below the bonus list
		key(38);
		assertTrue(find("bonus1").hasFocus());
		key(10);
		assertEquals(3, playList());
	}
}
