package com.cyrerix.bluray.util;

import java.util.EventObject;

/**
 * Base of the title events; the source is the TitleChapterSelector.
 */
public class TitleEvent extends EventObject {
	@SuppressWarnings("unused")
	private static final String VERSION_TitleEvent = "ver.1.0.0.0";

	public TitleEvent(Object source) {
		super(source);
	}
}
