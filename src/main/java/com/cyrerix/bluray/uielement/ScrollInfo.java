package com.cyrerix.bluray.uielement;

import java.util.ArrayList;

/**
 * <p>
 * Title: ScrollInfo
 * </p>
 * 
 * <p>
 * Description: The class ScrollInfo, which implements ISetProperty interface,
 * is used to save the layout info of scrolling items.
 * </p>
 */

public class ScrollInfo implements ISetProperty {
	/**
	 * This holds the item size, gap and margins that ScrollContainer copies when this object is
	 * passed to its setInnerProperty. Changes made afterwards are not picked up.
	 */
	private static final String VERSION_ScrollInfo = "ver.1.0.0.0";

	protected int m_itemWidth; // the width of every scrolling item

	protected int m_itemHeight; // the height of every scrolling item

	protected int m_nGap; // the gap between two scrolling items

	protected int m_nxMargin; // the x margin of the scrolling container to its
								// parent component

	protected int m_nyMargin; // the y margin of the scrolling container to its
								// parent component

	protected ArrayList m_HolderList;

	public ScrollInfo() {
		m_itemWidth = 0;
		m_itemHeight = 0;
		m_nxMargin = 0;
		m_nyMargin = 0;
		m_nGap = 0;
		m_HolderList = null;
	}

	/**
	 * Set inner properties (ScrollHolder) of ScrollInfo.
	 * 
	 * @param o
	 *            Object (ScrollHolder) to set.
	 * @return This method always return false.
	 */
	public boolean setInnerProperty(Object o) {
		// The list is created on the first ScrollHolder, so getHolderList returns null until then.
		// Other objects are ignored, and false is returned in every case.
		if (o instanceof ScrollHolder) {
			if (m_HolderList == null)
				m_HolderList = new ArrayList();
			m_HolderList.add(o);
		}
		return false;
	}

	/**
	 * Set basic properties of ScrollInfo.
	 * 
	 * @param name
	 *            Property name of ScrollInfo, which is expected to be one of
	 *            itemWidth, itemHeight, xmargin, ymargin or Gap.
	 * @param value
	 *            Property value of ScrollInfo, which is expected to be a string
	 *            describing an integer number.
	 */
	public boolean setProperty(String name, String value) {
		// Names are case-sensitive, and "Gap" starts with a capital. Unknown names are ignored but
		// still return true, while a non-integer value throws NumberFormatException.
		if (name.equals("itemWidth")) {
			m_itemWidth = Integer.parseInt(value);
		}
		if (name.equals("itemHeight")) {
			m_itemHeight = Integer.parseInt(value);
		}
		if (name.equals("xmargin")) {
			m_nxMargin = Integer.parseInt(value);
		}
		if (name.equals("ymargin")) {
			m_nyMargin = Integer.parseInt(value);
		}
		if (name.equals("Gap")) {
			m_nGap = Integer.parseInt(value);
		}
		return true;
	}

	public int getItemWidth() {
		return m_itemWidth;
	}

	public int getItemHeight() {
		return m_itemHeight;
	}

	public int getItemGap() {
		return m_nGap;
	}

	public int getXMargin() {
		return m_nxMargin;
	}

	public int getYMargin() {
		return m_nyMargin;
	}

	public ArrayList getHolderList() {
		return m_HolderList;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return "";
	}

}
