package com.cyrerix.bluray.util;

/**
 * An element that can be shared through ResourceManager and whose image can be loaded and
 * released on demand.
 */
public interface Resource {
	public static final String VERSION_Resource = "ver.1.0.0.0";

	public ResourceType getResourceType();

	public boolean loadImage();

	public boolean unloadImage();
}
