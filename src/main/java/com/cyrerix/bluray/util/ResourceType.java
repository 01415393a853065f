/*
 * Defines the kinds of Resource as six shared constants; the private constructor allows no other
 * instances, so identity comparison is enough, and toString returns the upper-case label.
 */
package com.cyrerix.bluray.util;

/**
 * Kind of a Resource; compared with == only.
 */
public class ResourceType {
	@SuppressWarnings("unused")
	private static final String VERSION_ResourceType = "ver.1.0.0.0";

	private final String name;

	private ResourceType(String typeName) {
		this.name = typeName;
	}

	public String toString() {
		return this.name;
	}

	/**
	 * Null is a real instance labelled NULL, not a null reference.
	 */
	public final static ResourceType Null = new ResourceType("NULL");
	public final static ResourceType Button = new ResourceType("BUTTON");
	public final static ResourceType Decoration = new ResourceType("DECORATION");
	public final static ResourceType GraphicText = new ResourceType("GRAPHIC_TEXT");
	public final static ResourceType GraphicText2 = new ResourceType("GRAPHIC_TEXT2");
	public final static ResourceType Photo = new ResourceType("PHOTO");
}
