/*
 * Contract for elements filled from string tag/value pairs and nested child objects, then
 * initialized and identified by id.
 */
package com.cyrerix.bluray.element;

public interface SetProperty{

	public static final String VERSION_SetProperty = "ver.1.0.1.1";

	boolean setInnerProperty(Object element);
	boolean setProperty(String tag, String value);

	boolean initObject();

	String getId();

}
