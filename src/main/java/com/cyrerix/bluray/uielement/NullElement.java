/*
 * A Resource that reports ResourceType.Null and whose image load and unload hooks do nothing and
 * return true.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;

//1. <NullElement>
public class NullElement implements Resource {
	public final static String VERSION_NullElement = "ver.1.0.0.1";

	public NullElement() {
		super();
	}

	// Implement Resource interface
	public ResourceType getResourceType() {
		return ResourceType.Null;
	}

	public boolean loadImage() {
		return true;
	}
	public boolean unloadImage() {
		return true;
	}
}
