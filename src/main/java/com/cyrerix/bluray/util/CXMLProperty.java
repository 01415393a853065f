/*
 * A plain name and value pair, the attribute type stored in a CXMLNode's property list; the
 * no-argument constructor leaves both fields null.
 */
package com.cyrerix.bluray.util;

public class CXMLProperty {
    @SuppressWarnings("unused")
    private static final String VERSION_CXMLProperty = "ver.1.0.0.0";
    
    public String m_Name;
    public String m_Value;

    
    public CXMLProperty(){
	}
    
    public CXMLProperty(String name, String value){
    	m_Name = name;
    	m_Value = value;
	}
    
}
