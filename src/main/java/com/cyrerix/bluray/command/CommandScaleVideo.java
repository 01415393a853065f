/*
 * Moves and resizes the video to a rectangle given as four integer properties. setProperty parses
 * x, y, width and height. run passes them to VideoController.changeVideoSize only when the origin
 * is non-negative and both sizes are positive; otherwise it logs the values and changes nothing.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.VideoController;

public class CommandScaleVideo implements ICommand, ISetProperty {

	private static final String VERSION_CommandScaleVideo = "ver.1.0.0.0";
	
	/**
	 * There is no initializer, so getId returns null until an id property is set.
	 */
	private String m_ID;
	protected int m_type = ICommand.ICMD_TYPE_NORMAL;
	
	//scale params
	private int				m_x = 0;
	private int				m_y = 0;
	private int				m_width = 0;
	private int				m_height = 0;	
	
	
	/**
	 * Constructor
	 */
	public CommandScaleVideo() {

	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run()
	 */
	public int run(Object objCmdInvoker) 
	{
		//set video size
		if (m_x >= 0 && m_y >= 0 && m_width > 0 && m_height > 0)
		{
			// The zero defaults fail the size test, so width and height must both be set. For
			// example, x=0, y=0, width=960, height=540 passes, while width=0 is only logged.
			VideoController.getInstacne().changeVideoSize(m_x, m_y, m_width, m_height);
		}
		else
		{
			DebugOut.showMessage("CommandScaleVideo() - Parameter error! - "+ m_x + "," + m_y + "," + m_width + "," + m_height);
		}
		// ICMD_RET_EATEN is returned whether or not the size was applied.
		return ICommand.ICMD_RET_EATEN;
	}



	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
	 */
	public void setCallBackInterface(ICommandCallback objCmdCallback) {

	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#getCommandType()
	 */
	public int getCommandType() {
		return m_type;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setInnerProperty(java.lang.Object)
	 */
	public boolean setInnerProperty(Object propertyItem) {

		return true;
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setProperty(java.lang.String, java.lang.String)
	 */
	public boolean setProperty(String name, String value) {

		if (name.equals("id"))
		{
			m_ID = value;
		}
		else if (name.equals("x"))
		{
			// Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing
			// here catches it.
			m_x = Integer.parseInt(value);
		}
		else if (name.equals("y"))
		{
			m_y = Integer.parseInt(value);
		}
		else if (name.equals("width"))
		{
			m_width = Integer.parseInt(value);
		}
		else if (name.equals("height"))
		{
			m_height = Integer.parseInt(value);
		}
		
		return true;
	}


	public boolean initObject() {

		return true;
	}
	
	public String getId() {
		return m_ID;
	}

}
