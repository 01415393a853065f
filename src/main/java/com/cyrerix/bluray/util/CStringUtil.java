/*
 * Converts between underscore-separated element names and StringIdentifyInfo fields:
 * identifyString reads a layer, a type and an index out of a name, and getIdentifyString writes a
 * name back from those fields.
 */
package com.cyrerix.bluray.util;

import java.util.StringTokenizer;

/**
 * string identification functions
 */
public class  CStringUtil
{
	private static final String VERSION_CStringUtil = "ver.1.0.0.0";
	
	/**
	 * get the SceneIdentifyInfo structure.
	 *
	 * @param  str      the name identification (L0_SCENE_CHAIRS_NEXT).
	 * @param  out_Info
	 * @return true
	 */
	public static boolean identifyString( String str, StringIdentifyInfo out_Info )
	{
		// Tokens are matched one by one, and a later token overwrites what an earlier one set;
		// fields with no matching token keep their previous values. Example: 'L1_TEXT_3' sets
		// layer 18, type 2 and index 2.
		StringTokenizer st = new StringTokenizer( str, "_" );
		int num = -1;
		String strPart = null;
		while( st.hasMoreTokens() )
		{
			strPart = st.nextToken();
			if ( strPart.equalsIgnoreCase( "SCENE" ))
				out_Info.m_Type = 1;
			else if ( strPart.equalsIgnoreCase( "TEXT" ))
				out_Info.m_Type = 2;
		    	else if ( strPart.equalsIgnoreCase( "DECORATION" ))
		    		out_Info.m_Type = 3;
		    	else if ( strPart.equalsIgnoreCase( "NEXT" ))
		    		out_Info.m_Type = 4;
		    	else if ( strPart.equalsIgnoreCase( "PREVIOUS" ))
		    		out_Info.m_Type = 6;
		    	else if ( strPart.equalsIgnoreCase( "L0" ))
		    		out_Info.m_nLayer = 17;
		    	else if ( strPart.equalsIgnoreCase( "L1" ))
		    		out_Info.m_nLayer = 18;
		    	else if ( strPart.startsWith( "T" ) && -1 != (num=parseIndex(strPart.substring(1))) ){
		    		// A token of 'T' plus a number, such as 'T2', sets layer 19 with that number
		    		// as the L2 index. The 'T' test is case-sensitive, and 'TEXT' is matched
		    		// earlier.
		    		out_Info.m_nLayer = 19;
		    		out_Info.m_nL2Index = num;		    		
		    	}
		    	else if ( strPart.equalsIgnoreCase("TITLEDECORATION"))
		    		out_Info.m_Type = 20;
		    	else if ( strPart.equalsIgnoreCase("TITLENUMBER"))
		    		out_Info.m_Type = 21;
		    	else if ( strPart.equalsIgnoreCase("PHOTODECORATION"))
		    		out_Info.m_Type = 22;
		    	else if ( strPart.equalsIgnoreCase("PHOTONUMBER"))
		    		out_Info.m_Type = 23;
		    		
		    	// Every token is also tried as a number and stored one lower, so '3' gives index
		    	// 2.
		    	try{
		    		out_Info.m_nIndex = Integer.parseInt(strPart) - 1;
		    	}catch( NumberFormatException e ){
		    		// not a numeric token
		    	}
		}
		return true;
	}
	
	/**
	 * parse and get the int value.
	 *
	 * @param  srcStr      the string.
	 * @return the value, or -1 if it is not a number.
	 */
	public static int parseIndex( String srcStr )
	{
		// Returns -1 for any text that is not an integer, null included, so an input of '-1' gives
		// the same result as text that cannot be parsed.
		int val = -1;
		try{
			val = Integer.parseInt( srcStr );
		}catch( NumberFormatException e ){}
		return val;
	}
	
	/**
	 * create the identify to string name.
	 *
	 * @param  ifo
	 * @return
	 */
	public static String getIdentifyString( StringIdentifyInfo ifo )
	{
		// Rebuilds 'layer_type_index+1' for layers 17 to 19 and types 1, 2, 3, 4 and 6; other
		// values leave their part empty, so types 20 to 23 give names like 'L0__1'.
		StringBuffer buf = new StringBuffer();
		String strLayer = new String();
		switch( ifo.m_nLayer )
		{
			case 17 : strLayer = "L0"; break;
			case 18 : strLayer = "L1"; break;
			case 19 : strLayer = "T" + ifo.m_nL2Index; break;
		}
		buf.append( strLayer );
		buf.append( "_" );	
		String strType = new String();
		switch( ifo.m_Type )
		{
			case 1: 				strType = "SCENE"; break;
			case 2: 				strType = "TEXT"; break;
			case 3: 				strType = "DECORATION"; break;
			case 4: 				strType = "NEXT"; break;
			case 6:					strType = "PREVIOUS"; break;
		}
		buf.append( strType );
		buf.append( "_" );
		buf.append( ifo.m_nIndex + 1);
		return new String(buf);
		
	}
}
