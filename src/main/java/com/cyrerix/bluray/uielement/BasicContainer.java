/*
 * A HAVi container that is configured from name/value string properties and passes alpha changes
 * down to its children. setProperty sets the id, position, size and visibility. It also records
 * the position and size it was given in separate Point and Dimension objects, apart from the live
 * bounds. Child components added through setInnerProperty are the ones setAlpha later reaches.
 * Focus candidacy is delegated to a CommonNavigation instance.
 */
package com.cyrerix.bluray.uielement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.havi.ui.HContainer;

public class BasicContainer extends HContainer implements ISetProperty, INavigation, ISetAttributes, LayoutProperty {
	private static final String VERSION = "ver.1.0.0.0";
	
	protected String m_ID;
	protected float m_fAlpha;
	protected CommonNavigation comNav;
	/**
	 * These record only the values set through properties. Later calls to setBounds or setLocation
	 * do not update them.
	 */
	private Point pointProperty;
	private Dimension dimensionProperty;
	public BasicContainer()
	{
		m_ID = "";
		m_fAlpha = 1.0f;
		comNav = new CommonNavigation();
		pointProperty = new Point();
		dimensionProperty = new Dimension();
	}
	/**
	 * Validates after resizing so the children are laid out again within the new bounds.
	 */
	public void setBounds(Rectangle r) {
		super.setBounds(r);
		this.validate();
	}
	
	/**
	 * Only Component objects are added as children. Any other object is skipped, but the result is
	 * still true.
	 */
	public boolean setInnerProperty(Object obj)
	{
		if (obj instanceof Component)
		{
			this.add((Component)obj);
		}
		return true;
	}

	/**
	 * The checks are independent ifs, so exactly one branch matches a given name. Integer.parseInt
	 * throws NumberFormatException on non-numeric x, y, width or height values.
	 */
	public boolean setProperty(String strName, String strValue)
	{
		if (strName.equals("id"))
		{
			m_ID = strValue;
			this.setName(m_ID);
		}
		if (strName.equals("x"))
		{
			Point pt = this.getLocation();
			pt.x = Integer.parseInt(strValue);
			this.setLocation(pt);
			pointProperty.x = pt.x;
		}
		if (strName.equals("y"))
		{
			Point pt = this.getLocation();
			pt.y = Integer.parseInt(strValue);
			this.setLocation(pt);
			pointProperty.y = pt.y;
		}
		if (strName.equals("width"))
		{
			Dimension d = this.getSize();
			d.width = Integer.parseInt(strValue);
			this.setSize(d);
			dimensionProperty.width = d.width;
		}
		if (strName.equals("height"))
		{
			Dimension d = this.getSize();
			d.height = Integer.parseInt(strValue);
			this.setSize(d);
			dimensionProperty.height = d.height;
		}
		if (strName.equals("visibility"))
		{
			// Visibility and the enabled state change together. A value other than "true" or
			// "false" leaves both unchanged.
			if (strValue.equals("true"))
			{
				this.setVisible(true);
				this.setEnabled(true);
			}
			if (strValue.equals("false"))
			{
				this.setVisible(false);
				this.setEnabled(false);
			}
		}	
		return true;
	}
	
	public boolean isFocusCandidate()
	{
		return comNav.isFocusCandidate(this);
	}

	public void setFocusCandidateFlag(boolean isFocusCandidateFlag)
	{
		comNav.setFocusCandidateFlag(isFocusCandidateFlag);
	}
	
	public boolean initObject()
	{
		return true;
	}

	public String getId()
	{
		return m_ID;
	}

	/**
	 * Reaches nested containers too, because a child BasicContainer applies setAlpha to its own
	 * children. Children that do not implement ISetAttributes keep their alpha.
	 */
	public void setAlpha(float alpha)
	{
		m_fAlpha = alpha;
		int nCount = this.getComponentCount();
		for (int i=0; i<nCount; ++i)
		{
			Component com = this.getComponent(i);
			if (com instanceof ISetAttributes)
			{
				((ISetAttributes)com).setAlpha(alpha);
			}
		}
	}
	
	/**
	 * Returns the stored object itself, so a caller that changes it changes this container's
	 * record.
	 */
	public Point getPositionProperty() {
		return pointProperty;
	}

	public Dimension getSizeProperty() {
		return dimensionProperty;
	}
}
