/*
 * Holds one title's id, number, next-title number and video size, filled from name/value pairs
 * through setProperty, and formats the title numbers as five-digit strings.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Dimension;

public class CTitle implements ISetProperty {
	private static final String VERSION_CTitle = "ver.1.0.0.0";
    private String m_ID = "";
    private int m_titleNo = -1;
    private int m_nextTitleNo = -1;
    /**
     * getVideoDimension returns this object itself, so changes made through it change the title;
     * it stays 0 by 0 until videoWidth and videoHeight are set.
     */
    Dimension m_videoDimension = new Dimension( 0, 0 );
    
    public CTitle (  )
    {
    }
    
    public CTitle( String id, int curNo, int nextNo )
    {
    	m_ID = id;
    	m_titleNo = curNo;
    	m_nextTitleNo = nextNo;
    }
    
  	public boolean setInnerProperty( Object obj )
  	{
  		return true;
  	}

  	/**
  	 * Numeric values go through Integer.parseInt, which throws NumberFormatException for
  	 * non-numeric text; unknown names are ignored.
  	 */
  	public boolean setProperty( String name, String val )
  	{
  		if ( name.equals("id") ) {
  			m_ID = val;
  		}else if( name.equals("titleNo") )
  			m_titleNo = Integer.parseInt(val);
  		else if ( name.equals("nextTitleNo") )
  			m_nextTitleNo = Integer.parseInt(val);
  		else if ( name.equals("videoWidth") )
  			m_videoDimension.width = Integer.parseInt(val);
  		else if ( name.equals("videoHeight") )
  			m_videoDimension.height = Integer.parseInt(val);
  			
  		return true;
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
  	 * Pads to five digits: 7 gives '00007', 42 gives '00042' and 123 gives '00123'. A value of
  	 * 1000 or more fails the assertion and yields '00000'.
  	 */
  	protected String m_getTtileNoId( int no )
  	{
  		String strNo = "00000";
  		if ( no < 10 ) {
  			strNo = "0000" + Integer.toString(no);
  		}
  		else if ( no < 100 ) {
  			strNo = "000" + Integer.toString(no);
  		}
  		else if ( no < 1000 ) {
  			strNo = "00" + Integer.toString(no);
  		}
  		else {  			
  			DebugOut.assertTrue(false);  			
  		}
  		return strNo;
  	}
  	
  	public int getTitleNo(){
  		return m_titleNo;}
  	
  	public String getTitleNoId()
  	{
  		if ( m_titleNo < 0 )
  		{
  			DebugOut.assertTrue(false);
  			return "00000";
  		}
  		else 
  			return m_getTtileNoId(m_titleNo);
  	}
  	
  	public String getNextTitleNoId()
  	{
  		// Unlike the current title number, a next number of 0 counts as unset.
  		if ( 0 >= m_nextTitleNo )
  		{
  			DebugOut.assertTrue(false);
  			return "00000";
  		}
  		else 
			return m_getTtileNoId(m_nextTitleNo);	
  	}
  	
  	public int getNextTitleNo(){
  		return m_nextTitleNo;}
  	
  	public Dimension getVideoDimension(){
		return m_videoDimension;}
}
