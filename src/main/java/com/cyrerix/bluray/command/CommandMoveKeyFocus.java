package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.BasicGraphicButton;
import com.cyrerix.bluray.uielement.INavigation;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.KeyEventID;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * This class is especial to handle key event and to move focus.
 */
public class CommandMoveKeyFocus implements ICommand, ISetProperty {

    private final static String VERSION_CommandMoveKeyFocus = "ver.1.0.0.1";

    public String m_ID								= "";

    /**
     * a string form m_DefaultFocusID  in the xml key="default"
     */
    public String m_DefaultFocusID					= "";

    protected int m_type							= ICommand.ICMD_TYPE_NORMAL;

    /**
     * Registration order matters: getFocusOwner, getObject and findFirstFocusableObj all return
     * the first match in this order.
     */
    private LinkedList m_FocusableObjs				= new LinkedList();

    /**
     * the component which last got the focus.
     */
    protected java.awt.Component m_LastFocusObj		= null;



    /**
     * the only one CommandMoveKeyFocus Object.
     */
    private static CommandMoveKeyFocus m_Singleton  = new CommandMoveKeyFocus();

    private ArrayList m_FocusItems					= new ArrayList();

    /**
     * Maps each Container to the component last focused inside it. Written by saveCurrentFocusObj
     * and read when focus crosses into another container.
     */
    private HashMap m_ContainerLastFocusObjs		= new HashMap();


    private CommandMoveKeyFocus() {

    }

    /**
     * get the singleton.
     * @return singleton.
     */
    public static CommandMoveKeyFocus getInstance() {
        return m_Singleton;
    }

    /**
     * a method to add focus into a array.
     * @param obj focusable object
     */
    public void addFocusableObj(java.awt.Component obj) {
        m_FocusableObjs.add(obj);
    }

    /**
     * a method to get current component which has focus.
     * @return current focus owner
     */
    public java.awt.Component getCurrentFocusOwner() {
        // This is not the AWT focus owner. It is the remembered component, or else the first
        // registered candidate. The cache is filled only when it is empty; if the remembered one
        // stops being a candidate, the fallback is returned without replacing it.
        java.awt.Component current = null;
        if (null == m_LastFocusObj) {
            current = m_LastFocusObj = getFocusOwner();
        } else {
            if (isFocusCandidate(m_LastFocusObj)) {
                current = m_LastFocusObj;
            } else {
                current = getFocusOwner();
            }
        }
        return current;
    }

