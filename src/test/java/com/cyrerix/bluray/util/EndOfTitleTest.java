package com.cyrerix.bluray.util;

import static com.cyrerix.bluray.ProgramRun.player;
import static com.cyrerix.bluray.ProgramRun.playList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import org.junit.Test;

/**
 * End of a title, on the short disc (3 s playlists) with the feature (2) chained to the slideshow
 * (4): the next title plays, the root-menu title brings the top menu back and loops, and the
 * title listeners (the calendar among them) hear each end and begin.
 */
public class EndOfTitleTest {
	@Test
	public void nextTitlesPlayUpToTheLoopingRootMenuTitle() throws Exception {
		final ByteArrayOutputStream seen = new ByteArrayOutputStream();
		final PrintStream stdout = System.out;
		System.setOut(new PrintStream(new FilterOutputStream(stdout) {
			public void write(int b) throws IOException {
				synchronized (seen) {
					seen.write(b);
				}
				super.write(b);
			}
		}, true));
		ProgramRun.start("short-disc.properties", "<title id=\"Feature\" titleNo=\"2\" nextTitleNo=\"1\"",
				"<title id=\"Feature\" titleNo=\"2\" nextTitleNo=\"4\"");
		final List events = Collections.synchronizedList(new ArrayList());
		TitleChapterSelector.getInstance().addTitleListener(new TitleListener() {
			public void titleUpdate(TitleEvent e) {
				events.add(e instanceof TitleBeginEvent ? "begin after " + ((TitleBeginEvent) e).getPreviousTitleNo() : "end");
			}
		});
		Thread.sleep(300);
		events.clear();
		int outStart = seen.size();

		ProgramRun.key(10); // Play: the feature
		assertTrue(ProgramRun.waitFor(3000, () -> playList() == 2 && !ProgramRun.shown("L0_SCENE_1")));
		assertTrue(ProgramRun.waitFor(5000, () -> playList() == 4));
		assertTrue(ProgramRun.waitFor(5000, () -> playList() == 1));
		assertTrue(ProgramRun.waitFor(3000, () -> ProgramRun.shown("L0_SCENE_1")));
		Thread.sleep(500);
		assertEquals(Arrays.asList(new Object[] { "begin after 1", "end", "begin after 2", "end", "begin after 4" }),
				new ArrayList(events));
		// the calendar went back to its first page when the first title began after another
		String log;
		synchronized (seen) {
			log = seen.toString().substring(outStart);
		}
		assertTrue(log, log.contains("SwitchPage to pgYear"));

		// the root-menu title is its own next title: it loops instead of ending
		Thread.sleep(3500);
		assertEquals(1, playList());
		assertEquals(5, events.size());
		assertEquals(600, player().getState());
	}
}
