/*
 * Lets a layout object place an AWT component, either by itself or from a container rectangle.
 */
package com.cyrerix.bluray.uielement;

import java.awt.Component;
import java.awt.Rectangle;

public interface BoundsAdjustable {
	String VERSION_BoundsAdjustable = "ver.1.0.0.0";
	public void adjustBounds(Component comp, Rectangle container);
	public void adjustBounds(Component comp);
}
