/*
 * Describes one component property change, set through property callbacks. The "name" property
 * picks visibility, enabled or focusable as the property type, and "value" picks the boolean to
 * apply.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.uielement.ISetProperty;

public class PropertyItem implements ISetProperty {
	/**
	 * 此Class的版本號
	 */
		private static final String VERSION_PropertyItem = "ver.1.0.0.0";

	public static final int IPROPERTY_UNDEFINED = 0;
	public static final int IPROPERTY_VISIBLE = 1;
	public static final int IPROPERTY_ENABLED = 2;
	public static final int IPROPERTY_FOCUSABLE = 3;

	protected int m_PropertyType = IPROPERTY_UNDEFINED;
	protected boolean m_Value = false; // 這個property的設定值

	public boolean setInnerProperty(Object pInnerObj)
	{
		return true;
	}

/**
 * 設定某一個Property的值，無論是visible/enable/focusable
 * 都會呼叫這個method
 */
		public boolean setProperty(String aPropertyName, String aPropertyValue)
	{
		// Any other name leaves the type unchanged, so it stays IPROPERTY_UNDEFINED until one of
		// the three names is given.
		if (aPropertyName.equals("name"))
		{
			if (aPropertyValue.equals("visibility"))
			{
				m_PropertyType = IPROPERTY_VISIBLE;
			}
			if (aPropertyValue.equals("enabled"))
			{
				m_PropertyType = IPROPERTY_ENABLED;
			}
			if (aPropertyValue.equals("focusable"))
			{
				m_PropertyType = IPROPERTY_FOCUSABLE;
			}
		}
		if (aPropertyName.equals("value"))
		{
			// Only the exact strings "true" and "false" change the value. "TRUE" or "1" keep the
			// previous value, which is false by default.
			if (aPropertyValue.equals("true"))
				m_Value = true;
			if (aPropertyValue.equals("false"))
				m_Value = false;
		}
		return true;
	}

	public int getPropertyType()
	{
		return m_PropertyType;
	}

	public boolean getValue()
	{
		return m_Value;
	}

	public boolean initObject() {return true;}

	public String getId(){return "";}
}
