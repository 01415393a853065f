package com.cyrerix.bluray.debug;

import static com.cyrerix.bluray.ProgramRun.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.KeyEventID;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/** The log on screen: the debug box and the coloured keys that drive it. */
public class TextBoxTest {
	private static Object field(Object box, String name) throws Exception {
		Field f = TextBox.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(box);
	}

	private static boolean logged(List lines, String text) {
		for (Object line : lines.toArray()) {
			if (((String) line).contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void coloredKeysPageShowHideAndAddAMemoryLine() throws Exception {
		String d = "<use target=\"_debug\"/>";
		ProgramRun.start(null, "log=\"systemout\"", "log=\"screen\"", "KEY_0\">", "KEY_0\">" + d, "KEY_1\">", "KEY_1\">" + d,
				"KEY_2\">", "KEY_2\">" + d, "KEY_3\">", "KEY_3\">" + d);
		TextBox box = (TextBox) DebugOut.getScreenCommandObj();
		assertSame(box, CElementCreator.getInstance().queryCommandByID("_debug"));
		List lines = (List) field(box, "m_StringList");
		Thread.sleep(1000); // the start's last repaint of the whole scene has cleared the plane
		key(39);
		assertTrue(logged(lines, "nextFocusObj() is btnChapters"));
		// The title plays on (the video plane shows each second) and the lines stay on screen.
		Thread.sleep(2500);
		BufferedImage shot = new Robot().createScreenCapture((Rectangle) field(box, "m_Rect"));
		int yellow = 0;
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) {
				yellow += (shot.getRGB(x, y) & 0xffffff) == 0xffff00 ? 1 : 0;
			}
		}
		assertTrue("yellow pixels " + yellow, yellow > 500);

		key(406); // blue: memory line (and the overlay off, then on)
		assertTrue(logged(lines, "Memory Status:"));
		key(406);
		key(405); // yellow: hide, then show
		assertFalse(((Boolean) field(box, "m_IsNeedsPaintString")).booleanValue());
		key(405);
		assertTrue(((Boolean) field(box, "m_IsNeedsPaintString")).booleanValue());

		int page = ((Integer) field(box, "m_OnePageLines")).intValue() - 1;
		int last = ((Integer) field(box, "m_DisplayStartLine")).intValue();
		assertEquals(lines.size() - page - 1, last);
		key(403); // red: page up (the progress bar shows and takes the next key)
		assertEquals(last - page, ((Integer) field(box, "m_DisplayStartLine")).intValue());
		key(404); // green: the progress bar hides and passes it on: page down
		assertEquals(last, ((Integer) field(box, "m_DisplayStartLine")).intValue());

		// page up from less than a page below the top shows the first page
		Field start = TextBox.class.getDeclaredField("m_DisplayStartLine");
		start.setAccessible(true);
		start.setInt(box, 2);
		box.run(new KeyEventID(403)); // red, as its key binding hands it on
		assertEquals(0, start.getInt(box));
		Rectangle left = new Rectangle(10, 775, 340, 160); // clear of the progress bar
		Thread.sleep(300);
		BufferedImage shown = new Robot().createScreenCapture(left);
		java.lang.reflect.Method paint = TextBox.class.getDeclaredMethod("paintStr");
		paint.setAccessible(true);
		paint.invoke(box);
		Thread.sleep(300);
		BufferedImage first = new Robot().createScreenCapture(left);
		for (int x = 0; x < left.width; x++) {
			for (int y = 0; y < left.height; y++) {
				assertEquals((first.getRGB(x, y) & 0xffffff) == 0xffff00, (shown.getRGB(x, y) & 0xffffff) == 0xffff00);
			}
		}
	}

	@Test
	public void boxWithoutSceneTakesLines() throws Exception {
		TextBox box = new TextBox(null);
		box.addString("line");
		assertEquals(1, ((List) field(box, "m_StringList")).size());
	}
}
