/*
 * A tree node of a parsed XML document, with a name, an ID that starts as an empty string, a
 * parent link, child nodes and CXMLProperty attributes. The getters return the live lists, so
 * callers build the tree by adding to them. The parent link is set separately through
 * setParentNode.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import java.util.ArrayList;

public class CXMLNode {
    @SuppressWarnings("unused")
    private static final String VERSION_CXMLNode = "ver.1.0.0.0";
    
    public String m_Name;
    public String m_ID;
    protected CXMLNode m_ParentNode = null;
    protected ArrayList m_ChildNodeList = new ArrayList();
    protected ArrayList m_PropertyList = new ArrayList();
    
    public CXMLNode(){
    	m_ID = "";
	}
    
    public ArrayList getChildNodeList(){
        return m_ChildNodeList;
    }
    
    /**
     * Linear search that returns the first child whose name equals the argument, or null when none
     * does.
     */
    public CXMLNode getChildNode(String name){
        CXMLNode childNode;
	    
	    for(int i=0;i<m_ChildNodeList.size();i++){
	        childNode = (CXMLNode)m_ChildNodeList.get(i);
	        	if(childNode.m_Name.equals(name)){
	        		return childNode;
	        	}
	    }
	    return null;
	}
    
    public ArrayList getPropertyList(){
        return m_PropertyList;
    }
    
    public CXMLProperty getProperty(String name){
        CXMLProperty property;
        
        for(int i=0;i<m_PropertyList.size();i++){
	        property = (CXMLProperty)m_PropertyList.get(i);
	        	if(property.m_Name.equals(name)){
	        		return property;
	        	}
	    }
        
        return null;
    }
    
    public void setParentNode(CXMLNode node){
    	m_ParentNode = node;
    }
    
    public CXMLNode getParentNode(){
        return m_ParentNode;
    }
    
    /**
     * Logs this node, then recurses into each child in turn, giving a depth-first, pre-order
     * listing.
     */
    public void dump(){
    	
    	DebugOut.showMessage(this, DebugOut.MSG_INFO, m_Name+"  "+m_ID);
    	
    	for(int i=0;i<m_ChildNodeList.size();i++){
	        ((CXMLNode)m_ChildNodeList.get(i)).dump();
	    }
    }
}
