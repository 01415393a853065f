/*
 * Lazily creates and hands out one shared instance that has no other behavior yet; the protected
 * constructor leaves creation to getInstance or to subclasses.
 */
package com.cyrerix.bluray.playback;

public class CalendarContentPlayer{
	
	private static final String VERSION_CalendarContentPlayer = "ver.1.0.0.0";

	protected CalendarContentPlayer() {

	}
	
	static private CalendarContentPlayer instance = null;
	
	public static CalendarContentPlayer getInstance() {
		if (null == instance) {
			instance = new CalendarContentPlayer();
		}
		return instance;
	}


}
