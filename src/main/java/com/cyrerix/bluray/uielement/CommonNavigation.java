/*
 * Answers whether a component can take focus, checking its state, a shared on/off flag and any
 * INavigation parent, and reports the enabled state of a component's parent.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.debug.DebugOut;

import java.awt.Component;
import java.awt.Container;

public class CommonNavigation {
	
	private static final String VERSION_CommonNavigation	= "ver.1.0.0.0";
	
	private boolean m_bCanFocus = true;
	
	/**
	 * A null, hidden or disabled component is never a candidate. When the flag is off, nothing is.
	 * Otherwise a parent implementing INavigation decides, and any other parent leaves the answer
	 * true.
	 */
	public boolean isFocusCandidate(Component comp) {
	    if (comp == null) {
	        return false;
	    }
	    if (!comp.isShowing()) {
	        return false;
	    }
	    if (!comp.isEnabled()) {
	        return false;
	    }

	    if (!m_bCanFocus) {
	        return m_bCanFocus;
	    }

	    Container iParent = comp.getParent();
		if (iParent instanceof INavigation) {
			return ((INavigation)iParent).isFocusCandidate();
		}

		return m_bCanFocus;
	}
	
	/** note: set flag for disable all control focus. */
    public void setFocusCandidateFlag(boolean bCanFocus) {
    	this.m_bCanFocus = bCanFocus;
	}
	
    /**
     * Returns the parent's enabled state rather than the component's own, and logs it.
     */
    public boolean isEnabled(Component comp) {
        if (comp == null) {
            DebugOut.showMessage(this, DebugOut.MSG_INFO, "Enabled = false");
            return false;
        }
        Container iParent = comp.getParent();
        DebugOut.showMessage(iParent, DebugOut.MSG_INFO, "Enabled = " + iParent.isEnabled());
    	return iParent.isEnabled();
    }

    
}
