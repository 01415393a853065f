package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CGeneralUtil;
import com.cyrerix.bluray.util.TitleChapterSelector;

/**
 * Functional Command for jump title 
 *  
 *
 */
public class CommandJumpTitle implements ICommand, ISetProperty {
	/** Here is class version*/
	private static final String VERSION_CommandJumpTitle ="ver.1.0.0.0";	
	
	/**
	 * 記錄使用者定義的command id
	 */
	private String m_ID;	
	
	protected int m_type = ICommand.ICMD_TYPE_NORMAL; 
	
	private int m_titleNo;

	public CommandJumpTitle()
	{
		// Title 1 is used when no titleNo property is given.
		m_titleNo = 1;
		// Called only for its side effect; the returned instance is discarded.
		TitleChapterSelector.getInstance();
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run(java.lang.Object)
	 */
	public int run(Object obj)
	{
		try {
			// A failed jump is only logged; the layers are still hidden and ICMD_RET_CONTINUE is still
			// returned.
			TitleChapterSelector.getInstance().jumpTitle(m_titleNo);
		} catch (Exception e) {
        	DebugOut.showCallStack(e);  
		}
		CGeneralUtil.getInstance().hideAllLayerContainer();
		
		return ICommand.ICMD_RET_CONTINUE;
	}	
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#getID()
	 */
	public String getID()
	{
		// Null until an "id" property is set.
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
	
	/**
	 * Sets the property on the object specified.
	 * 
	 * @param TargetObject The object to setting.
	 */
	public boolean setInnerProperty(Object TargetObject)
	{
		return true;
	}


	/**
	 * Sets the property on the object specified.
	 * 
	 * @param name the property name to setting.
	 * @param value the property value to setting.
	 */
	public boolean setProperty(String name, String value) {		
		if(name.equals("id"))
		{
			m_ID = value;	
		}
		
		if(name.equals("titleNo"))
		{
			// A non-numeric value throws NumberFormatException out of this method.
			m_titleNo = Integer.parseInt(value);
		}

		return true;
	}

	/**
	 * Initials the object's properties specified.
	 * 
	 * @return boolean, true mean successfully.
	 */
	public boolean initObject()
	{
		return true;
	}	

	/**
	 * Get command id.
	 * 
	 * @return Command id string.
	 */
	public String getId() {
		return m_ID;
	}
	
	
}
