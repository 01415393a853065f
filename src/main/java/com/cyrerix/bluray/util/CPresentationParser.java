/*
 * Builds a CXMLDocument tree from presentation markup read from a file or a string. readSection
 * pulls one tag at a time, from '<' to the next '>', and checkSectionType classifies it.
 * createXMLDocument then uses that type to fill the meta node, the root node or a new child node
 * through createNode, which splits the tag into a name, an id and name/value properties. A
 * parentNode cursor moves down on each opening tag and back up on each closing tag, so nesting
 * follows tag order. Text between tags and comment sections are dropped, and each parse replaces
 * the previous document.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * parse the presentation file.
 */
public class  CPresentationParser
{	
	private static final String VERSION_CPresentationParser = "ver.1.0.0.1";
	
	/**
	 * Set to a fresh document at the start of every createXMLDocument call, even when that parse
	 * later returns false; null until the first parse.
	 */
	protected	CXMLDocument            m_Document = null;
        
        
        /**
         *  section type 
         */
        public static final int SECTYPE_unknow      = 0;
        /**
         * These are the values checkSectionType returns; createXMLDocument's switch acts on meta,
         * root, begin, end and complete, and skips unknown and comment sections.
         */
        public static final int SECTYPE_meta        = 1;
        public static final int SECTYPE_root        = 2;
        public static final int SECTYPE_comment     = 3;
        public static final int SECTYPE_begin       = 4;
        public static final int SECTYPE_end         = 5;
        public static final int SECTYPE_complete    = 6;

	public CXMLDocument	getDocument( ) { return m_Document; }
	
	/**
	 * load the presentation file.
	 *
	 * @param  filename  the file name.
	 * @return true if the document was created
	 */
	public boolean	loadPresentationFile( String filename )
	{
                BufferedReader lpReader = null;
                // The name is resolved to a full path by DataAccessManager. A missing file is
                // logged and reported as false before any document is built, so the previous
                // document stays in place.
                String fullPath = DataAccessManager.getFullFilePath(filename);
                try{
                        lpReader = new BufferedReader( new FileReader(fullPath) );
                }catch( FileNotFoundException e ){
                        DebugOut.showMessageToBuffer("ERROR : File not found " + filename);
                        return false;
                }
                
		// The reader is closed whether or not parsing succeeded; a failure to close is ignored and
		// does not change the result.
		boolean bCreated = createXMLDocument( lpReader );
		try{
			lpReader.close();
		}catch( IOException e ){}
		if ( false == bCreated )
			return false;
                System.out.println("\nload presentation file");
		
		return true;
	}
	
	/**
	 * create the CXMLDocument.
	 *
	 * @param  srcReader    the BufferedReader tree.
	 * @return true if the whole input was consumed
	 */
	protected boolean	createXMLDocument( BufferedReader srcReader )
	{
		// Creates the XML document root node.
		m_Document = new CXMLDocument();
		StringBuffer buf = new StringBuffer();
		// parentNode is the node that begin and complete sections attach to. It starts null, so a
		// root section must come before any element section.
		CXMLNode parentNode = null;
		CXMLNode node = null;
		CXMLNode newNode = null;
		int sType = 0;
		// Read the section.
		while ( true == readSection( srcReader, buf ) ) {
			String strBuf = new String(buf);
                        // The type is chosen on the raw tag text, e.g. '<item id="A"/>' is a
                        // complete section and '<item id="A">' a begin section.
                        sType = checkSectionType( strBuf );
                        switch ( sType ) {
                                case SECTYPE_unknow:
                                        break;
                                case SECTYPE_meta:
                                        node = m_Document.getMetaNode();
                                        createNode( buf, node );
                                        break;
                                // A root section resets the cursor to the document's root node and
                                // fills that node's name, id and properties rather than creating a
                                // new node.
                                case SECTYPE_root:
                                        parentNode = m_Document.getRootNode();
                                        node = parentNode;
                                        createNode( buf, node );
                                        break;
                                case SECTYPE_comment:
                                        break;
                                // An opening tag becomes a child of the cursor and then the cursor
                                // itself, so the following sections nest inside it until an end
                                // section.
                                case SECTYPE_begin:
                                        newNode = new CXMLNode();
                                        createNode( buf, newNode );
                                        parentNode.getChildNodeList().add( newNode );
                                        newNode.setParentNode( parentNode );
                                        parentNode = newNode;
                                        break;
                                case SECTYPE_end:
                                        // A closing tag moves the cursor up one level; its tag
                                        // name is not compared with the open node, so only the
                                        // count of end sections matters.
                                        parentNode = parentNode.getParentNode();
                                        break;
                                // A self-closing tag is added as a child but the cursor stays put,
                                // so it can have no children.
                                case SECTYPE_complete:
                                        newNode = new CXMLNode();
                                        createNode( buf, newNode );
                                        parentNode.getChildNodeList().add( newNode );
                                        newNode.setParentNode( parentNode );
                                        break;
                        }
			// readSection appends to the buffer, so it is emptied before the next section is read.
			buf.delete(0,  buf.length());
		}
		
		boolean bOk = true;	
		// verify 
		try{
			// The loop stops on end of input or on a read error. Another read returning -1
			// confirms end of input, while a read that throws or still yields data makes the
			// result false.
			if ( -1 != srcReader.read() )
				bOk = false;
		}catch( Exception e ){
			bOk = false;
		}
		return bOk;
	}

