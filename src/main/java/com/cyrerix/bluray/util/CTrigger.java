/*
 * Configures a shared trigger from parsed properties and then hooks a command onto a layout
 * component. A caller takes the reset instance from getInstance, sets type, launcher and state
 * through setProperty, then passes a command or a CUseCommand to setInnerProperty. That call looks
 * up the launcher component by ID and calls its addCommand or addFocusCommand through reflection.
 * All of this state lives in one static instance, so each configuration must finish before the
 * next getInstance call resets it.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.CommandPackage;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Component;
import java.lang.reflect.Method;

import org.havi.ui.HState;

public class CTrigger implements ISetProperty
{
  @SuppressWarnings("unused")
  private static final String VERSION_CTrigger = "ver.1.0.0.0";

  public static final int TRIGGERTYPE_unknow = 0;
  public static final int TRIGGERTYPE_button = 1;
  public static final int TRIGGERTYPE_vk     = 2;
  public static final int TRIGGERTYPE_time   = 3;

  public static final int STATE_unknow = 16;
  public static final int STATE_focus  = 17;
  public static final int STATE_action = 18;

  /**
   * Single shared instance; getInstance clears its fields rather than creating a new object.
   */
  private static CTrigger m_Sington = new CTrigger();

  protected int    m_TriggerType;
  protected String m_launcher;
  // HState.NORMAL_STATE = unknown, FOCUSED_STATE = focus, ACTIONED_STATE = action
  protected int    m_State;

  private CTrigger()
  {
  }

  /**
   * Returns true without doing anything when no creator exists or no component has the launcher
   * ID. Returns false only when the method lookup, the null check or the reflective call fails.
   */
  public boolean setInnerProperty(Object o)
  {
    Component component = null;
    CElementCreator cc = CElementCreator.getInstance();
    if (cc != null) component = cc.queryLayoutComponentByID(m_launcher);

    if (component != null)
    {
      Method m = null;
      try
      {
        // Only the action and focus states resolve a method. For any other m stays null, and the
        // invoke below fails inside its try and returns false.
        m = getAddCommandFunction(component, m_State);
      }
      catch (Exception e)
      {
        DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
        return false;
      }

      Object[] args = new Object[1];
      // A CUseCommand is wrapped into a CommandPackage holding its resolved target command and its
      // param. Any other object is passed as is, so it must itself be a CommandPackage, or the
      // reflective call rejects it and false is returned.
      if (o instanceof CUseCommand)
      {
        CUseCommand useCommand = (CUseCommand)o;
        CommandPackage cp = new CommandPackage();
        cp.setCommand((ICommand)useCommand.getTargetCommand());
        cp.setParam1(useCommand.getParam());
        args[0] = cp;
      }
      else
      {
        args[0] = o;
      }

      if (args[0] == null)
      {
        DebugOut.showMessage(this, DebugOut.MSG_ERROR
                             , "No command object");
        return false;
      }

      try
      {
        m.invoke(component, args);
      }
      catch (Exception e)
      {
        DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
        return false;
      }

    }

    return true;
  }

  public boolean setProperty(String name, String value)
  {
    // Unknown names or values are ignored and leave the field as it was, and every call returns
    // true.
    if (name.equals("type"))
    {
      if (value.equals("button")) m_TriggerType = TRIGGERTYPE_button;
      else if (value.equals("VK")) m_TriggerType = TRIGGERTYPE_vk;
      else if (value.equals("time")) m_TriggerType = TRIGGERTYPE_time;
    }

    if (name.equals("launcher")) m_launcher = value;
    if (name.equals("state"))
    {
      if (value.equals("focus")) m_State = HState.FOCUSED_STATE;
      else if (value.equals("action")) m_State = HState.ACTIONED_STATE;
    }

    return true;
  }

  /**
   * Resets the shared instance to unknown type, empty launcher and the normal state before
   * returning it.
   */
  public static Object getInstance()
  {
    m_Sington.m_TriggerType = TRIGGERTYPE_unknow;
    m_Sington.m_launcher = "";
    m_Sington.m_State = HState.NORMAL_STATE;

    return m_Sington;
  }

  public boolean initObject()
  {
    return true;
  }

  /**
   * Looks up a public one-argument method taking a CommandPackage on the component's runtime
   * class. It throws NoSuchMethodException when the component lacks that method, which the caller
   * turns into false.
   */
  protected Method getAddCommandFunction(Object obj, int state)
      throws NoSuchMethodException
  {
    Method m = null;

    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = CommandPackage.class;

    if (state == HState.ACTIONED_STATE)
    {
      m = obj.getClass().getMethod("addCommand", parameterTypes);
    }
    else if (state == HState.FOCUSED_STATE)
    {
      m = obj.getClass().getMethod("addFocusCommand", parameterTypes);
    }

    return m;
  }

  public String getId(){
    return "";
  }

}
