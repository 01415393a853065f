package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.command.CommandMoveKeyFocusTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.AppContext;

import java.awt.Component;
import java.io.ByteArrayOutputStream;

import org.bluray.media.PlayListChangeControl;
import org.junit.Test;

/** OK runs the focused button's commands: clicks, jumps; the click of the menu hide is muted in a jump. */
public class CommandPlaySoundTest {
	private static int clicks(ByteArrayOutputStream out) {
		return out.toString().split("\\[standin\\] sound 00 played", -1).length - 1;
	}

	private static int playList() {
		return ((PlayListChangeControl) AppContext.getInstance().getPlayer()
				.getControl("org.bluray.media.PlayListChangeControl")).getCurrentPlayList().getPlayListId();
	}

	@Test
	public void buttonsRunTheirCommandsAndJumpsMuteTheMenuClick() throws Exception {
		ByteArrayOutputStream out = CommandMoveKeyFocusTest.teeStdout();
		ProgramRun.start(null);
		final Component top = find("L0_PP_MENU_HOLDER_1");
		key(461); // the top menu hide clicks
		settled();
		assertFalse(top.isVisible());
		assertEquals(1, clicks(out));
		key(461);
		settled();

		// Play, a graphicbutton: the click, then the jump, whose hide of the top menu is silent
		assertTrue("top menu focus", find("L0_SCENE_1").hasFocus());
		key(10);
		assertEquals(2, playList());
		settled();
		assertFalse(top.isVisible());
		assertEquals(2, clicks(out));
		assertTrue(out.toString().lastIndexOf("sound 00 played") < out.toString().indexOf("Jump to bd://PLAYLIST:00002"));

		// bonus1, a scenebutton of the bonus menu, jumps to title 3
		key(461);
		settled();
		key(39);
		key(39);
		key(10);
		settled();
		assertEquals(3, clicks(out)); // sound is on again
		assertTrue("bonus menu focus", find("T2_SCENE_1").hasFocus());
		key(38);
		assertTrue("bonus1 focus", find("bonus1").hasFocus());
		key(10);
		assertEquals(3, playList());
	}
}
