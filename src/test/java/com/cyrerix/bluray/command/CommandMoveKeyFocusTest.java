package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.shown;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.EventHandler;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Arrow keys move the focus among the focus items; a focus gain runs the button's focus commands. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommandMoveKeyFocusTest {
	private static ByteArrayOutputStream out;
	static final int FOCUS_IMAGE = 0xffff9900; // the orange _f placeholders
	static final int NORMAL_IMAGE = 0xff2a4a7a;

	/** The colour the component paints near its top left corner. */
	static int painted(String id) {
		Component c = find(id);
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		c.paint(g);
		g.dispose();
		return img.getRGB(5, 5);
	}

	/**
	 * Waits until no animation runs or reports its end (with the post commands of its menu), no
	 * focus reset still polls, and the AWT events posted meanwhile (focus changes) are handled.
	 */
	static void settled() throws Exception {
		// idle three times in a row, 100 ms apart: one piece of work may start the next on another thread
		int quiet = 0;
		for (long end = System.currentTimeMillis() + 10000; quiet < 3; Thread.sleep(100)) {
			String busy = busy();
			quiet = busy.isEmpty() ? quiet + 1 : 0;
			assertTrue(busy, System.currentTimeMillis() < end);
		}
		EventQueue.invokeAndWait(() -> {
		});
	}

	/** What still runs: an animation tick, a focus request, or keys off. */
	private static String busy() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				if (e.getClassName().endsWith("AnimationContainer$ButtonTimerTask")
						|| e.getClassName().equals(CommandMoveKeyFocus.class.getName()) && e.getMethodName().equals("setFocus")) {
					return t.getKey().getName() + " in " + e;
				}
			}
		}
		try {
			Field keysOn = EventHandler.class.getDeclaredField("m_enableKeyEvent");
			keysOn.setAccessible(true);
			return keysOn.getBoolean(EventHandler.getInstance()) ? "" : "keys off";
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Copies standard output into the returned buffer from now on. */
	static ByteArrayOutputStream teeStdout() {
		final ByteArrayOutputStream copy = new ByteArrayOutputStream();
		final PrintStream stdout = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				write(new byte[] { (byte) b }, 0, 1);
			}

			public synchronized void write(byte[] b, int off, int len) {
				stdout.write(b, off, len);
				copy.write(b, off, len);
			}
		}, true));
		return copy;
	}

	@BeforeClass
	public static void start() throws Exception {
		out = teeStdout();
		// btnFull in a container of its own for the focus: its neighbours are in ROOT_PP_MENU
		ProgramRun.start(null, "<focusitem target=\"btnFull\"/>", "<focusitem target=\"btnFull\" container=\"L0_PP_MENU_HOLDER_1\"/>");
	}

	@Test
	public void a_arrowsMoveTheFocusImage() throws Exception {
		assertEquals(FOCUS_IMAGE, painted("L0_SCENE_1"));
		key(39);
		assertTrue(find("btnChapters").hasFocus());
		assertEquals(FOCUS_IMAGE, painted("btnChapters"));
		assertEquals(NORMAL_IMAGE, painted("L0_SCENE_1"));
		key(38); // nothing above: the focus stays
		assertTrue(find("btnChapters").hasFocus());
	}

	@Test
	public void b_focusGainRunsTheFocusCommands() throws Exception {
		// btnPreview: its focus trigger plays sound 1 and shows the hint; btnFull hides it
		assertFalse(shown("hintBox"));
		key(40);
		assertTrue(find("btnPreview").hasFocus());
		assertTrue(waitFor(5000, () -> shown("hintBox")));
		assertTrue(out.toString().contains("[standin] sound 01 played"));
		key(39);
		assertTrue(find("btnFull").hasFocus());
		assertTrue(waitFor(5000, () -> !shown("hintBox")));
	}

	@Test
	public void c_enteringAnotherFocusContainerGoesBackToItsLastFocus() throws Exception {
		key(38); // btnBonus lies above, but btnPreview had the focus last in ROOT_PP_MENU
		assertTrue(find("btnPreview").hasFocus());
	}
}