    /**
     * judge if the two line segments overlap.
     * @param startX first line start
     * @param endX first line end
     * @param startY second line start
     * @param endY second line end
     * @return if the two line segments overlap
     */
    protected boolean isOverlapInTwoLines(int startX, int endX, int startY, int endY) {

        // Two segments overlap when their combined span is shorter than the sum of their lengths.
        // For [0,10] and [5,20]: span 20 < 15+10=25, so they overlap. For [0,10] and [10,20]: span
        // 20 == 20, so segments that only touch do not overlap.
        boolean bRet = false;

        int min = Math.min(startX, startY);

        int max =  Math.max(endX, endY);

        int sum = (endX - startX) + (endY - startY);

        if ((max - min) < sum) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * a method to get the next focusable object.
     * @param key key code
     * @return next focusable object
     */
    protected java.awt.Component getNextFocusObj(int key) {
        // With no current owner, or one not on screen, the first focusable object gets focus and
        // null is returned.
        // Callers then see null even though focus has moved.
        java.awt.Component nextFocusObj = null;
        java.awt.Component currentFocus = getCurrentFocusOwner();
        if (null == currentFocus) {
            DebugOut.showMessage("CommandMoveKeyFocus.getNextFocusObj()", DebugOut.MSG_INFO, "No current focus owner");

            java.awt.Component firstFocusObj = findFirstFocusableObj();
            if (null != firstFocusObj) {
                DebugOut.showMessage("CommandMoveKeyFocus.getNextFocusObj()", DebugOut.MSG_INFO, "To find first focusable Object - " + firstFocusObj.toString());
                setFocus(firstFocusObj);
            }
            return null;
        }
        java.awt.Point currentLocation = new java.awt.Point();

        try {
            currentLocation = currentFocus.getLocationOnScreen();
        } catch (Exception e) {
            DebugOut.assertTrue(false); 
            DebugOut.showMessage("CommandMoveKeyFocus.getNextFocusObj()", DebugOut.MSG_EXCEPTION, "Exception-" + e.toString() + " Object is " + currentFocus.getName());
            java.awt.Component firstFocusObj = findFirstFocusableObj();
            if (null != firstFocusObj) {
                setFocus(firstFocusObj);
            }           
            return null;
        }

        Rectangle location = new Rectangle(currentLocation.x, currentLocation.y, currentFocus.getBounds().width, currentFocus.getBounds().height);

        java.awt.Component nearest = null;
        java.awt.Component nearestUnaligned = null;
        // 0xffff (65535) is the starting best score, so a candidate scoring 65535 or more is never
        // picked.
        int min_nearest = 0x0000ffff;
        int min_unaligned = 0x0000ffff;

        Iterator itr = (m_FocusableObjs.iterator());
        java.awt.Component obj = null;
        while (itr.hasNext()) {
            obj = (Component)itr.next();
            if (!isFocusCandidate(obj)) {
                continue;
            }
            int gap = 0;
            int sideOffset = 0;
            int distance = 0;
            boolean isOverlap = false;

            switch (key) {
            // For DOWN, gap is the distance between bottom edges. The side gap is added when the
            // candidate lies off to the side. Example: current x=100 w=50, candidate x=200,
            // gap=30 gives sideOffset=-100 and distance 30+100-50=80.
            case KeyEvent.VK_DOWN:
                gap = (obj.getLocationOnScreen().y + obj.getBounds().height) - (location.y + location.height); //down
                sideOffset = location.x - obj.getLocationOnScreen().x;
                // distance including the side offset
                if (sideOffset > 0) {
                    distance = gap + sideOffset - obj.getWidth();
                } else {
                    distance = gap - sideOffset - location.width;
                }
                isOverlap = isOverlapInTwoLines(obj.getLocationOnScreen().x,obj.getLocationOnScreen().x+obj.getBounds().width, location.x, location.x+location.width);
                break;
            case KeyEvent.VK_UP:
                gap = location.y - obj.getLocationOnScreen().y; //up
                sideOffset = location.x - obj.getLocationOnScreen().x;
                // distance including the side offset
                if (sideOffset > 0) {
                    distance = gap + sideOffset - obj.getWidth();
                } else {
                    distance = gap - sideOffset - location.width;
                }
                isOverlap = isOverlapInTwoLines(location.x, location.x + location.width, obj.getLocationOnScreen().x,obj.getLocationOnScreen().x+obj.getBounds().width);
                break;
            case KeyEvent.VK_LEFT:
                gap = location.x - obj.getLocationOnScreen().x; //left
                sideOffset = location.y - obj.getLocationOnScreen().y;
                // distance including the side offset
                if (sideOffset > 0) {
                    distance = gap + sideOffset - obj.getHeight();
                } else {
                    distance = gap - sideOffset - location.height;
                }
                isOverlap = isOverlapInTwoLines(location.y, location.y + location.height, obj.getLocationOnScreen().y,obj.getLocationOnScreen().y+obj.getBounds().height);
                break;
            case KeyEvent.VK_RIGHT:
                gap = (obj.getLocationOnScreen().x + obj.getBounds().width) - (location.x + location.width); //right
                sideOffset = location.y - obj.getLocationOnScreen().y;
                // distance including the side offset
                if (sideOffset > 0) {
                    distance = gap + sideOffset - obj.getHeight();
                } else {
                    distance = gap - sideOffset - location.height;
                }
                isOverlap = isOverlapInTwoLines(location.y, location.y + location.height, obj.getLocationOnScreen().y,obj.getLocationOnScreen().y+obj.getBounds().height);
                break;
            // For any other key gap stays 0, so every candidate is skipped below and null is
            // returned.
            default:
                break;
            }

            // Keeps only candidates that lie further in the pressed direction.
            if ( 0 >= gap) {
                continue;
            }

            if ( currentFocus == obj) {
                continue;
            }

            // Candidates that line up with the current one across the direction win on gap
            // alone. Others count only when no aligned one exists, ranked by distance. Ties keep
            // the earlier registered candidate.
            if (isOverlap) {
                if (min_nearest > gap) {
                    min_nearest = gap;
                    nearest = obj;
                }
            } else {
                if (min_unaligned > distance) {
                    min_unaligned = distance;
                    nearestUnaligned = obj;
                }
            }

        // end while:
        }


        if (null != nearest) {
            nextFocusObj = nearest; 
            DebugOut.showMessage("nearestObj is" + nearest.getName(), DebugOut.MSG_INFO, nearest.toString());
        } else if (null != nearestUnaligned) {
            nextFocusObj = nearestUnaligned; 
            DebugOut.showMessage("farthest is" + nearestUnaligned.getName(), DebugOut.MSG_INFO, nearestUnaligned.toString());
        }

        return nextFocusObj;
    }


    /**
     * Busy-waits without sleeping, holding the calling thread for time milliseconds.
     */
    protected void delay(int time) {
        long currentTime = System.currentTimeMillis();
        long tempTime = 0;
        while (true) {
            tempTime = System.currentTimeMillis() - currentTime;
            if (tempTime < time)  {

            } else {
                break;
            }
        }
    }

    /**
     * Returns the first registered component that is a focus candidate, without asking AWT who
     * really holds focus.
     */
    private java.awt.Component getFocusOwner() {
        java.awt.Component focusOwner = null;

        Iterator itr = (m_FocusableObjs.iterator());
        java.awt.Component obj = null;

        while (itr.hasNext()) {
            obj = (Component)itr.next();

            if (isFocusCandidate(obj)) {
                focusOwner = obj;
                break;
            }
        }

        return focusOwner;
    }


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run(java.lang.Object)
	 */
	public int run(Object ref) {


        // Returns ICMD_RET_EATEN only when an arrow key moved focus. Every other outcome returns
        // ICMD_RET_CONTINUE.
        int nReturn = ICommand.ICMD_RET_CONTINUE;

        if (ref instanceof KeyEventID) {
            DebugOut.showMessage("CommandMoveKeyFocus.run()", DebugOut.MSG_INFO, ref.toString());
            
            KeyEventID keyObj = (KeyEventID)ref;

            // The container is taken from the remembered focus before moving, so a container
            // change can be detected afterwards.
            Container currentContainer = null;
            if (null != m_LastFocusObj) {
                currentContainer = getFocusItemTargetContainer(m_LastFocusObj.getName());
            }
            java.awt.Component nextFocusObj = null;
            try {

                nextFocusObj = getNextFocusObj(keyObj.getVkKeyId());

            } catch (Exception e) {
                DebugOut.assertTrue(false); 
                DebugOut.showMessage("CommandMoveKeyFocus.run()", DebugOut.MSG_EXCEPTION, e.toString());
            }

            if (null != nextFocusObj) {

                // if focus item target container is exchang,we get last saved focus obj by container 

                Container nextContainer = getFocusItemTargetContainer(nextFocusObj.getName());

                // Containers are compared by name. On entering a different container, its
                // previously focused component is restored instead of the geometric neighbour.
                if (null != currentContainer && null != nextContainer && !nextContainer.getName().equals(currentContainer.getName())) {

                    java.awt.Component lastFocus = getLastSaveFocusObjByContainer(nextContainer);
               
                    if (null != lastFocus) {
                        nextFocusObj = lastFocus; 
                    }

                }

                setFocus(nextFocusObj);

                DebugOut.showMessage(this, DebugOut.MSG_INFO, "nextFocusObj() is " + nextFocusObj.getName());

                nReturn = ICommand.ICMD_RET_EATEN;
                return nReturn;

            } else {

                DebugOut.showMessage(this, DebugOut.MSG_INFO, "nextFocusObj() is null");
            }

        } else {

            // Any non-key reference resets focus. It goes to the component last saved in the first
            // focusable object's container, or else to that first object.
            Component currentContainer = findFirstFocusableObj();
            java.awt.Component lastFocusObj = null;

            if (null != currentContainer) {

                lastFocusObj = getLastSaveFocusObj(currentContainer);
            } 

            if (null != lastFocusObj) {

                setFocus(lastFocusObj);
                DebugOut.showMessage("Reset Focus to", DebugOut.MSG_INFO, lastFocusObj.toString());

            } else {
                if (null != currentContainer) {

                    setFocus(currentContainer);
                    DebugOut.showMessage("Reset Focus to", DebugOut.MSG_INFO, currentContainer.toString());
                } 
            }
        }


        nReturn = ICommand.ICMD_RET_CONTINUE;

		return nReturn;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#getID()
	 */
	public String getID() {
		return m_ID;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#SetInnerProperty(java.lang.Object)
	 */
	public boolean setInnerProperty(Object obj) {

        if (obj instanceof FocusItem) {
            FocusItem focus = (FocusItem) obj;

            CElementCreator ec =  CElementCreator.getInstance();

            String id = focus.getTargetId();
            java.awt.Component targetObj = ec.queryLayoutComponentByID(id);
            Resource res = ec.queryResourceById(id);

            DebugOut.assertTrue(targetObj != null);


            DebugOut.assertTrue(targetObj != null);

            if (targetObj != null) {
                addFocusableObj(targetObj);

                // Only an item whose id equals m_DefaultFocusID gets focus right away, so the
                // "default" property must be set before inner items arrive.
                if (id.equals(m_DefaultFocusID)) {
                    setFocus(targetObj);
                }

                m_FocusItems.add(focus);

            } else if (res != null) {

                if (res.getResourceType() == ResourceType.Button) {
                    addFocusableObj((java.awt.Component) res);
                    m_FocusItems.add(focus);
                }

            } else {
                DebugOut.showMessage("CommandMoveKeyFocus.SetInnerProperty()", DebugOut.MSG_ASSERT, "Not have " + id);
            }
        }

		return true;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#SetProperty(java.lang.String, java.lang.String)
	 */
	public boolean setProperty(String name, String value) {
        // An empty id is ignored and the previous id kept.
        if (name.equals("id") && value.length() > 0) {
            m_ID = value;
            DebugOut.showMessage("CommandMoveKeyFocus.SetProperty()", DebugOut.MSG_INFO, "m_ID=" + m_ID);
        }

        if (name.equals("default")) {
            m_DefaultFocusID = value;
        }


        // Unrecognized type values leave m_type unchanged.
        if (name.equals("type")) {
            if (value.equals("precommand")) {
                m_type = ICommand.ICMD_TYPE_PRECOMMAND;
            }

            if (value.equals("postcommand")) {
                m_type = ICommand.ICMD_TYPE_POSTCOMMAND;
            }
        }

		return true;
	}

    /**
     * a method to set focus.
     * @param component the component which to be focusable
     */
	protected void setFocus(Component component) {

        // The previous owner is captured before the request so it can be repainted afterwards.
        java.awt.Component lastFocusObj = getCurrentFocusOwner();

        if (!component.hasFocus()) {

            component.requestFocus();

            //there need time to request focus
            int times = 0;
            // Polls at most 10 times at 100 ms, blocking the caller for up to about one second.
            while (!component.hasFocus()) {
                if (times < 10) {
                    times++;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        DebugOut.showCallStack(ie);
                    }

                } else {
                    break;
                }
            }
            
            // The component is saved as last focus even if it never gained focus within the wait.
            saveCurrentFocusObj(component);

            // as normal we'd like to repaint the button without focus.
            if (null != lastFocusObj) {
                // Repaints the previous owner so it is drawn without the focus look.
                lastFocusObj.repaint();
            }
        } else {
            saveCurrentFocusObj(component);
        }
	}

    /**
     * a method to keep the current focus component. 
     * @param current the current component which has focus
     */
    private void saveCurrentFocusObj(Component current) {
        m_LastFocusObj = current;

        if (null != m_LastFocusObj) {
            // A component is recorded per container only when its name maps to a FocusItem whose
            // container id resolves to a Container.
            Container container = getFocusItemTargetContainer(m_LastFocusObj.getName());
            if (null != container) {
                setLastFocusObj(container, m_LastFocusObj);
                DebugOut.showMessage("saveCurrentFocusObj()", DebugOut.MSG_INFO, "save container=" + container.getName() + " save focus="+ m_LastFocusObj.getName());
            }
        }
    }

    /**
     * a method to get object from LinkedList 
     * @param array LinkedList
     * @param str partial name of component
     * @return required component which has inclusive partial name 
     */
    private Component getObject(LinkedList array,String str) {
		Component obj = null;
		Component temp = null;
		Iterator iterator = (array.iterator());
		while (iterator.hasNext()) {
			temp = (Component)iterator.next();
			// Every listed component must implement ISetProperty, otherwise the cast throws
			// ClassCastException. Matching is by substring, so "SCENE_1" also matches ids such as
			// "SCENE_12" or "SCENE_1_1".
			String id = ((ISetProperty)temp).getId();
            if (isFocusCandidate(temp) && 0 <= id.indexOf(str))  {
                obj = temp;
                break;
			}
		}
		return obj;
	}

    /**
     * a method to find out the first focusable component.
     * @return required focusable component
     */
    protected java.awt.Component findFirstFocusableObj() {

       	// Prefers a candidate whose id contains "SCENE_1". Otherwise it takes the first
       	// BasicGraphicButton candidate, and returns null if neither exists.
       	java.awt.Component firstFocusObj = getObject(m_FocusableObjs, "SCENE_1");

        if (firstFocusObj == null) {
            Iterator iterator = (m_FocusableObjs.iterator());
            Component component = null;
            while (iterator.hasNext()) {
                component = (Component)iterator.next();
                if ((component instanceof BasicGraphicButton) && isFocusCandidate(component)) {
                    firstFocusObj = component;
                    break;
                }
            }
        }

		return firstFocusObj;
	}

    /**
     * @param obj
     * @return if component can be focused, and obj can be inherited to INavigation
     */
    protected boolean isFocusCandidate(Object obj) {
        boolean bRet = false;

        if (obj instanceof INavigation) {
           INavigation nav = (INavigation) obj;
           bRet = nav.isFocusCandidate();
        }

        return bRet;
    }

    /**
     * reset focus to the last focused or the first focusable component.
     */
    public void resetFocus() {

        // If the remembered component cannot take focus, it falls back to the first focusable
        // object.
        if (null != m_LastFocusObj) {

            setFocus(m_LastFocusObj);

            if (!m_LastFocusObj.hasFocus()) {

                java.awt.Component firstFocusableObj = findFirstFocusableObj();
                if (null != firstFocusableObj) {
                    setFocus(firstFocusableObj);
                    if (firstFocusableObj.hasFocus()) {
                        saveCurrentFocusObj(firstFocusableObj);
                    }
                }
            }
        } else {

            m_LastFocusObj = findFirstFocusableObj();

            if (null != m_LastFocusObj) {

                setFocus(m_LastFocusObj);
            }
        }


    }

    /**
     * return the iterator of m_FocusableObjs.
     * @return iterator object
     */
    public Iterator getFocusableObjsIterator() {
        return m_FocusableObjs.iterator();
    }


	/**
	 * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(ICommandCallback)
	 */
	public void setCallBackInterface(ICommandCallback obj) {

	}
	/**
	 * @see com.cyrerix.bluray.command.ICommand#getCommandType()
	 */
	public int getCommandType() {
		return m_type;
	}


	protected FocusItem findFocusItem(String id) {
		// Never returns null: an unmatched id yields a new empty FocusItem. With duplicate target
		// ids, the first registered item wins.
		FocusItem item = new FocusItem();
        FocusItem focusitem = null;
		for (int index = 0; index < m_FocusItems.size(); index++)
		{
			focusitem = (FocusItem)m_FocusItems.get(index);

			if (focusitem.getTargetId().equals(id))
			{
				item = focusitem;
				break;
			}
		}
		return item;
	}


    protected Container getFocusItemTargetContainer(String focusItemId) {
        Container c = null;
        FocusItem item = findFocusItem(focusItemId);
        if (null != item) {
            Object objCon = CElementCreator.getInstance().queryLayoutObjectByID(item.getContainerId());
            if (objCon instanceof Container) {
                c = (Container) objCon;
            }
        }
        return c;
    }


    /**
     * Later saves for the same container replace the earlier one.
     */
    protected void setLastFocusObj(Container container, java.awt.Component focusObj) {

        DebugOut.assertTrue((null != focusObj));
        m_ContainerLastFocusObjs.put(container, focusObj);
    }


    private Component getLastSaveFocusObjByContainer(Container container) {

        DebugOut.assertTrue((null != container));

        return (Component) m_ContainerLastFocusObjs.get(container);
    }

    protected Component getLastSaveFocusObj(java.awt.Component currentFocusObj) {

        java.awt.Component lastFocusObj = null;

        Container container = getFocusItemTargetContainer(currentFocusObj.getName());

        if (null != container) {

            lastFocusObj = getLastSaveFocusObjByContainer(container);

            if (null != lastFocusObj) {
                DebugOut.showMessage("findFirstFocusableObj()", DebugOut.MSG_INFO, "lastFocusObj is " + lastFocusObj.getName());
            }
        }

        return lastFocusObj;
    }

    /**
     * here does nothing.
     */
	public boolean initObject() {
		return true;
	}


	/**
	 * @see com.cyrerix.bluray.uielement.ISetProperty#getId()
	 */
	public String getId() {
		return m_ID;
	}


	/**
	 * A layout object takes precedence over a resource with the same id. Returns false when
	 * neither is a Component.
	 */
	public boolean setFocus(String id) {
		boolean bRet = false;
		Object focusTarget = null;
		CElementCreator ec =  CElementCreator.getInstance();
		focusTarget = ec.queryLayoutObjectByID(id);
		Resource res = ec.queryResourceById(id);
		if (focusTarget instanceof Component) {
			setFocus((Component) focusTarget);
			bRet = true;
		}else if (res instanceof Component){
			setFocus((Component) res);
			bRet = true;
		}
		return bRet;
	}

    protected Component getNextSceneObj(Component current, int key) {

        java.awt.Component nextFocusObj = null;

        if (current instanceof ISetProperty) {
            String sceneBtnId = ((ISetProperty) current).getId();

            if (0 <= sceneBtnId.indexOf("SCENE")) {
                int nowScene = 0;

                // split the id of the scene button; the last token is the scene number,
                // e.g. 1 for SCENE_1_1.
                java.util.List strAry = new ArrayList();
                // Needs at least two tokens ending in a number. A non-numeric last token throws
                // NumberFormatException. Example: for SCENE_1_3, UP looks for SCENE_1_2 and DOWN
                // looks for SCENE_1_4.
                StringTokenizer st = new StringTokenizer(sceneBtnId,"_");
                while(st.hasMoreTokens())
                {
                    strAry.add(st.nextToken());
                }

                if (strAry.size() > 0) {
                    nowScene = Integer.parseInt((String) strAry.get(strAry.size() - 1));
                }

                if (KeyEvent.VK_UP == key) {
                    // UP stops at scene 1. DOWN has no upper bound and simply returns null when no
                    // matching candidate exists.
                    if (nowScene > 1) {
                        String sceneID = Integer.toString(nowScene - 1);

                        String next = strAry.get(0) + "_" + strAry.get(1) + "_" + sceneID; 
                        DebugOut.showMessage("getNextSceneButton()", DebugOut.MSG_INFO, "mergerStr=" + next);

                        nextFocusObj = getObject(m_FocusableObjs,next);
                    }

                } else if (KeyEvent.VK_DOWN == key) {

                    String sceneID = Integer.toString(nowScene + 1);

                    String next = strAry.get(0) + "_" + strAry.get(1) + "_" + sceneID; 
                    DebugOut.showMessage("getNextSceneButton()", DebugOut.MSG_INFO, "mergerStr=" + next);

                    nextFocusObj = getObject(m_FocusableObjs,next);

                }
            }

        }

        return nextFocusObj;
    }


    private void setFocusByContainer(Component current) {

        if (null != current && !current.hasFocus()) {
        }

    }

    /**
     * Returns current when it already has focus. Otherwise it focuses the first focusable object
     * and returns it, or returns null if that focus request fails.
     */
    private Component setFocusToFirstFocusable(Component current) {
        Component firstObj = null;
        boolean bBeSetFocusToFirstFocusable = true;

        if (null != current) {

            if (current.hasFocus()) {
                bBeSetFocusToFirstFocusable = false;
                firstObj = current;
            } else {
                bBeSetFocusToFirstFocusable = true;
            }
        }

        if (bBeSetFocusToFirstFocusable) {
            firstObj = findFirstFocusableObj();

            if (null != firstObj) {
                setFocus(firstObj);

                if (!firstObj.hasFocus()) {
                    //we could not set focus. to tell focus listener, this is first focus obj
                    firstObj = null;
                }
            }
        }

        return firstObj;
    }

    /**
     * Tries the container's remembered component first, then the first focusable object, then
     * resetFocus.
     */
    void resetFocusByContainer(Container container) {

        java.awt.Component lastFocusObj = getLastSaveFocusObjByContainer(container);

        if (null != lastFocusObj) {
            setFocus(lastFocusObj);
        }

        Component firstObj = setFocusToFirstFocusable(lastFocusObj);

        if (null == firstObj) {
            resetFocus();
        }

    }

}
