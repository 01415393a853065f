/*
 * Declares one operation for setting an element's alpha value.
 */
package com.cyrerix.bluray.uielement;

public interface ISetAttributes {
	public final static String VERSION_ISetAttributes = "ver.1.0.0.0";
	
	public void setAlpha(float alpha);	
}
