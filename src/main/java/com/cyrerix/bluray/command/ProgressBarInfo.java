/*
 * Holds the settings for one progress bar part, filled in through property callbacks. The "target"
 * property resolves a layout component by id, and "type" maps a part name to one of the constants.
 * Other property names are ignored, and every call returns true.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;

import java.awt.Component;
import java.util.Hashtable;

public class ProgressBarInfo implements ISetProperty{
	/**
	 * 此Class的版本號
	 */
		private static final String VERSION_ProgressBarInfo = "ver.1.0.0.0";

	public static final int NULL_TYPE    = -1;
	public static final int BG_BEGIN_IMG = 0;
	public static final int BG_MID_IMG   = 1;
	public static final int BG_END_IMG   = 2;
	public static final int FG_IMG       = 3;
	public static final int PLAY_BTN     = 4;
	public static final int STOP_BTN     = 5;
	public static final int PAUSE_BTN    = 6;
	private String m_ID = "";
	private Component m_target = null;
	/**
	 * The table is static and shared by all instances. Each constructor refills it with the same
	 * four names, so no name maps to PLAY_BTN, STOP_BTN or PAUSE_BTN.
	 */
	private static Hashtable      m_typeMap = new Hashtable();
	private int m_type = NULL_TYPE;
	public ProgressBarInfo()
	{
		m_typeMap.put("BG_BEGIN_IMG",new Integer(BG_BEGIN_IMG));
		m_typeMap.put("BG_MID_IMG",new Integer(BG_MID_IMG));
		m_typeMap.put("BG_END_IMG",new Integer(BG_END_IMG));
		m_typeMap.put("FG_IMG",new Integer(FG_IMG));
	}
	public boolean setInnerProperty(Object pInnerObj){return true;}

	public boolean setProperty(String aPropertyName,String aPropertyValue)
	{
		if (aPropertyName.equals("target"))
		{
			m_target= CElementCreator.getInstance().queryLayoutComponentByID(aPropertyValue);
		}
	 	else if (aPropertyName.equals("type"))
	 		m_type = parseType(aPropertyValue);
		return true;
	}
	public boolean initObject(){ return true;}
   public String getId(){ return m_ID; }

	/**
	 * An unknown name passes false to DebugOut.assertTrue and, if that call returns, yields
	 * NULL_TYPE (-1). For example, "FG_IMG" gives 3.
	 */
	protected int parseType(String aTypeName)
	{
		int iType = NULL_TYPE;
	 	Integer iValue = (Integer)m_typeMap.get(aTypeName);
		DebugOut.assertTrue(null!=iValue);
		if(null!=iValue)
		iType = iValue.intValue();
		return iType;
	}

	public Component getTarget()
	{
		return m_target;
	}
	public int getType()
	{
		return m_type;
	}
}
