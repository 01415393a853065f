/*
 * Holds one use of a defined command: a target ID, an optional param and a launcher, all set from
 * parsed properties, plus lookups that resolve the target ID through CElementCreator. A single
 * shared instance is reset to nulls by getInstance, so callers such as KeyEventID and CTrigger
 * read its values before the next reset.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Component;

//Description: use defined command
public class CUseCommand implements ISetProperty{

  @SuppressWarnings("unused")
  private static final String VERSION_CUseCommand = "ver.1.0.0.0";

  private static CUseCommand m_Singleton = new CUseCommand();
  private String m_TargetCmdID = null;
  private String m_Param = null;
  private String m_launcher = null;

  private CUseCommand()
  {
  }

  public static CUseCommand getInstance(){
    m_Singleton.m_TargetCmdID = null;
    m_Singleton.m_launcher = null;
    m_Singleton.m_Param = null;
    return m_Singleton;
  }

  public boolean setInnerProperty(Object obj)
  {
    return true;
  }

  public boolean setProperty(String name, String value)
  {
    if(name.equals("target")){
      m_TargetCmdID = value;
    }
    if(name.equals("param")){
      m_Param = value;
    }
    if(name.equals("launcher")){
      m_launcher = value;
    }
    return true;
  }

  /**
   * Returns the command registered under the target ID, or null when no creator exists or the ID
   * is unknown; only the unknown-ID case is logged.
   */
  public Object getTargetCommand()
  {
    //Get target by id
    CElementCreator cc = CElementCreator.getInstance();
    Object command = null;
    if(cc!=null){
      command = cc.queryCommandByID(m_TargetCmdID);
      if(command==null){
        DebugOut.showMessage("CUSeCommand", DebugOut.MSG_ERROR
                             , "Can not find " + m_TargetCmdID);
      }else{
        return command;
      }
    }
    return null;
  }

  /**
   * Uses the same target ID to find a layout component instead of a command, with the same null
   * and logging rules.
   */
  public Object getTargetElement(){
    //Get target by id
    CElementCreator cc = CElementCreator.getInstance();
    if(cc!=null){
      Component c = cc.queryLayoutComponentByID(m_TargetCmdID);
      if(c==null){
        DebugOut.showMessage("CUSeCommand", DebugOut.MSG_ERROR
                             , "Can not find " + m_TargetCmdID);
      }else{
        return c;
      }
    }
    return null;
  }

  public String getParam(){
    return m_Param;
  }

  public String getLauncher(){
    return m_launcher;
  }

  public boolean initObject()
  {
    return true;
  }

  public String getId(){
    return "";
  }
}
