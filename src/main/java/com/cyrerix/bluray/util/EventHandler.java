/*
 * Turns remote-control key releases into configured commands. The single instance registers with
 * the DVB event manager for the arrow keys, enter and the coded keys listed in its constructor. It
 * receives KeyEventID objects through setInnerProperty, each naming a key and the commands bound
 * to it. While handling is enabled, a received event cancels any pending auto-run command and goes
 * to the current IUserEventHandler, which by default is this class. That handler reacts only to
 * key releases: on enter it calls actionPerformed on a focused HActionListener, then it runs the
 * bound commands in order.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.CommandMoveKeyFocus;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.dvb.event.EventManager;
import org.dvb.event.UserEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;
import org.havi.ui.event.HActionListener;

public class EventHandler implements UserEventListener, ISetProperty, IUserEventHandler {
    private static final String VERSION_EventHandler = "ver.1.0.0.2";

    protected String m_ID = "";
	private static EventHandler m_Singleton = new EventHandler();
	/**
	 * Maps a key code, boxed as an Integer, to a LinkedList of commands filled by addCommand.
	 */
	private HashMap m_KeyCommands = new HashMap();
    /**
     * KeyEventID objects in the order they were added; lookups take the first one whose key
     * matches.
     */
    private ArrayList m_KeyEventIDs = new ArrayList();
    
    private IUserEventHandler m_userEventHandler = null;
	private boolean m_enableKeyEvent = true;
	
	private AutoRunCommand autoRunCommand;
	
	private EventHandler(){
		EventManager em = EventManager.getInstance();
		UserEventRepository repo = new UserEventRepository("EventHandler");
		repo.addAllArrowKeys();
		repo.addKey(KeyEvent.VK_ENTER);  // enter
		repo.addKey(403); // colored key 0
		repo.addKey(404); // colored key 1
		repo.addKey(405); // colored key 2
		repo.addKey(406); // colored key 3
		repo.addKey(461); // popup menu
		em.addUserEventListener(this, repo);
		
		setUserEventHandler(this);
	}
	
	
	
	public static EventHandler getInstance(){
		return m_Singleton;
	}
	
	//Set command to event
	public boolean addCommand(int key,ICommand cmd){
		
		// Appends to the key's existing list, or creates the list on the first command for a key.
		// Duplicates are kept, and every call returns true.
		Integer keyobject = new Integer(key);
		if(m_KeyCommands.containsKey(keyobject)){
			LinkedList cmdList = (LinkedList)m_KeyCommands.get(keyobject);
			
			if(null != cmdList)
			{
			    cmdList.add(cmd);
			}
		}else{
			LinkedList cmdList = new LinkedList();
			cmdList.add(cmd);
			
			m_KeyCommands.put(keyobject,cmdList);
		}
		return true;
	}
	
	//Implement interface for UserEventListener.
	public void userEventReceived( UserEvent e )
	{
	    // With handling disabled, events are dropped entirely and any auto-run command keeps
	    // running.
	    if (m_enableKeyEvent){
	    	
	    	disableAutoRunCommand();
	    	
	    	m_userEventHandler.handleUserEvent(e);
	    }
	    
	}
		
	/**
	 * Returns the data for target from the first KeyEventID that has both this key code and such
	 * data, skipping earlier matching keys without it; returns null when none qualifies.
	 */
	private UseCommandData findUseCommandData(int keyCode, String target)
	{
	    KeyEventID keyEventID;
	    UseCommandData useCommandData = null;
	    UseCommandData candidate = null;
	    
	    for(int i = 0; i < m_KeyEventIDs.size(); i++)
	    {
	        keyEventID = (KeyEventID)m_KeyEventIDs.get(i);
	        candidate = keyEventID.findUseCommandData(target); 
	        if( keyCode == keyEventID.getVkKeyId() && null != candidate)
	        {
	            useCommandData = candidate;
	            break;
	        }
	    }	    
	    return useCommandData;
	}

	//Judge whether current component can run
	private boolean isCanRun(Component c, UseCommandData useCommandData){
		// An empty or null launcher allows any focus owner, as does a null focus owner; otherwise
		// the owner's component name must equal the launcher.
		String launcher = useCommandData.getLauncher();
		
		if( null == launcher || launcher.equals("")){
			return true;
		}
		
		boolean ret = true;
		if(null != c){
			ret = c.getName().equals(launcher);
		}
		return ret;
	}
	
	
	public boolean setInnerProperty(Object obj)
	{
		boolean ret = true;
		// Other objects are ignored. The key event is kept for dispatch, and its ICommand targets
		// are also filed under its key in the command map.
		if ( obj instanceof KeyEventID )
		{
		    KeyEventID keyEventID = (KeyEventID)obj;
		    m_KeyEventIDs.add(keyEventID);

			int keyid = keyEventID.getVkKeyId();
			ArrayList cmds = keyEventID.getAllCommands();
			
			for(int i=0;i<cmds.size();i++){
				Object cmdobj = cmds.get(i);
				if(cmdobj instanceof ICommand){
					addCommand(keyid,(ICommand)cmdobj);
				}
			}
		}		
		return ret;
	}
	
	public boolean setProperty(String name, String value)
	{
		if(name.equals("id")){
			m_ID = value;
		}
		return true;
	}		
	
	public boolean initObject()
	{
		return true;
	}
	
	public String getId(){
		return m_ID;
	}



	public void handleUserEvent(UserEvent e) {
		// 402: key released
		if(UserEvent.KEY_RELEASED == e.getType()){
			
			handleKey(e.getCode());
		}
	}



	public void setUserEventHandler(IUserEventHandler handler) {
		m_userEventHandler = handler;
	}



	public IUserEventHandler getUserEventHandler() {
		return m_userEventHandler;
	}


	public void enableKeyEventHandle(boolean b) {
		m_enableKeyEvent = b;
	}


	/**
	 * Enter is delivered to the focused HActionListener before any bound command runs. Only the
	 * first KeyEventID with this key code is used, and within it, commands whose launcher does not
	 * match the focus owner are skipped while the loop goes on.
	 */
	protected void handleKey(int keycode) {
		//Get focus component
        if(keycode == KeyEvent.VK_ENTER)
        {
            Component  focusComponent = CommandMoveKeyFocus.getInstance().getCurrentFocusOwner();
            if(focusComponent!=null && focusComponent instanceof HActionListener){
                ((HActionListener)focusComponent).actionPerformed(null);
            }
        }		
		
		//Resolve event
		KeyEventID keyEventID = null;
		for(int i = 0; i < m_KeyEventIDs.size(); i++)
	    {
	        KeyEventID key = (KeyEventID)m_KeyEventIDs.get(i);
	        if( keycode == key.getVkKeyId() )
	        {
	            keyEventID = key;
	            break;
	        }
	    }		
		if(null != keyEventID){
			ArrayList useCommandDatas = keyEventID.getUseCommandDatas();
	      
	        for(int i = 0; i < useCommandDatas.size(); i++){
	        	UseCommandData useCommandData = (UseCommandData)useCommandDatas.get(i);
	        	
	        	
	    		ICommand cmd = useCommandData.getTargetCommand();
	    		if(null != cmd){
				if(isCanRun(CommandMoveKeyFocus.getInstance().getCurrentFocusOwner(),useCommandData)){
					// A fresh KeyEventID carries the key and this data, so the command can read
					// them through getActiveUseCommandData.
					KeyEventID activeKeyEventID = new KeyEventID(keycode, useCommandData); 
					// ICMD_RET_CONTINUE lets the following commands run as well
					if(ICommand.ICMD_RET_CONTINUE != cmd.run(activeKeyEventID)){
						break;
					}
						}
					}else{
					DebugOut.showMessage(new String("Can get command > " + useCommandData.getTarget()));
	    		}
	    	}
		}else{
			DebugOut.showMessage("No command to run!!");
		}
	}
	
	/**
	 * Each call replaces the held auto-run command with a new one, adding the listener before
	 * enabling it; a null cmd changes nothing.
	 */
	public void enableAutoRunCommand(ICommand cmd, Object arg, AutoRunCommandListener listener){
		if(null != cmd){
			autoRunCommand = new AutoRunCommand();

			autoRunCommand.addListener(listener);
			autoRunCommand.enable(cmd, arg);
		}
	}

	public void disableAutoRunCommand(){
		if(null != autoRunCommand){
			autoRunCommand.disable();
			autoRunCommand = null;
    	}
	}
}
