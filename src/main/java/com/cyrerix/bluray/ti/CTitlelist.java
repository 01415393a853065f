/*
 * Keeps the CTitle children passed to setInnerProperty in insertion order and finds them by linear
 * scan, either by id string or by title number. getNextTitle follows a title's nextTitleNo link to
 * the title with that number. Failed lookups are reported through DebugOut and yield 0, null or a
 * "NullTitle" placeholder depending on the method.
 */
package com.cyrerix.bluray.ti;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.element.SetProperty;

import java.util.ArrayList;
import java.util.Iterator;

public class CTitlelist implements SetProperty {
	private static final String VERSION_CTitlelist = "ver.1.0.0.1";
	private String m_ID  = "";
	private ArrayList m_titles = new ArrayList();
	
	public CTitlelist() {
		
	}
	
	/**
	 * Matches on the title's id string and returns the first match's number; with no match it
	 * asserts and returns 0.
	 */
	public int getTitleNo(String titleNoId) {
		int rtn = 0;
		DebugOut.assertTrue(0 <= rtn);		

		CTitle theTitle = null;
		Iterator iter = m_titles.iterator();
		while(iter.hasNext()) {
			CTitle title = (CTitle)iter.next();
			if(title.getId().equals(titleNoId)) {
				theTitle = title;
				rtn = theTitle.getTitleNo();
				break;
			}
		}
		DebugOut.assertTrue(null != theTitle);
		
		return rtn;
	}

	/**
	 * Returns the first title whose number equals titleNo, or null after the assertion when none
	 * does.
	 */
	protected CTitle m_getTitle(int titleNo) {
		DebugOut.assertTrue(0 <= titleNo);		

		CTitle rtn = null;
		Iterator iter = m_titles.iterator();
		while(iter.hasNext()) {
			CTitle title = (CTitle)iter.next();
			if(titleNo == title.getTitleNo()) {
				rtn = title;
				break;
			}
		}
		DebugOut.assertTrue(null != rtn);

		return rtn;
	}
	
	public boolean setInnerProperty(Object element) {
		// Children of any other type are dropped without notice, and true is still returned.
		if(element instanceof CTitle) {
			m_titles.add(element);
		}
		
		return true;
	}

	public boolean setProperty(String tag, String value) {
		if(tag.equals("id")) {
			this.m_ID = value;
		}
		
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return this.m_ID;
	}

	public CTitle getFirstTitle() {
		CTitle rtn = null;
		
		if(0 < m_titles.size()) {
			rtn = (CTitle)m_titles.get(0);
		}
		else {
			// An empty list yields a placeholder numbered 0 with next number 0, so callers always
			// receive a non-null title.
			rtn = new CTitle("NullTitle", 0, 0);
			DebugOut.assertTrue(false);
		}
		
		return rtn;
	}
	
	/**
	 * With titles 1→2 and 2→3, getNextTitle(1) finds title 1, reads its next number 2 and returns
	 * title 2; if prevTitleNo is absent or its successor is missing, the "NullTitle" placeholder
	 * is returned instead.
	 */
	public CTitle getNextTitle(int prevTitleNo) {
		CTitle rtn = null;
		Iterator iter = m_titles.iterator();
		while(iter.hasNext()) {
			CTitle title = (CTitle)iter.next();
			if(prevTitleNo == title.getTitleNo()) {
				rtn = m_getTitle(title.getNextTitleNo());
				break;
			}
		}
		if(null == rtn) {
			DebugOut.assertTrue(false);
			rtn = new CTitle("NullTitle", 0, 0);
		}

		return rtn;
	}

	public CTitle getTitle(int titleNo) {
		CTitle rtn = m_getTitle(titleNo);
		
		return rtn;
	}
}
