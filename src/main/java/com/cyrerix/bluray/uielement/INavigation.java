/*
 * Declares a focus-candidate flag that navigation code can read and set on an element.
 */
package com.cyrerix.bluray.uielement;

//basic navigation model interface 
public interface INavigation {
	public final static String VERSION_INavigation = "ver.1.0.0.0";
	
	public boolean isFocusCandidate();
	public void setFocusCandidateFlag(boolean focusCandidate);
}
