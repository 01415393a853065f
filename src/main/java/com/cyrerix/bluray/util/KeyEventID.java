/*
 * Represents one key binding: a virtual key code plus the command uses attached to it, built from
 * parsed properties and CUseCommand children. EventHandler also creates instances on the fly to
 * pass the pressed key and the chosen command data to a running command.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.util.ArrayList;

public class KeyEventID implements ISetProperty {
	private static final String VERSION_KeyEventID = "ver.1.0.0.1";

    private int		m_vkKeyID;
    
	private ArrayList m_useCommandDatas = new ArrayList();
    /**
     * Set only by the two-argument constructor; null for bindings built from parsed data.
     */
    private UseCommandData activeUseCommandData;
	
	public KeyEventID(){
	}

	public KeyEventID(int activeVk){
		m_vkKeyID = activeVk;
	}	

	public KeyEventID(int activeVk, UseCommandData activeUseCommandData){
		m_vkKeyID = activeVk;
		this.activeUseCommandData = activeUseCommandData; 
	}	

	
	public int getVkKeyId(){
		return m_vkKeyID;
	}
	
	public boolean setInnerProperty(Object obj){
		// Data is copied out of the CUseCommand now because that instance is shared and reset
		// later. Uses whose target does not resolve to an ICommand are dropped. The stored target
		// is the command's own getId, not the raw target string.
		if( obj instanceof CUseCommand){
                    CUseCommand cmd = (CUseCommand)obj;
                    Object command = cmd.getTargetCommand();
                    if ( command instanceof ICommand) 
                    {
	                    String target = ((ISetProperty)command).getId();
                        String launcher = cmd.getLauncher();
                        String param = cmd.getParam();
                        UseCommandData useCommandData = 
	                        					new UseCommandData(target, launcher, param);  
	                    m_useCommandDatas.add(useCommandData);
	                }
		}	
		
		return true;
	}
	
	public boolean setProperty(String name, String value){
		if(name.equals("vkey")){
			// Unknown key names give -1; setting vkey again overwrites the key.
			m_vkKeyID = KeyMapping.mapStringToKeyEvent(value);
		}
		return true;
	}
	
	public boolean initObject(){
		return true;
	}
	
	public UseCommandData findUseCommandData(String target){
	    UseCommandData	result = null;
	    UseCommandData	useCommandData;

	    for(int i = 0; i < m_useCommandDatas.size(); i++){
	        useCommandData = (UseCommandData)m_useCommandDatas.get(i);
	        if(useCommandData.getTarget().equals(target))
	        {
	            // Found use command
	            result = useCommandData;
                break;
	        }
	    }
	    return result;
	}

	/**
	 * Resolves each stored use to its command in list order; EventHandler files these commands
	 * under the key.
	 */
	public ArrayList getAllCommands(){
		ArrayList cmds = new ArrayList();
		
		UseCommandData useCommandData;
		for(int i = 0; i < m_useCommandDatas.size(); i++){
	        useCommandData = (UseCommandData)m_useCommandDatas.get(i);
	        
	        cmds.add(useCommandData.getTargetCommand());
		}
		return cmds;
	}
	
	
	public String getId() {
		return "";
	}

    public UseCommandData getActiveUseCommandData() {
        return activeUseCommandData;
    }
    
    public ArrayList getUseCommandDatas(){
    	return m_useCommandDatas;
    }
}
