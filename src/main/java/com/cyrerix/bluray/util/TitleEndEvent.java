package com.cyrerix.bluray.util;

/**
 * Sent when a title reaches its end.
 */
public class TitleEndEvent extends TitleEvent {
	@SuppressWarnings("unused")
	private static final String VERSION_TitleEndEvent = "ver.1.0.0.0";

	public TitleEndEvent(Object source) {
		super(source);
	}
}
