/*
 * Keeps the CTitle objects passed to setInnerProperty in insertion order, ignoring other objects.
 * It looks titles up by id or title number and follows each title's next number to get the next
 * title.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.util.ArrayList;
import java.util.Iterator;

public class CTitlelist implements ISetProperty {
	private static final String VERSION_CTitlelist = "ver.1.0.0.0";
    private String m_ID = "";
    private ArrayList m_titles = new ArrayList();
    
    /**
     * Returns the number of the first title with this id; with no match the assertion fails and 0
     * is returned.
     */
    public int getTitleNo( String id )
  	{
    	int titleNo=0;
  		DebugOut.assertTrue( titleNo >= 0 );
  		CTitle obj = null;
    	for( Iterator ite = m_titles.iterator(); ite.hasNext(); )
    	{
    		CTitle cur = (CTitle)ite.next();
 			if ( cur.getId().equals(id) ){
 				obj = cur;
 				titleNo = obj.getTitleNo();
 				break;
 			}
  		}	
  		DebugOut.assertTrue( null != obj );
  		return titleNo;
  	}
    
    /**
     * Finds the first title with this number, or returns null when none matches, which getTitle
     * passes on to its callers.
     */
    protected CTitle m_getTitle( int no )
  	{
  		DebugOut.assertTrue( no >= 0  );
  		CTitle obj = null;
    	for( Iterator ite = m_titles.iterator(); ite.hasNext(); )
    	{
    		CTitle cur = (CTitle)ite.next();
 			if ( no == cur.getTitleNo() ){
 				obj = cur;
 				break;
 			}
  		}	
  		DebugOut.assertTrue( null != obj );
  		return obj;
  	}
    
  	public boolean setInnerProperty( Object obj )
  	{
  		if ( obj instanceof CTitle ){
  			m_titles.add(obj);
  		}
  		return true;
  	}

  	public boolean setProperty( String name, String val )
  	{
  		if ( name.equals("id") ) {
  			m_ID = val;
  		}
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
  	
  	public CTitle getFirstTitle()
  	{
  		CTitle obj = null;
  		// An empty list yields a new 'NullTitle' placeholder with both numbers 0.
  		if ( 0 < m_titles.size() )
  			obj = (CTitle)m_titles.get(0) ;
  		else{
  			obj = new CTitle("NullTitle", 0, 0);
  			DebugOut.assertTrue(false);
  		}
  		return obj;
  	}
  	
  	public CTitle getNextTitle( int cur )
  	{
  		CTitle obj = null;
  		CTitle out = null;
  		for( Iterator ite = m_titles.iterator(); ite.hasNext(); )
    	{
    		obj = (CTitle)ite.next();
 			if ( cur == obj.getTitleNo() ){
 				// Looks up the found title's next number, e.g. titles 1 (next 2) and 2 (next 1)
 				// give title 2 for cur 1. If either lookup fails, a 'NullTitle' placeholder is
 				// returned.
 				out = m_getTitle(obj.getNextTitleNo() );
 				break;
 			}
  		}	
  		if ( null == out )
  		{
  			DebugOut.assertTrue(false);
  			out =  new CTitle("NullTitle", 0, 0);
  		}
  		return out;
  	}
  	
  	/**
  	 * @param   no title number
  	 */
  	public CTitle getTitle( int no )
  	{
  		return m_getTitle(no);
  	}
  	
}
