package com.cyrerix.bluray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.util.AppContext;

import java.util.ArrayList;
import java.util.List;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Player;

import org.junit.Test;

/** Start-up: the launcher runs the Xlet, the menu is on the scene over the first title, which loops. */
public class StartupTest {
	@Test
	public void menuOverPlayingFirstTitleThatLoops() throws Exception {
		ProgramRun.start("short-disc.properties");
		assertTrue(ProgramRun.inScene(ProgramRun.find("ROOT_PP_MENU")));
		assertTrue(ProgramRun.shown("L0_SCENE_1"));
		assertTrue(ProgramRun.find("L0_SCENE_1").hasFocus());

		Player player = AppContext.getInstance().getPlayer();
		assertEquals(600, player.getState());
		assertEquals(1, ProgramRun.playList());

		// the first title (3 s here) is its own next title: the media-time event armed at start
		// sends it back to its start before the end, so it never reaches the end of media
		final List ends = new ArrayList();
		player.addControllerListener(new ControllerListener() {
			public void controllerUpdate(ControllerEvent e) {
				if (e instanceof EndOfMediaEvent) {
					ends.add(e);
				}
			}
		});
		Thread.sleep(4000);
		assertTrue(ends.isEmpty());
		assertEquals(600, player.getState());
		assertTrue(player.getMediaTime().getSeconds() < 3);
	}
}
