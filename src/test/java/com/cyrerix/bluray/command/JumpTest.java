package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.player;
import static com.cyrerix.bluray.ProgramRun.playList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.TitleBeginEvent;
import com.cyrerix.bluray.util.TitleChapterSelector;
import com.cyrerix.bluray.util.TitleEvent;
import com.cyrerix.bluray.util.TitleListener;
import com.cyrerix.bluray.util.VideoController;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jumps to a title and to chapters, on the shipped disc (playlist 2: marks at 0, 60, 120, 180 s; 3: SD). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JumpTest {
	private static final List begins = Collections.synchronizedList(new ArrayList());

	@BeforeClass
	public static void start() throws Exception {
		// yellow: the bonus title; blue: chapter 2 of the feature; POPUP: its chapter 4; green: a title
		// whose playlist is not on the disc
		ProgramRun.start(null, "<use target=\"cal\" param=\"TogglePage\"/>", "<use target=\"jtBonus\"/>",
				"<use target=\"overlayOff\"/><use target=\"overlayOn\"/>", "<use target=\"jc2\"/>",
				"<use target=\"L0toggle\"/>", "<use target=\"jc4\"/>", "<use target=\"mag\"/></key_event>",
				"<use target=\"jtSlides\"/></key_event>", "id=\"jtSlides\" titleNo=\"4\"", "id=\"jtSlides\" titleNo=\"7\"",
				"</titlelist>", "<title id=\"Gone\" titleNo=\"7\" nextTitleNo=\"1\" videoWidth=\"720\" videoHeight=\"480\"/></titlelist>");
		TitleChapterSelector.getInstance().addTitleListener(new TitleListener() {
			public void titleUpdate(TitleEvent e) {
				if (e instanceof TitleBeginEvent) {
					begins.add(new Integer(((TitleBeginEvent) e).getPreviousTitleNo()));
				}
			}
		});
	}

	/** The media time has just passed the mark (the key's handling takes up to a second or two). */
	static void assertAt(double mark) {
		double t = player().getMediaTime().getSeconds();
		assertTrue(t + " s", t >= mark && t < mark + 5);
	}

	@Test
	public void a_titleJumpHidesTheMenuAndPlacesTheVideo() throws Exception {
		ProgramRun.key(10); // OK on Play: the feature, title 2
		assertTrue(ProgramRun.waitFor(3000, () -> playList() == 2 && !ProgramRun.shown("L0_PP_MENU_HOLDER_1")));
		assertEquals(600, player().getState());
		assertEquals(new Rectangle(0, 0, 1920, 1080), VideoController.getInstacne().getCurrentVideoSize());

		ProgramRun.key(405); // the 720x480 bonus title is centred
		assertEquals(3, playList());
		assertEquals(new Rectangle(600, 300, 720, 480), VideoController.getInstacne().getCurrentVideoSize());
		// its start tells the title listeners which title played before it
		assertTrue(ProgramRun.waitFor(2000, () -> begins.size() >= 2));
		Thread.sleep(200);
		assertEquals(new Integer(2), begins.get(begins.size() - 1));
	}

	@Test
	public void b_chapterJumpLandsOnTheMark() throws Exception {
		ProgramRun.key(406); // chapter 2 of title 2 while another title plays: selected at its mark
		assertEquals(2, playList());
		assertAt(60);
		assertFalse(ProgramRun.shown("L0_PP_MENU_HOLDER_1"));

		player().setRate(0f);
		ProgramRun.key(461); // chapter 4 of the playing title: skip to the mark, back at normal speed
		assertEquals(2, playList());
		assertAt(180);
		assertEquals(1f, player().getRate(), 0f);
	}

	@Test
	public void c_failedTitleJumpKeepsTheTitleAndItsVideoSize() throws Exception {
		ProgramRun.key(404);
		assertEquals(2, playList());
		assertEquals(new Rectangle(0, 0, 1920, 1080), VideoController.getInstacne().getCurrentVideoSize());
	}
}
