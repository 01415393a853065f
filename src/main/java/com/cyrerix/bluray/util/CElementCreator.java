/*
 * Builds the application's object tree from a parsed XML document. Each element tag is mapped
 * through m_ClassMap to a class name, and that class is loaded and instantiated by reflection. The
 * resulting objects are configured through ISetProperty and nested into their parents.
 * createElements drives the process section by section and hands each section to a recursive
 * walker. The walkers record objects by ID into shared maps and lists, which later lookups such as
 * queryLayoutObjectByID, queryCommandByID and queryLayoutContainer read, and clear empties that
 * recorded state.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.BasicContainer;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.jar.Attributes;

import org.havi.ui.HScene;

//create element by tag
public class CElementCreator 
{
	private static final String VERSION_CElementCreator = "ver.1.0.0.3";
    protected HashMap m_ObjectMap;						//Include the element of  layout 
    //Key: ID string, Value: element object
    protected HashMap m_CommandMap;
    /**
     * Filled only by createControlChildElement and keyed by element ID; elements with an empty ID
     * are not recorded.
     */
    protected HashMap m_ControlMap;
    //record all the container
    protected java.util.ArrayList m_ContainerList;
    /**
     * Created lazily by getInstance; the constructor is protected, so other code normally goes
     * through getInstance.
     */
    private static CElementCreator m_Singleton = null;
    protected ArrayList m_Titlelist;
    /**
     * Set from ResourceManager.getInstance only when the document has a resourcelist section;
     * until then queryResourceById finds nothing.
     */
    protected ResourceManager m_ResourcemManager;
    
    // Map between the Element name and the class name.
    protected Attributes m_ClassMap;
    {
    	// Instance initializer, run before the constructor body, so the tag table is filled for
    	// every instance, subclasses included. Attributes compares keys without regard to case, so
    	// tag names match case-insensitively. Several tags share one class; for example, every
    	// calendar page tag maps to CalendarPage.
    	m_ClassMap = new Attributes();
    	m_ClassMap.putValue("container", "com.cyrerix.bluray.uielement.LayoutContainer");
    	m_ClassMap.putValue("scrollcontainer", "com.cyrerix.bluray.uielement.ScrollContainer");
    	m_ClassMap.putValue("scenebutton", "com.cyrerix.bluray.uielement.SceneButton");
    	m_ClassMap.putValue("decoration", "com.cyrerix.bluray.uielement.Decoration");
    	m_ClassMap.putValue("scrollinfo", "com.cyrerix.bluray.uielement.ScrollInfo");
    	m_ClassMap.putValue("graphicbutton", "com.cyrerix.bluray.uielement.BasicGraphicButton");
    	m_ClassMap.putValue("trigger", "com.cyrerix.bluray.util.CTrigger");
    	m_ClassMap.putValue("showhidemenu", "com.cyrerix.bluray.command.CommandShowHideMenu");
    	m_ClassMap.putValue("animation", "com.cyrerix.bluray.command.CommandRunAnimation");
    	m_ClassMap.putValue("ani_container", "com.cyrerix.bluray.animation.AnimationContainer");
    	m_ClassMap.putValue("shape", "com.cyrerix.bluray.animation.AnimateShape");
    	m_ClassMap.putValue("rectangle", "com.cyrerix.bluray.uielement.BasicRectangle");
    	m_ClassMap.putValue("use", "com.cyrerix.bluray.util.CUseCommand");
    	m_ClassMap.putValue("focuscontrol", "com.cyrerix.bluray.command.CommandMoveKeyFocus");
    	m_ClassMap.putValue("focusitem", "com.cyrerix.bluray.command.FocusItem");
    	m_ClassMap.putValue("eventhandler", "com.cyrerix.bluray.util.EventHandler");
    	m_ClassMap.putValue("key_event", "com.cyrerix.bluray.util.KeyEventID");
    	m_ClassMap.putValue("setproperty", "com.cyrerix.bluray.command.CommandSetProperty");
    	m_ClassMap.putValue("scrollcontainer2", "com.cyrerix.bluray.uielement.ScrollContainer2");
    	m_ClassMap.putValue("scrollholder", "com.cyrerix.bluray.uielement.ScrollHolder");
    	m_ClassMap.putValue("jumptitle", "com.cyrerix.bluray.command.CommandJumpTitle");
    	m_ClassMap.putValue("jumpchapter", "com.cyrerix.bluray.command.CommandJumpChapter");
    	m_ClassMap.putValue("playsound", "com.cyrerix.bluray.command.CommandPlaySound");
    	m_ClassMap.putValue("changeshape", "com.cyrerix.bluray.command.CommandShowHideMenu");
    	m_ClassMap.putValue("scalevideo", "com.cyrerix.bluray.command.CommandScaleVideo");
    	m_ClassMap.putValue("magnifier", "com.cyrerix.bluray.command.CommandMagnifier");
    	m_ClassMap.putValue("magnifierinfo", "com.cyrerix.bluray.command.MagnifierInfo");
    	m_ClassMap.putValue("progressbarinfo", "com.cyrerix.bluray.command.ProgressBarInfo");
    	m_ClassMap.putValue("progressbar", "com.cyrerix.bluray.command.CommandProgressBar");
    	m_ClassMap.putValue("property", "com.cyrerix.bluray.command.PropertyItem");
    	m_ClassMap.putValue("menuproperty", "com.cyrerix.bluray.command.CommandMenuProperty");
    	m_ClassMap.putValue("transparent", "com.cyrerix.bluray.animation.AnimateTransparent");
    	m_ClassMap.putValue("titlelist", "com.cyrerix.bluray.util.CTitlelist");
    	m_ClassMap.putValue("title", "com.cyrerix.bluray.util.CTitle");
    	m_ClassMap.putValue("resourcelist", "com.cyrerix.bluray.util.ResourceManager");
    	m_ClassMap.putValue("resourceset", "com.cyrerix.bluray.util.ResourceSet");
    	m_ClassMap.putValue("calendar", "com.cyrerix.bluray.command.CommandCalendar");
    	m_ClassMap.putValue("pageroot", "com.cyrerix.bluray.command.calendar.CalendarPage");
    	m_ClassMap.putValue("yearpage", "com.cyrerix.bluray.command.calendar.CalendarPage");
    	m_ClassMap.putValue("year", "com.cyrerix.bluray.command.calendar.YearData");
    	m_ClassMap.putValue("monthpage", "com.cyrerix.bluray.command.calendar.CalendarPage");
    	m_ClassMap.putValue("month", "com.cyrerix.bluray.command.calendar.MonthData");
    	m_ClassMap.putValue("daypage", "com.cyrerix.bluray.command.calendar.CalendarPage");
    	m_ClassMap.putValue("day", "com.cyrerix.bluray.command.calendar.DayData");
    	m_ClassMap.putValue("contentpage", "com.cyrerix.bluray.command.calendar.CalendarPage");
    	m_ClassMap.putValue("content", "com.cyrerix.bluray.command.calendar.ContentData");
    	m_ClassMap.putValue("titlecontent", "com.cyrerix.bluray.command.calendar.TitleContentData");
    	m_ClassMap.putValue("slideshowcontent", "com.cyrerix.bluray.command.calendar.SlideshowTitleContentData");
    	m_ClassMap.putValue("gridlayout", "com.cyrerix.bluray.uielement.CalendarGridLayout");
    	m_ClassMap.putValue("graphictext", "com.cyrerix.bluray.uielement.GraphicText");
    	m_ClassMap.putValue("scrollcontainer3", "com.cyrerix.bluray.uielement.ScrollContainer3");
    	m_ClassMap.putValue("anchor", "com.cyrerix.bluray.uielement.Anchor");
    	m_ClassMap.putValue("informationtip", "com.cyrerix.bluray.uielement.InformationTip");
    	m_ClassMap.putValue("graphictext2", "com.cyrerix.bluray.uielement.GraphicText2");
    }            
    
    /**
     * Only allocates the ID maps and the container list; the tag table comes from the instance
     * initializer, and the resource manager is attached later by createElements.
     */
    protected CElementCreator()
    {
        m_ObjectMap = new HashMap();
        m_CommandMap = new HashMap();
        m_ControlMap = new HashMap();
        m_ContainerList = new ArrayList();
    }

    
    /**
     * The first call creates the shared instance, and every later call returns that same object.
     */
    public static CElementCreator getInstance()
    {
        if(m_Singleton == null)
            m_Singleton = new CElementCreator();
            
         return m_Singleton;
    }
    
    // Create element objects by the name of them (defined in m_ClassMap).
    public Object createElement( String name )
    {
    	Class pClass = null;
		Method method = null;
    	Object obj = null;
    	// getValue runs outside the try. An unknown tag yields null, and Class.forName(null) then
    	// fails inside the try, so the method returns null. A tag containing characters that an
    	// Attributes name does not allow throws IllegalArgumentException to the caller.
    	String classname = m_ClassMap.getValue(name);
    	
    	try {
    		pClass = Class.forName(classname);
    		// Needs an accessible no-argument constructor. A class whose constructor is not
    		// accessible, such as one built on this class's own singleton pattern, raises
    		// IllegalAccessException and is handled below.
    		obj = pClass.newInstance();
    	} catch(IllegalAccessException ex) {
    		// No accessible constructor: fall back to the singleton accessor
    		try {
    			// getMethod finds only a public getInstance with no parameters. For a static
    			// method the receiver passed to invoke is ignored, so the class's shared instance
    			// is returned instead of a new object.
    			method = pClass.getMethod("getInstance", null);
    			obj = method.invoke(pClass, null);
    		} catch(Exception ex2) {
    			DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "" + ex2 + " " + name + " " + classname);
                return null;    			
    		}    		
       	} catch(Exception ex) {
       		// Any other failure, including a missing class or an exception thrown by the
       		// constructor, is logged with the tag and class name and returned as null.
       		DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "" + ex + " " + name + " " + classname);
            return null;
    	}
    	return obj;
    }
    
    // Create elements in the XML doc.
    public boolean createElements(CXMLDocument document, HScene scene) 
    {
        // Sections run in a fixed order. Debug logging comes first, so later messages go to the
        // chosen output. Resources come before layout, so queryLayoutObjectByID can already fall
        // back to resources. Then come layout, command, control, effect and finally the title
        // list. A false result from any step ends the walk with false.
        CXMLNode pNodeRoot = document.getRootNode();
        CXMLNode pNodeDebug = null;
        CXMLNode pNodeFirstPlay = null;
        CXMLNode pNodeResourceList = null;
        CXMLNode pNodeLayout = null;
        CXMLNode pNodeCommand = null;
        CXMLNode pNodeControl = null;
        CXMLNode pNodeEffect = null;
        CXMLNode pNodeTitlelist = null;
        
        pNodeDebug = pNodeRoot.getChildNode("debug");
        if(pNodeDebug != null)
        {
        	CXMLProperty pLog = pNodeDebug.getProperty("log");
            if(pLog != null)
            {
                // Values are compared exactly and case-sensitively; an unrecognised value leaves
                // the current log target unchanged.
                if(pLog.m_Value.equals("debugger"))
                    DebugOut.setLog(DebugOut.LOG_DEBUGGER);
                    
                if(pLog.m_Value.equals("screen"))	
                {
                    // The screen output is attached to the scene before the log mode is switched
                    // to it.
                    DebugOut.setScreen(scene, null);
                    DebugOut.setLog(DebugOut.LOG_SCREEN);
                }
                    
                if(pLog.m_Value.equals("systemout"))
                    DebugOut.setLog(DebugOut.LOG_SYSTEMOUT);
            }
        }
        
        // first play properties are read but not displayed
        pNodeFirstPlay = pNodeRoot.getChildNode("firstplay");
        if(pNodeFirstPlay != null)
        {
        	CXMLProperty pProperty;
        	pProperty = pNodeFirstPlay.getProperty("image");
            
            // A non-numeric x or y makes Integer.parseInt throw NumberFormatException, which is
            // not caught here and propagates out of createElements.
            pProperty = pNodeFirstPlay.getProperty("x");
            if(pProperty != null)
                Integer.parseInt(pProperty.m_Value);
                
            pProperty = pNodeFirstPlay.getProperty("y");
            if(pProperty != null)
                Integer.parseInt(pProperty.m_Value);
        }
        
        //create resource object element
        pNodeResourceList = pNodeRoot.getChildNode("resourcelist");
        if(null != pNodeResourceList)
        {
        	// The manager is a shared singleton configured in place. Following createChildElement,
        	// its ID and properties are applied and initObject runs before its resource children
        	// are created.
        	m_ResourcemManager = ResourceManager.getInstance();
        	if(!createChildElement(pNodeResourceList, m_ResourcemManager))	
        	{
        		DebugOut.showMessage("$$ fail in create resource elements $$");
        		return false;
        	}
        }
        
        //create layout
        pNodeLayout = pNodeRoot.getChildNode("layout");
        // A missing layout section is accepted, because the walker returns true for a null node. A
        // null parent makes every top-level layout element go straight into the scene.
        if(!createLayoutChildElement(pNodeLayout, null, scene))	
        {
            return false;
        }
        DebugOut.showMessage(this, DebugOut.MSG_INFO, "$$ Layout Element created $$");
        
		//create command
		pNodeCommand = pNodeRoot.getChildNode("command");
        // Command and control are walked with a null parent, so their top-level objects are only
        // recorded by ID and attached to nothing.
        if(!createCommandChildElement(pNodeCommand, null))
        {
            return false;
        }
        DebugOut.showMessage(this, DebugOut.MSG_INFO,"$$ Command Element created $$");
        
        //create control
        pNodeControl = pNodeRoot.getChildNode("control");
        if(!createControlChildElement(pNodeControl, null))	
        {
            return false;
        }
        DebugOut.showMessage(this, DebugOut.MSG_INFO,"$$ Control Element created $$");
        
        //create effect
        pNodeEffect = pNodeRoot.getChildNode("effect");
        // Effect objects are created and configured but never recorded in any map, so they are
        // reachable only through their parents.
        if(!createEffectChildElement(pNodeEffect, null))	
        {
            return false;
        }
        DebugOut.showMessage(this, DebugOut.MSG_INFO,"$$ Effect Element created $$");
        
		
		//create title list 
        pNodeTitlelist = pNodeRoot.getChildNode("titlelist");
        // The title list object is created from the node's own tag and published to AppContext
        // before its children are filled in.
        CTitlelist pTitlelist = (CTitlelist) createElement(pNodeTitlelist.m_Name);
        AppContext.getInstance().setTitlelist(pTitlelist);
        if(!createChildElement(pNodeTitlelist, pTitlelist))
		{
			DebugOut.showMessage("$$ fail in CreateTitleChildElement() $$");
            return false;
		}
        return true;
    }

	//run on layout 
    public boolean createLayoutChildElement(CXMLNode pNode, Object pObject, HScene scene) 
    {
        ISetProperty pInterface;
        Object pInnerObject;
        Component component;
        CXMLNode pChildNode;
        CXMLProperty pProperty;
        pInterface = null;
        
        // Recursive walk of the layout section; pObject is the already created object for pNode,
        // or null for the section root. Each child is created, recorded by ID, configured by the
        // recursion, and then handed to the parent or the scene.
        if(pNode == null)
            return true;
            
        if(pObject != null)
            pInterface = getInterfaceISetProperty(pObject);
            
        if(pInterface != null)
	   		pInterface.setProperty("id", pNode.m_ID);
	   		
	   	ArrayList listProperty = pNode.getPropertyList();
        for(int i = 0; i < listProperty.size(); i++)
        {
            pProperty = (CXMLProperty)listProperty.get(i);
            if(pInterface != null)
            	pInterface.setProperty(pProperty.m_Name, pProperty.m_Value);
        }
        
        ArrayList listChild = pNode.getChildNodeList();
        for(int i = 0; i < listChild.size(); i++)
        {
            pChildNode = (CXMLNode)listChild.get(i);
            
            // Create the element object and put them into ObjectMap if it has ID.
            pInnerObject = createElement(pChildNode.m_Name);
            
            // Only children with a non-empty ID are recorded. Recording happens before the
            // recursion, so a container is listed ahead of any container created inside it.
            if(pInnerObject != null && pChildNode.m_ID.length() > 0)
            {
                try
                {
                    m_ObjectMap.put(pChildNode.m_ID, pInnerObject);
                }
                catch(Exception e)
                {
                    DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
                }
                // Commands defined inside the layout are also found by queryCommandByID and listed
                // by getCommands.
                if (pInnerObject instanceof ICommand) {
                	m_CommandMap.put(pChildNode.m_ID, pInnerObject);
                }
                if(pInnerObject instanceof BasicContainer)
                    m_ContainerList.add(pInnerObject);
            }
            
            // Each child is fully built, including its own initObject, before it is passed to the
            // parent, so setInnerProperty receives a finished object.
            if(!createLayoutChildElement(pChildNode, pInnerObject, scene))	return false;
            
            if(pInterface != null)
                pInterface.setInnerProperty(pInnerObject);
            else if(pInnerObject != null)
            {
                // Reached when there is no parent or the parent does not implement ISetProperty,
                // so the child goes directly into the scene. A child that is not a Component fails
                // this cast with ClassCastException.
                component = (Component)pInnerObject;
                scene.add(component);
            }
        }
        // initObject runs only after all children are attached, the opposite order to
        // createChildElement.
        if (pInterface != null)
        	pInterface.initObject();
        return true;
    }

	//run on Command 
    public boolean createCommandChildElement(CXMLNode pNode, Object pObject) 
    {
        ISetProperty pInterface;
        Object pInnerObject;
        CXMLNode pChildNode;
        CXMLProperty pProperty;
        pInterface = null;
        
        // Same walk as the layout one, except that children with an ID go only into m_CommandMap,
        // nothing is added to the scene, and the recursion's result is discarded.
        if(pNode == null)
            return true;
        
        if(pObject != null) 
            pInterface = getInterfaceISetProperty(pObject);
        if(pInterface != null)
	   		pInterface.setProperty("id", pNode.m_ID);
	   		
	   	ArrayList listProperty = pNode.getPropertyList();
        for(int i = 0; i < listProperty.size(); i++)
        {
            pProperty = (CXMLProperty)listProperty.get(i);
            if(pInterface != null) 
           		pInterface.setProperty(pProperty.m_Name, pProperty.m_Value);
        }
        
        ArrayList listChild = pNode.getChildNodeList();
        for(int i = 0; i < listChild.size(); i++)
        {
            pChildNode = (CXMLNode)listChild.get(i);
            pInnerObject = createElement(pChildNode.m_Name);
            if(pInnerObject != null && pChildNode.m_ID.length() > 0)
            {
                try
                {
                    m_CommandMap.put(pChildNode.m_ID, pInnerObject);
                }
                catch(Exception e)
                {
                    DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
                }
            }
            
           	createCommandChildElement(pChildNode, pInnerObject);
    
            if(pInterface != null)
                pInterface.setInnerProperty(pInnerObject);
        }
        // As in the layout walk, initObject follows the attachment of all children.
        if (pInterface != null)
            pInterface.initObject();
        return true;
    }

	//run on Control 
    public boolean createControlChildElement(CXMLNode pNode, Object pObject)
    {
        ISetProperty pInterface;
        Object pInnerObject;
        CXMLNode pChildNode;
        CXMLProperty pProperty;
        pInterface = null;
        
        // Mirrors the command walk with m_ControlMap as the registry, but never calls initObject,
        // so control objects receive only their properties and inner objects.
        if(pNode == null)
            return true;
        
        if(pObject != null)
            pInterface = getInterfaceISetProperty(pObject);
            
        if(pInterface != null)
	   		pInterface.setProperty("id", pNode.m_ID);
	   		
	   	ArrayList listProperty = pNode.getPropertyList();
        for(int i = 0; i < listProperty.size(); i++)
        {
            pProperty = (CXMLProperty)listProperty.get(i);
            if(pInterface != null) 
            	pInterface.setProperty(pProperty.m_Name, pProperty.m_Value);
        }
        
        ArrayList listChild = pNode.getChildNodeList();
        for(int i = 0; i < listChild.size(); i++)
        {
            pChildNode = (CXMLNode)listChild.get(i);
            pInnerObject = createElement(pChildNode.m_Name);
            if(pInnerObject != null && pChildNode.m_ID.length() > 0)
            {
                try
                {
                    m_ControlMap.put(pChildNode.m_ID, pInnerObject);
                }
                catch(Exception e)
                {
                    DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
                }
            }
            
           	createControlChildElement(pChildNode, pInnerObject);
    
            if(pInterface != null)
                pInterface.setInnerProperty(pInnerObject);
        }
        return true;
    }

	//run on Effect 
    public boolean createEffectChildElement(CXMLNode pNode, Object pObject)
    {
        ISetProperty pInterface;
        Object pInnerObject;
        CXMLNode pChildNode;
        CXMLProperty pProperty;
        pInterface = null;
        
        // Mirrors the command walk, but records nothing by ID and never calls initObject.
        if(pNode == null)
            return true;
        
        if(pObject != null)
            pInterface = getInterfaceISetProperty(pObject);
            
        if(pInterface != null)
            pInterface.setProperty("id", pNode.m_ID);
            
        ArrayList listProperty = pNode.getPropertyList();
        for(int i = 0; i < listProperty.size(); i++)
        {
            pProperty = (CXMLProperty)listProperty.get(i);
            if(pInterface != null) 
            	pInterface.setProperty(pProperty.m_Name, pProperty.m_Value);
        }
        
        ArrayList listChild = pNode.getChildNodeList();
        for(int i = 0; i < listChild.size(); i++)
        {
            pChildNode = (CXMLNode)listChild.get(i);
            pInnerObject = createElement(pChildNode.m_Name);
            
            createEffectChildElement(pChildNode, pInnerObject);
    
            if(pInterface != null)
                pInterface.setInnerProperty(pInnerObject);
        }
        
        return true;
    }

    
    /**
     * Returns pObject itself when it implements the interface, otherwise null. The walkers treat
     * null as the signal to skip property setting, attachment and initObject.
     */
    protected ISetProperty getInterfaceISetProperty(Object  pObject)
    {
        if(pObject == null)
            return null;
            
        if(pObject instanceof ISetProperty)
            return (ISetProperty)pObject;
        else
        	return null;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect later lookups.
     */
    protected HashMap getObjectMap()
    {
        return m_ObjectMap;
    }

    //query command handler by command id name
    public Object queryCommandByID(String pszID)
    {
        // When the ID is not in the command map, DebugOut's screen command object is returned if
        // its own ID matches; otherwise the result is null. That object must implement
        // ISetProperty for the cast below.
        Object WorkObject = m_CommandMap.get(pszID);
        
        if(null == WorkObject)
        {
        	// Maybe query for the screen command object 
        	WorkObject = DebugOut.getScreenCommandObj();
        	
        	if (null != WorkObject &&  pszID.equals (((ISetProperty)(WorkObject)).getId()))
        		WorkObject = DebugOut.getScreenCommandObj();
        	else
        		WorkObject = null;
        }
        return WorkObject;
    }
    
    //query layout handler by layout id name
    public Object queryLayoutObjectByID(String pszID)
	{
        Object WorkObject = null;
		// Layout objects take precedence: a resource is looked up only when no layout element has
		// this ID, so an ID used by both resolves to the layout object.
		WorkObject = m_ObjectMap.get(pszID);

		
        if(null == WorkObject)
        {
        	WorkObject = queryResourceById(pszID);
        }
        
        return WorkObject;
	}
    
    public Component queryLayoutComponentByID(String pszID)
	{
        Object WorkObject = queryLayoutObjectByID(pszID);
        
        // Returns null both for unknown IDs and for IDs whose object is not an AWT Component.
        if (!(WorkObject instanceof Component))
            return null;
        else
            return (Component) WorkObject;
	}

    public ArrayList getAllContainer()
    {
        // Returns the live list built during the layout walk.
        return m_ContainerList;
    }
    
    // Generic element creation; initObject is called before the child elements are added.
    public boolean createChildElement(CXMLNode pNode, Object pObject)
    {
        ISetProperty pInterface;
        Object pInnerObject;
        CXMLNode pChildNode;
        CXMLProperty pProperty;
        pInterface = null;
        
        // Generic walk used for resources and the title list. Unlike the section walkers,
        // initObject runs right after the node's own ID and properties and before any child
        // exists. Children are neither recorded by ID nor added to the scene.
        if(pNode == null)
            return true;
        
        if(pObject != null)
            pInterface = getInterfaceISetProperty(pObject);
            
        if(pInterface != null)
            pInterface.setProperty("id", pNode.m_ID);
            
        ArrayList listProperty = pNode.getPropertyList();
        for(int i = 0; i < listProperty.size(); i++)
        {
            pProperty = (CXMLProperty)listProperty.get(i);
            if(pInterface != null) 
            	pInterface.setProperty(pProperty.m_Name, pProperty.m_Value);
        }
        
        if(null != pInterface)
        	pInterface.initObject();
        
        ArrayList listChild = pNode.getChildNodeList();
        for(int i = 0; i < listChild.size(); i++)
        {
            pChildNode = (CXMLNode)listChild.get(i);
            // Each child is finished, including its own initObject, before the parent receives it
            // through setInnerProperty.
            pInnerObject = createElement(pChildNode.m_Name);
            
            createChildElement(pChildNode, pInnerObject);
    
            if(pInterface != null)
                pInterface.setInnerProperty(pInnerObject);
        }

        return true;
    }
    
    /* Determines whether the Component is present in the Container,
     * searching nested Containers recursively.
     */
    protected boolean m_componentInContainer(Container parentContainer, Component subComponent)
    {
    	boolean bFound = false;
        // Depth-first search by identity: each child is compared to subComponent, and a child that
        // is itself a Container is searched fully before the next sibling. Example: container A
        // holds panel P, which holds button B. A's list is [P]; P is not B but is a Container, so
        // the recursion over P finds B and true propagates up.
        Component listComponents[] = parentContainer.getComponents();
        for (int i = 0; i < listComponents.length; i++)
        {
            Component compPointer = listComponents[i];
            if (subComponent == compPointer)
            {
            	bFound = true;
            	break;
            }
            else if (compPointer instanceof Container)
            {
            	//	Determine sub Container
            	bFound = m_componentInContainer((Container) compPointer, subComponent);
            	if (bFound)
            		return bFound;
            }
        }
        return bFound;
    }
    
    public Container queryLayoutContainer(Component subComponent)
    {
    	Container resultContainer = null;
    	/* Step 1 from the container list find which list which is
    	 * the container of the destination component
    	 */
    	java.util.ArrayList containerList = getAllContainer();
        // Containers are tried in creation order, and the first whose subtree holds the component
        // is returned; null means no registered container holds it. When one registered container
        // holds another, the enclosing one comes first in the list and is the one returned.
        for (Iterator iter = containerList.iterator();
			iter.hasNext(); )
        {
        	Container parentContainer = (Container)iter.next();
        	boolean bResult = m_componentInContainer (parentContainer, subComponent);
        	if (bResult)
        	{
        		resultContainer = parentContainer;
        		break;
        	}
        }
        return resultContainer;
    }

    public Set getCommands()
    {
    	// Returns the map's live entry view of ID-to-command pairs, which reflects later additions
    	// and clear().
    	return m_CommandMap.entrySet();
    }

    public void clear()
    { 
        // Empties the recorded maps, lists and resource manager contents but keeps the tag table,
        // the resource manager reference and this singleton, so the same instance can serve
        // another createElements call.
        if(null != m_ObjectMap)
        	m_ObjectMap.clear();
        if(null != m_CommandMap)
        	m_CommandMap.clear();
        if(null != m_ControlMap)
        	m_ControlMap.clear();
        if(null != m_ContainerList)
        	m_ContainerList.clear();
        if(null != m_Titlelist)
        	m_Titlelist.clear();
        
        if(null != m_ResourcemManager)
        	m_ResourcemManager.clear();
    }
    
    protected void setClassLocation( String Type, String Location )
    {
    	 // Lets subclasses register a new tag or replace the class of an existing one; Attributes
    	 // overwrites a matching key, and keys match case-insensitively.
    	 m_ClassMap.putValue(Type, Location);
    }
    protected String getClassLocation( String Type )
    {
    	// Returns null for a tag that has no mapping.
    	return m_ClassMap.getValue(Type);
    }

    public Resource queryResourceById(String id)
    {
    	Resource resource = null;
    	
    	// Without a resourcelist section the manager is never attached, so every lookup logs a
    	// message and returns null.
    	if(null != m_ResourcemManager)
    	{
    		resource = m_ResourcemManager.getResource(id);
    	}
    	else
    	{
    		DebugOut.showMessage("Resource Manager not exist!");
    	}
    	
    	return resource;
    }

}
