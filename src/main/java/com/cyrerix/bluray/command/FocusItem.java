package com.cyrerix.bluray.command;

import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;

import java.awt.Component;
import java.awt.Container;

/**
* 在被執行 CommandFocus 時，其為必須要傳入的不定參數
*/
public class FocusItem implements ISetProperty
{
	/**
	 * 此Class的版本號
	 */
		private static final String VERSION_FocusItem = "ver.1.0.0.0";

   /* 
    * 儲存被Focus的元件的ID
    */
	protected String m_targetID = "";
	protected String m_containerId = ""; // 若是不爲空的話, 則使用此ID
	protected Container m_container = null;

	/**
	 * Finds the id of the layout container that holds the component with this id. Returns "" when
	 * the component or its container is not found. The cast assumes the container implements
	 * ISetProperty.
	 */
	private String getContainerId(String aTargetId)
	{
		String ret_Id = "";
		Component element = CElementCreator.getInstance().queryLayoutComponentByID(aTargetId);
		if(null!=element)
		{
			Container container = CElementCreator.getInstance().queryLayoutContainer(element);
			if(null!=container)
				ret_Id = ((ISetProperty)container).getId();
		}
		return ret_Id;
	}

	public String getTargetId()
	{
		return m_targetID;
	}
	
	/**
	 * m_containerId when it is not empty (the "container" property, or the id looked up when the
	 * target was set); otherwise looked up from m_targetID on this call.
	 */
	public String getContainerId()
	{
		if (0 < m_containerId.length())
			return m_containerId;
		return getContainerId(m_targetID);
	}

	public boolean setInnerProperty(Object pInnerObj)
	{
		return true;
	}
	
	/**
	 * Order matters: "target" overwrites m_containerId with the looked-up id, so a "container"
	 * value only stays if it is set after "target". Always returns true.
	 */
	public boolean setProperty(String aPropertyName, String aPropertyValue)
	{
		if (aPropertyName.equals("target"))
		{
			m_targetID = aPropertyValue;
			m_containerId = getContainerId(m_targetID);
		}
		if (aPropertyName.equals("container"))
			m_containerId = aPropertyValue;
		return true;
	}
	
	public boolean initObject() { return true; }

	public String getId()
	{
		return "";
	}
}
