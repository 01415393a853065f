package com.cyrerix.bluray.util;

import java.util.EventListener;

/**
 * Receives the title events of TitleChapterSelector.
 */
public interface TitleListener extends EventListener {
	public static final String VERSION_TitleListener = "ver.1.0.0.0";

	public void titleUpdate(TitleEvent e);
}