	/**
	 * Create the XML node from StringBuffer.
	 *
	 * @param  e    buffer containing the XML node info.
	 * @param  outNode    XMLnode
	 * @return true
	 */
	protected boolean	createNode( StringBuffer e, CXMLNode outNode  )
	{
                // Splits one tag into the node's name, id and properties. The first token after
                // '<' is the name, and each later name=value token becomes a property, except
                // 'id', which sets the node's id. Example: '<button id="B1" x="10"/>' gives name
                // 'button', id 'B1' and one property x with value '10'.
                StringBuffer val = new StringBuffer();
                int totalCount = e.length();
                char tmpChar;
                int sbOffset = 32;
                boolean sFlag = false;
                boolean nodeNameFlag = false;
                boolean nodePropertyFlag = true;
                int i;

                for( i=0; i<totalCount; i++ ) {
                        tmpChar = e.charAt(i);
                        switch( tmpChar ){
                                // Marks the next completed token as the node name.
                                case '<':
                                        nodeNameFlag=true;
                                        break;
                                // Quotes are not kept; they only toggle whether '/', '>' and
                                // spaces count as part of a value, and both quote kinds share one
                                // flag.
                                case '"':
                                case '\'':
                                        sFlag = (sFlag==false) ? true : false;
                                        break;
                                // '?' is dropped everywhere, inside quotes too, so '<?xml ...?>'
                                // is read like an ordinary tag.
                                case '?':
                                        break;
                                // Inside quotes '/' and '>' are appended to the value; outside
                                // quotes they end the token like a space, which handles the '/>'
                                // and '>' at a tag's end.
                                case '/':	
                                case '>':
                                        if ( sFlag == true ) {
                                                val.append(tmpChar);
                                                break;
                                        }
                                        // outside quotes these end the current token like a space
                                case ' ':
                                        // A space inside quotes is dropped without ending the
                                        // token. Outside quotes, a non-empty token is taken as the
                                        // name if one is still expected, else as a property.
                                        if ( sFlag == false ) {
                                                int ln = val.length();
                                                if ( ln > 0 ) {
                                                        if ( nodeNameFlag == true ){
                                                                outNode.m_Name = val.toString();
                                                                val.delete(0,ln);
                                                                nodeNameFlag = false;
                                                        }
                                                        else{
                                                                int ff= val.toString().indexOf("=");
                                                                // A token without '=', or ending in '=', stays in
                                                                // the buffer so it joins the next one. This lets 'x
                                                                // = "10"' build up to 'x=10' across its spaces
                                                                // before it is split.
                                                                if ( -1 == ff || (ff==ln-1))
                                                                        continue;
                                                                else{
                                                                        // The split is at the first '=', so 'a=b=c' gives
                                                                        // name 'a' and value 'b=c'.
                                                                        String lhs = val.substring(0,ff);//ff=name ; ff+1=value
                                                                        String rhs = val.substring( ff+1, ln );
                                                                        val.delete(0,ln);
                                                                        // The id attribute is stored as the node's id and is
                                                                        // not added to the property list.
                                                                        if ( lhs.equals( "id" ) ) {
                                                                                outNode.m_ID = rhs;
                                                                        }else{
                                                                                CXMLProperty prop = new CXMLProperty( lhs, rhs );
                                                                                outNode.getPropertyList().add(prop);
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                        break;
                                // All other characters, tabs and line breaks included, go into the
                                // current token.
                                default:
                                        val.append(tmpChar);
                                        break;
                        }
                }

                return true;
	}
	
	/**
	 * Read the presentation file section.
	 *
	 * @param  srcReader    the BufferedReader tree.
	 * @param  line    StringBuffer
	 * @return false if meet EOF
	 */
	protected boolean	readSection( BufferedReader srcReader, StringBuffer line )
	{
		// Reads the next tag into line, from '<' up to and including the next '>', skipping any
		// characters before the '<'. Returns false on end of input or a read error, leaving any
		// partly read tag in line.
		int u;
		char c = ' ';
		boolean lineOK = false;
		
		// Any '>' ends the section, whether or not it is inside quotes.
		while ( c != '>' )
		{
			try {
				u = srcReader.read();
			}catch( IOException e ){
				return false;
			}
			if(u==-1) //EOF
				return false;
			c=(char) u;
			switch( c ){
				// A '>' seen before any '<' also ends the loop, giving an empty section that
				// checkSectionType reports as unknown.
				case '>':
					if ( true == lineOK ) {
						line.append(c);
					}
					lineOK = false;
					continue;
				// No break: the '<' falls through to default so it is kept as the section's first
				// character.
				case '<':
					lineOK = true;
				default:
					
					if ( lineOK == true ) {
						line.append(c);
					}
					break;
			}			              
		}
		return true;
	}
        
        /**
	 * Check section type.
	 *
	 * @param  str
         * @return Type ID
	 */
        protected int	checkSectionType( String str )
	{
                // The checks run in this order and the first match wins, e.g. '<?xml ...?>' is
                // meta even though it also contains '<', and '<!-- x -->' is a comment before the
                // '</' test is reached.
                int index = 0;
                if(  -1 != (index =str.indexOf("<?")) ) {      // <? 
                        return SECTYPE_meta;
                }
                else if(  -1 != (index =str.indexOf("<root ")) ) { // <root
                        return SECTYPE_root;
                }
                else if( -1 != (index =str.indexOf("<!--")) ) { // <!--
                        return SECTYPE_comment;
                }
                else if( -1 != (index =str.indexOf("</")) ) { // </
                        return SECTYPE_end;
                }
                else if( (-1 != (index =str.indexOf("<"))) && -1 != (index =str.indexOf("/>")) ){ // < ... />
                        return SECTYPE_complete;
                }
                else if( -1 != (index =str.indexOf("<")) ){        // <
                        return SECTYPE_begin;
                }
                // Reached when the text has no '<', as with the empty section readSection yields
                // for a stray '>'.
                return SECTYPE_unknow;
        }
        
        /**
         * load presentation string from xml tree
         *
         * @param  str       the whole presentation XML string (snapShot).
         * @return true if the document was created
         */
        public boolean loadPresentationXmlString( String str )
        {
                // Parses an in-memory presentation string the same way as a file. If building the
                // reader throws, lpReader stays null and false is returned without touching the
                // current document.
                BufferedReader lpReader = null;
                boolean HasEOF = true;
                try{
                        lpReader = new BufferedReader( new StringReader(str) );
                }catch( Exception e ){
                        DebugOut.showMessageToBuffer("ERROR : LoadPresentation()");
                        HasEOF = false;
                }
                boolean isOK = false;
                if ( null != lpReader ) {
                        isOK = createXMLDocument( lpReader );
                }
                return isOK;
        }

}
