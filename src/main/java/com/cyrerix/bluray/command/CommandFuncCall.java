package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Command for bd functioncall 
 *  
 *
 */
public class CommandFuncCall implements ICommand {
	/** Here is class version*/
	private static final String VERSION_CommandFuncCall ="ver.1.0.0.0";
	
	/**
	 * 記錄使用者定義的command id
	 */
	public String m_ID = "";
		
	protected int m_type = ICommand.ICMD_TYPE_NORMAL; 	
	
	//實際在Method.invoke()要呼叫的目標method
	protected Method m_Method;
	//Method真正執行時所在的物件
	protected Object m_MethodOwner;
	//要傳入Method的參數
	protected Object[] m_args;
	//Method的回傳值
	protected Object m_returnOb;
	
	public CommandFuncCall()
	{
		m_Method = null;
		m_MethodOwner = null;
		m_args = null;	
		m_returnOb = null;
	}
	
	public CommandFuncCall(Method method, Object owner, Object[] arg)
	{
		m_Method = method;
		m_MethodOwner = owner;
		m_args = arg;
		m_returnOb = null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run(java.lang.Object)
	 */
	public int run(Object obj)
	{
		// Stays ICMD_RET_CONTINUE when no method is set or the call returns normally; any of the
		// three invoke exceptions changes it to ICMD_RET_FALSE.
		int retCmd = ICommand.ICMD_RET_CONTINUE;		
		if( null!= m_Method )
		{
			try {
					
					// A null owner only works for a static method. Exceptions thrown inside the
					// target arrive wrapped in InvocationTargetException. A successful call
					// overwrites the previous return value.
					m_returnOb = m_Method.invoke(m_MethodOwner, m_args);										
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
				retCmd = ICommand.ICMD_RET_FALSE;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				retCmd = ICommand.ICMD_RET_FALSE;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				retCmd = ICommand.ICMD_RET_FALSE;
			}
		}		
		// Logged on every run, including when no method is set.
		DebugOut.showMessage("FunctionCall", DebugOut.MSG_INFO, String.valueOf(m_Method));
			
		return retCmd;
	}	
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#getID()
	 */
	public String getID()
	{
		return m_ID;
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
	 */
	public void setCallBackInterface(ICommandCallback callback)
	{
		// Never used
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#getCommandType()
	 */
	public int getCommandType() {
		return m_type;
	}

}
