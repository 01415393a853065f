package com.cyrerix.bluray.uielement;

public interface ISetProperty {
    public final static String VERSION_ISetProperty = "ver.1.0.0.0";

	public boolean setInnerProperty(Object object);
	
	/**
	 * Called once per attribute, before initObject(); unknown names are ignored.
	 */
	public boolean setProperty(String name, String value);

	// any initial work can do in this function.
	// when finish setProperty(), any property have set on this object
	public boolean initObject();
	
	public String getId();
}
