package com.cyrerix.bluray;

import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.TitleChapterSelector;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.media.Player;

import org.dvb.event.EventManager;
import org.dvb.event.UserEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * Starts the program as a user does, through the stand-in launcher, from a disc folder holding
 * data/ under BDMV/JAR (the tests run in target/, so data/ is found through bluray.vfs.root),
 * and presses remote keys.
 */
public final class ProgramRun {
	/** A code no program listener takes: when it has been delivered, every key before it is handled. */
	private static final int MARK = 999;
	private static final Object LOCK = new Object();
	private static int marks = 0;

	private ProgramRun() {
	}

	/** The repository root. */
	public static File repo() {
		return new File(System.getProperty("basedir", ".."));
	}

	/**
	 * Starts the program with the shipped presentation; each pair of strings in edits replaces a
	 * text of it first. A disc description of the test resources replaces the shipped one when
	 * disc is not null.
	 */
	public static HScene start(String disc, String... edits) throws Exception {
		File data = new File("disc/BDMV/JAR/data");
		data.mkdirs();
		String xml = new String(Files.readAllBytes(new File(repo(), "data/AppPresentation.xml").toPath()), "UTF-8");
		for (int i = 0; i + 1 < edits.length; i += 2) {
			assertTrue(edits[i], xml.contains(edits[i]));
			xml = xml.replace(edits[i], edits[i + 1]);
		}
		Files.write(new File(data, "AppPresentation.xml").toPath(), xml.getBytes("UTF-8"));
		for (String name : new String[] { "img", "Loading.png" }) {
			File link = new File(data, name);
			if (!Files.exists(link.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
				Files.createSymbolicLink(link.toPath(), new File(repo(), "data/" + name).getAbsoluteFile().toPath());
			}
		}
		System.setProperty("bluray.vfs.root", new File("disc").getAbsolutePath());
		if (disc != null) {
			System.setProperty("standin.disc", new File(repo(), "src/test/resources/" + disc).getAbsolutePath());
		}
		EventManager.getInstance().addUserEventListener(new UserEventListener() {
			public void userEventReceived(UserEvent e) {
				if (e.getType() == 402) {
					synchronized (LOCK) {
						marks++;
						LOCK.notifyAll();
					}
				}
			}
		}, markRepository());
		standin.Launcher.start();
		return HSceneFactory.getInstance().getDefaultHScene();
	}

	private static UserEventRepository markRepository() {
		UserEventRepository r = new UserEventRepository("mark");
		r.addKey(MARK);
		return r;
	}

	/** Presses and releases a remote key and returns when the program has handled it. */
	public static void key(int code) throws InterruptedException {
		synchronized (LOCK) {
			int before = marks;
			EventManager.getInstance().dispatchKey(code);
			EventManager.getInstance().dispatchKey(MARK);
			long end = System.currentTimeMillis() + 10000;
			while (marks == before && System.currentTimeMillis() < end) {
				LOCK.wait(100);
			}
		}
	}

	/** Waits up to ms for the condition and returns whether it came true. */
	public static boolean waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	public static Player player() {
		return AppContext.getInstance().getPlayer();
	}

	/** The playlist the player plays now. */
	public static int playList() {
		return TitleChapterSelector.getInstance().getCurrentPlayListIndex();
	}

	public static Component find(String id) {
		return (Component) CElementCreator.getInstance().queryLayoutObjectByID(id);
	}

	/** Whether the component and all its parents up to the scene are visible. */
	public static boolean shown(String id) {
		for (Component c = find(id); c != null; c = c.getParent()) {
			if (!c.isVisible()) {
				return false;
			}
			if (c instanceof HScene) {
				return true;
			}
		}
		return false;
	}

	public static boolean inScene(Component c) {
		Container scene = HSceneFactory.getInstance().getDefaultHScene();
		for (; c != null; c = c.getParent()) {
			if (c == scene) {
				return true;
			}
		}
		return false;
	}
}
