/*
 * Holds a parsed XML tree as a root node plus a separate meta node, and logs both for debugging.
 */
package com.cyrerix.bluray.util;

import java.util.ArrayList;

public class CXMLDocument {
    @SuppressWarnings("unused")
    private static final String VERSION_CXMLDocument = "ver.1.0.0.0";
    
    protected CXMLNode m_RootNode = new CXMLNode();
    protected CXMLNode m_MetaNode = new CXMLNode();
    
    public CXMLDocument(){
	}
    
    public CXMLNode getRootNode(){
	    return m_RootNode;
	}
    
    public CXMLNode getMetaNode(){
    	return m_MetaNode;
    }
    
    public void dumpAllNode(){
    	
    	m_MetaNode.dump();
    	m_RootNode.dump();
    	// root.dump already walks all descendants, so this loop logs each direct child's subtree a
    	// second time.
    	ArrayList childs = m_RootNode.getChildNodeList();
    	for(int i=0;i<childs.size();i++){
    		CXMLNode node = (CXMLNode)childs.get(i);
    		node.dump();
    	}
    }
}
