/*
 * Holds one ICommand and two string parameters so they travel together; it is a plain holder with
 * no checks.
 */
package com.cyrerix.bluray.command;

public class CommandPackage {
	
	private static final String VERSION_CommandPackage = "ver.1.0.0.0";
	
	/**
	 * All three fields start null and stay null until their setters are called.
	 */
	private ICommand m_Command =null;
	private String m_Param1 =null; 
	private String m_Param2 =null; 
	
	
	public void setCommand(ICommand command){
		m_Command = command;
	}
	public ICommand getCommand(){
		return m_Command;
	}
	
	public void setParam1(String param){
		m_Param1 = param;
	}
	
	
	public void setParam2(String param){
		m_Param2 = param;
	}
	
	public String getParam1(){
		return m_Param1;
	}
	
	public String getParam2(){
		return m_Param2;
	}
}
