/*
 * Holds the settings for a magnifier command, filled in through property callbacks. The "target"
 * property resolves a layout component by id, and "type" maps a name through a shared table to a
 * ratio. getRatio and getType both return that same ratio.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;

import java.awt.Component;
import java.util.Hashtable;

public class MagnifierInfo implements ISetProperty{
	/**
	 * 此Class的版本號
	 */
		private static final String VERSION_MagnifierInfo = "ver.1.0.0.0";

	private String m_ID = "";
	private Component m_target = null;
	private int m_ratio = 1;
	/**
	 * The table is static and shared by all instances. Each constructor call puts the same nine
	 * keys again, so refilling it only replaces equal values.
	 */
	private static Hashtable      m_ratioMap = new Hashtable();
	public static final int NOTSUPPORT_IMG  = 100;
	public static final int NAV_MAP         = 101;
	public static final int NAV_MAP_SCOPE   = 102;
	public MagnifierInfo()
	{
		m_ratioMap.put("RATIO_1_IMG",new Integer(1));
		m_ratioMap.put("RATIO_2_IMG",new Integer(2));
		m_ratioMap.put("RATIO_3_IMG",new Integer(3));
		m_ratioMap.put("RATIO_4_IMG",new Integer(4));
		m_ratioMap.put("RATIO_5_IMG",new Integer(5));
		m_ratioMap.put("RATIO_6_IMG",new Integer(6));
		m_ratioMap.put("RATIO_7_IMG",new Integer(7));
		m_ratioMap.put("RATIO_8_IMG",new Integer(8));
		m_ratioMap.put("NOTSUPPORT_IMG",new Integer(NOTSUPPORT_IMG));
	}
	public boolean setInnerProperty(Object pInnerObj){return true;}

	public boolean setProperty(String aPropertyName,String aPropertyValue)
	{
		if (aPropertyName.equals("target"))
		{
			m_target= CElementCreator.getInstance().queryLayoutComponentByID(aPropertyValue);
		}
		else if (aPropertyName.equals("type"))
		m_ratio = parseType(aPropertyValue);
			
		return true;
	}
	
	public boolean initObject(){ return true;}
  public String getId() { return m_ID; }
	/**
	 * Names missing from the table give ratio 1. For example, "RATIO_3_IMG" gives 3 and
	 * "NOTSUPPORT_IMG" gives 100.
	 */
	protected int parseType(String aTypeName)
	{
	int ratio = 1;
	Integer iValue = (Integer)m_ratioMap.get(aTypeName);
	if(null!=iValue)
	{
		ratio = iValue.intValue();
	}
	return ratio ;
	}

	public Component getTarget()
	{
		return m_target;
	}
	public int getRatio()
	{
		return m_ratio;
	}
	public int getType()
	{
		return m_ratio;
	}
}
