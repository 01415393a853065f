/*
 * Holds a named point read from string properties, with an anchor type, and moves AWT components
 * to a location. setProperty fills the id, the x and y of the inherited rectangle, and the type.
 * The adjustBounds methods then copy a location onto a component, leaving its size alone.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.util.XmlAttributeParser;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

public class Anchor extends Rectangle	implements ISetProperty, BoundsAdjustable  {
	private static final String VERSION = "ver.1.0.0.0";
	private String id = "";
	private AnchorType type = AnchorType.Null;
	public Anchor() {
	}

	public Anchor(Rectangle rect) {
		super.setBounds(rect);
	}

	public boolean setInnerProperty(Object obj) {
		return true;
	}

	/**
	 * Unknown names are ignored and the result is always true. Width and height are never set
	 * here, so the rectangle keeps its size.
	 */
	public boolean setProperty(String strName, String strValue) {
		if( strName.equals("id") ) {
			id = strValue;
		}
		else if( strName.equals("x") ) {
			Point pt = super.getLocation();
			// Reads the location, changes one coordinate and writes it back, so the other
			// coordinate is kept.
			pt.x = XmlAttributeParser.getInstance().parseInt(strValue);
			super.setLocation(pt);
		}
		else if( strName.equals("y") ) {
			Point pt = super.getLocation();
			pt.y = XmlAttributeParser.getInstance().parseInt(strValue);
			super.setLocation(pt);
		}
		else if( strName.equals("anchorType") ) {
			type = AnchorType.parse(strValue);
		}
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Moves the component to this anchor's x and y.
	 */
	public void adjustBounds(Component comp) {
		comp.setLocation(this.getLocation());
	}

	/**
	 * Uses only the container's location and ignores this anchor's own position.
	 */
	public void adjustBounds(Component comp, Rectangle container) {
		comp.setLocation(container.getLocation());
	}

	public AnchorType getType() {
		return type;
	}
}
