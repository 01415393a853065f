/*
 * A plain rectangle read from id, x, y, width and height properties. It is used to set a
 * component's full bounds, either from its own values or from a given container rectangle.
 */
package com.cyrerix.bluray.uielement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class BasicRectangle extends Rectangle implements ISetProperty, BoundsAdjustable  {
	private static final String VERSION = "ver.1.0.0.0";
	
	public String m_ID;
	public BasicRectangle()
	{
		m_ID = "";
	}
	public BasicRectangle(Rectangle rect) {
		super.setBounds(rect);
	}

	public boolean setInnerProperty(Object obj) {
		return true;
	}

	/**
	 * Names other than these five are ignored, and the result is always true. Integer.parseInt
	 * throws NumberFormatException on a non-numeric value.
	 */
	public boolean setProperty(String strName, String strValue) {
		if( strName.equals("id") ) {
			m_ID = strValue;
		}
		if( strName.equals("x") ) {
			// Reads the location, changes one coordinate and writes it back, so the other
			// coordinate is kept. The size branches work the same way.
			Point pt = super.getLocation();
			pt.x = Integer.parseInt(strValue);
			super.setLocation(pt);
		}
		if( strName.equals("y") ) {
			Point pt = super.getLocation();
			pt.y = Integer.parseInt(strValue);
			super.setLocation(pt);
		}
		if( strName.equals("width") ) {
			Dimension d = super.getSize();
			d.width = Integer.parseInt(strValue);
			super.setSize(d);
		}
		if( strName.equals("height") ) {
			Dimension d = super.getSize();
			d.height = Integer.parseInt(strValue);
			super.setSize(d);
		}
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return m_ID;
	}
	
	/**
	 * Copies the whole rectangle. For example, x=10, y=20, width=100, height=40 gives the
	 * component exactly those bounds.
	 */
	public void adjustBounds(Component comp) {
		comp.setBounds(x, y, width, height);
	}

	/**
	 * Ignores this rectangle entirely and gives the component the container's bounds.
	 */
	public void adjustBounds(Component comp, Rectangle container) {
		comp.setBounds(container.x, container.y, container.width, container.height);
	}
}
