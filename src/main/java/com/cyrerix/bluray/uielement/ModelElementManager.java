package com.cyrerix.bluray.uielement;

import java.util.ArrayList;

// user case
// ScrollContainer need know all ModelElement associate with this, for move up/down
//
public interface ModelElementManager {
	public final static String VERSION_ModelElementManager = "ver.1.0.0.0";
	
	// the UIElements which the Resource references
	public ArrayList getResourceModelElements();
	
	/**
	 * Anchor elements; LayoutContainer always returns an empty list here.
	 */
	public ArrayList getAnchorModelElements();
}
