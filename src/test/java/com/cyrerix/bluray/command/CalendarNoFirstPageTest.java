package com.cyrerix.bluray.command;

import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.playList;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.ProgramRun;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** A first page id that names no page: the first title starting again leaves the calendar as it is. */
public class CalendarNoFirstPageTest {
	@Test
	public void firstTitleAgainWithoutAFirstPage() throws Exception {
		final ByteArrayOutputStream err = new ByteArrayOutputStream();
		final PrintStream stderr = System.err;
		System.setErr(new PrintStream(new java.io.OutputStream() {
			public synchronized void write(int b) {
				stderr.write(b);
				err.write(b);
			}
		}, true));
		ProgramRun.start("short-disc.properties", "firstPageId=\"pgYear\"", "firstPageId=\"pgNone\""); // the feature ends after 3 s
		key(10); // play the feature
		assertTrue(waitFor(2000, () -> playList() == 2));
		assertTrue(waitFor(8000, () -> playList() == 1));
		Thread.sleep(1000);
		assertFalse(err.toString(), err.toString().contains("Exception"));
	}
}
