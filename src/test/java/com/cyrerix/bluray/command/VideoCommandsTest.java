package com.cyrerix.bluray.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.VideoController;

import java.awt.Rectangle;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Video scaling from the menu, the magnifier (green) and the progress bar (red), over the 60 s first title. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VideoCommandsTest {
	@BeforeClass
	public static void start() throws Exception {
		ProgramRun.start(null);
	}

	static Rectangle video() {
		return VideoController.getInstacne().getCurrentVideoSize();
	}

	@Test
	public void a_scaleVideoToThePreviewAndBack() throws Exception {
		ProgramRun.key(40);
		ProgramRun.key(39);
		assertTrue(ProgramRun.find("btnPreview").hasFocus());
		ProgramRun.key(10);
		assertTrue(ProgramRun.waitFor(3000, () -> new Rectangle(1100, 150, 640, 360).equals(video())));
		// keys are off while the frame grows: press Right until focus reaches Full screen
		for (int i = 0; i < 50 && !ProgramRun.find("btnFull").hasFocus(); i++) {
			ProgramRun.key(39);
			Thread.sleep(50);
		}
		ProgramRun.key(10);
		assertEquals(new Rectangle(0, 0, 1920, 1080), video());
		assertFalse(ProgramRun.shown("previewBox"));
	}

	@Test
	public void b_magnifierZoomsPansAndLeaves() throws Exception {
		ProgramRun.key(404);
		assertEquals(new Rectangle(0, 0, 3840, 2160), video());
		assertTrue(ProgramRun.shown("magX2"));
		ProgramRun.key(37); // already at the left edge: stays
		ProgramRun.key(39);
		ProgramRun.key(40);
		assertEquals(new Rectangle(-100, -100, 3840, 2160), video());
		ProgramRun.key(404);
		assertEquals(new Rectangle(0, 0, 7680, 4320), video());
		assertTrue(ProgramRun.shown("magX4"));
		assertFalse(ProgramRun.shown("magX2"));
		ProgramRun.key(404); // past the last step: back to ratio 1, and out
		assertEquals(new Rectangle(0, 0, 1920, 1080), video());
		assertFalse(ProgramRun.shown("magHolder"));

		ProgramRun.key(404);
		assertTrue(ProgramRun.shown("magX2"));
		ProgramRun.key(10); // another key leaves too
		assertEquals(new Rectangle(0, 0, 1920, 1080), video());
		assertFalse(ProgramRun.shown("magHolder"));
	}

	@Test
	public void c_progressBarFollowsMediaTime() throws Exception {
		ProgramRun.key(403);
		assertTrue(ProgramRun.shown("progressHolder"));
		final double duration = AppContext.getInstance().getPlayer().getDuration().getSeconds();
		int width = ProgramRun.find("pbFill").getWidth();
		double t = AppContext.getInstance().getPlayer().getMediaTime().getSeconds();
		assertEquals(t / duration * 1160, width, 20); // 1160: the track width
		// a tick a second later has widened it
		assertTrue(ProgramRun.waitFor(2500, () -> ProgramRun.find("pbFill").getWidth() > width));

		ProgramRun.key(403); // its own key only hides it
		assertFalse(ProgramRun.shown("progressHolder"));
		ProgramRun.key(403);
		assertTrue(ProgramRun.shown("progressHolder"));
		ProgramRun.key(404); // another key hides it and does its own job: the magnifier
		assertFalse(ProgramRun.shown("progressHolder"));
		assertTrue(ProgramRun.shown("magHolder"));
		ProgramRun.key(10);
	}
}
