/*
 * Holds a button's position, size, three image paths and three texts as public fields. They can be
 * set to defaults, copied field by field from another instance, or parsed from a
 * semicolon-delimited string.
 */
package com.cyrerix.bluray.uielement;

import java.util.ArrayList;

public class ButtonData
{
	private static final String VERSION = "ver.1.0.0.0";

	public ButtonData()
	{
		m_x = 0;
		m_y = 0;
		m_Width = 0;
		m_Height = 0;
		m_strimageNormal = null;
		m_strimageFocus = null;
		m_strimagrAction = null;
		m_TextNormal = null;
		m_TextFocus = null;
		m_TextAction = null;
	}
	/**
	 * A shallow copy. The String fields share the same objects, which is harmless because Strings
	 * are immutable.
	 */
	public ButtonData(ButtonData data)
	{
		m_x = data.m_x;
		m_y = data.m_y;
		m_Width = data.m_Width;
		m_Height = data.m_Height;
		m_strimageNormal = data.m_strimageNormal;
		m_strimageFocus = data.m_strimageFocus;
		m_strimagrAction = data.m_strimagrAction;
		m_TextNormal = data.m_TextNormal;
		m_TextFocus = data.m_TextFocus;
		m_TextAction = data.m_TextAction;
	}
	
	// Parses a ';'-terminated list of ten fields.
	public ButtonData(String data) {
		ArrayList list = new ArrayList();
		int pre = 0;
		for( int i=0; i<data.length(); i++ ) {
			if( ';' == data.charAt(i)) {
				String tmp = data.substring(pre, i);
				list.add(tmp);
				// Moves past the ';', so an empty field between two separators, as in ";;",
				// becomes an empty string.
				pre = i+1;
			}
		}
		
		this.m_x = Integer.parseInt(list.get(0).toString());
		this.m_y = Integer.parseInt(list.get(1).toString());
		this.m_Width = Integer.parseInt(list.get(2).toString());
		this.m_Height = Integer.parseInt(list.get(3).toString());
		this.m_strimageNormal = list.get(4).toString();
		this.m_strimageFocus = list.get(5).toString();
		this.m_strimagrAction = list.get(6).toString();
		this.m_TextNormal = list.get(7).toString();
		this.m_TextFocus = list.get(8).toString();
		this.m_TextAction = list.get(9).toString();
	}
	
	public int m_x;
	public int m_y;
	public int m_Width;
	public int m_Height;
	public String		m_strimageNormal;
	public String		m_strimageFocus;
	public String		m_strimagrAction;
	public String		m_TextNormal;
	public String		m_TextFocus;
	public String		m_TextAction;
}
