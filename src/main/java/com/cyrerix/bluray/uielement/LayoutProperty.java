package com.cyrerix.bluray.uielement;

import java.awt.Dimension;
import java.awt.Point;

//use this interface layout Resource
//all Resource which need be layout by ItemLayoutManager, must implement this
public interface LayoutProperty {
	public final static String VERSION_LayoutProperty = "ver.1.0.0.0";
	
	/**
	 * Position and size an ItemLayoutManager uses to place the resource.
	 */
	public Point getPositionProperty();
	public Dimension getSizeProperty();
}
