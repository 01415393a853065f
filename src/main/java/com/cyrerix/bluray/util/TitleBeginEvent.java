package com.cyrerix.bluray.util;

/**
 * Sent when a title starts playing; carries the title number played before it.
 */
public class TitleBeginEvent extends TitleEvent {
	@SuppressWarnings("unused")
	private static final String VERSION_TitleBeginEvent = "ver.1.0.0.0";

	private final int m_nPreviousTitleNo;

	public TitleBeginEvent(Object source, int previousTitleNo) {
		super(source);
		m_nPreviousTitleNo = previousTitleNo;
	}

	public int getPreviousTitleNo() {
		return m_nPreviousTitleNo;
	}
}
