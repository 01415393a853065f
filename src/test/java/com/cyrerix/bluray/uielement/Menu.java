package com.cyrerix.bluray.uielement;

import static com.cyrerix.bluray.ProgramRun.find;
import static com.cyrerix.bluray.ProgramRun.key;
import static com.cyrerix.bluray.ProgramRun.waitFor;
import static org.junit.Assert.assertTrue;

import com.cyrerix.bluray.command.CommandMoveKeyFocus;

import java.lang.reflect.Field;

/** Opens a sub-menu from the top menu and tells when a scroll list has stopped moving. */
final class Menu {
	private Menu() {
	}

	/**
	 * Moves right along the top menu, presses OK and waits until the sub-menu has put focus on
	 * first (its show ends by focusing it on a timer thread).
	 */
	static void open(int rights, String first) throws Exception {
		for (int i = 0; i < rights; i++) {
			key(39);
		}
		key(10);
		assertTrue(waitFor(5000, () -> focused(first)));
	}

	/**
	 * Whether id has the focus and the program has taken note of it (it does so on the thread that
	 * moved the focus, up to 100 ms after the move, and OK acts on what it noted).
	 */
	static boolean focused(String id) {
		return find(id).hasFocus() && get(CommandMoveKeyFocus.getInstance(), "m_LastFocusObj") == find(id);
	}

	/** Whether the scroll list has no slide running. */
	static boolean idle(Object list) {
		return get(list, "m_timer") == null;
	}

	private static Object get(Object o, String name) {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
