/*
 * Holds one title's id, its number, the number of the title that follows it, and a video size, all
 * filled from tag/value pairs. Numbers are also turned into five-character zero-padded ids for
 * lookups by string.
 */
package com.cyrerix.bluray.ti;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.element.SetProperty;

import java.awt.Dimension;

public class CTitle implements SetProperty {

	private static final String VERSION_CTitle = "ver.1.0.0.1";
	private String m_ID = "";
	private int m_titleNo = -1;
	private int m_nextTitleNo = -1;
	/**
	 * Width and height arrive as separate tags, and getVideoDimension hands out this same object,
	 * so changes a caller makes to it show up here.
	 */
	Dimension m_videoDimension = new Dimension(0, 0);
	
	public CTitle() {
		
	}
	
	public CTitle(String id, int titleNo, int nextTitleNo) {
		m_ID = id;
		m_titleNo = titleNo;
		m_nextTitleNo = nextTitleNo;
	}
	
	public boolean setInnerProperty(Object element) {
		return true;
	}

	/**
	 * Unknown tags are ignored and the result is always true; numeric tags go through
	 * Integer.parseInt, which throws NumberFormatException on text such as "abc".
	 */
	public boolean setProperty(String tag, String value) {
		if(tag.equals("id")) {
			this.m_ID = value;
		}
		else if(tag.equals("titleNo")) {
			this.m_titleNo = Integer.parseInt(value);
		}
		else if(tag.equals("nextTitleNo")) {
			this.m_nextTitleNo = Integer.parseInt(value);
		}
		else if(tag.equals("videoWidth")) {
			m_videoDimension.width = Integer.parseInt(value);
		}
		else if(tag.equals("videoHeight")) {
			m_videoDimension.height = Integer.parseInt(value);
		}
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return this.m_ID;
	}
	
	// Formats the given title number as a five-digit id
	protected String m_getTtileNoId(int titleNo) {
		// Pads to five characters: 7 gives "00007", 42 gives "00042", 123 gives "00123"; 1000 or
		// more reaches the DebugOut assertion and leaves id as "00000".
		String id = "00000";
		if(titleNo < 10) {
			id = "0000" + Integer.toString(titleNo);
		}
		else if(titleNo < 100) {
			id = "000" + Integer.toString(titleNo);
		}
		else if(titleNo < 1000) {
			id = "00" + Integer.toString(titleNo);
		}
		else {
			DebugOut.assertTrue(false);
		}
		
		return id;
	}
	
	public int getTitleNo() {
		return this.m_titleNo;
	}
	
	public String getTitleNoId() {
		String id = "00000";
		
		// Title number 0 is accepted here, while getNextTitleNoId below rejects a next number of
		// 0.
		if(this.m_titleNo < 0) {
			DebugOut.assertTrue(false);
		}
		else {
			id = m_getTtileNoId(this.m_titleNo);
		}
		
		return id;
	}

	public String getNextTitleNoId() {
		String id = "00000";
		
		if(0 >= this.m_nextTitleNo) {
			DebugOut.assertTrue(false);
		}
		else {
			id = m_getTtileNoId(this.m_nextTitleNo);
		}
		
		return id;
	}

	public int getNextTitleNo() {
		return this.m_nextTitleNo;
	}

	public Dimension getVideoDimension() {
		return this.m_videoDimension;
	}
	
}
