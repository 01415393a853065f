/*
 * Runs a set of AnimationContainer objects as one command and reports their ends to a single
 * ICommandCallback. setInnerProperty makes this object each container's animation callback and
 * queues the container. run stops and restarts every queued container in order and returns
 * ICMD_RET_CONTINUE. animationNotify forwards each notification to the callback given through
 * setCallBackInterface. CommandShowHideMenu sets itself as that callback for commands of
 * ICMD_TYPE_ANIMATION, the type this class reports.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.animation.AnimationContainer;
import com.cyrerix.bluray.animation.IAnimationCallback;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;

import java.util.ArrayList;

public class CommandRunAnimation implements ICommand,ISetProperty, IAnimationCallback
{
	private static final String VERSION_CommandRunAnimation = "ver.1.0.0.0";
	
	public  String				m_ID        = "";
	protected int				m_type      = ICommand.ICMD_TYPE_ANIMATION;
	protected ArrayList        	m_AniList   = null;
	protected ICommandCallback	m_iCmdCallback = null;
	
	/**
	 * 构造函数
	 */
	public CommandRunAnimation()
	{
		m_AniList = new ArrayList();
		m_ID      = "";
	}
	
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run()
	 */
	public int run(Object objCmdInvoker)
	{
		int iCount = m_AniList.size();
		
		for (int i=0; i<iCount; i++) {
			AnimationContainer ancr = (AnimationContainer)(m_AniList.get(i));
			// Null entries, which addAnimationContainer accepts, are skipped. Stopping before
			// starting makes a second run restart an animation that is still playing.
			if (ancr != null) {
				ancr.stopAnimation();
				DebugOut.showMessage(this, DebugOut.MSG_INFO, "Run Animation");
				ancr.startAnimation();
			}
		}
		
		return ICommand.ICMD_RET_CONTINUE;
	}

	
	/**
	 * 添加一个AnimationContainer对象到ArrayList
	 * @param ac - AnimationContainer对象
	 */
	public void addAnimationContainer (AnimationContainer ac)
	{
		// Unlike setInnerProperty, this does not set this object as the container's callback.
		m_AniList.add(ac);
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setInnerProperty(java.lang.Object)
	 */
	public boolean setInnerProperty(Object objProperty)
	{
		if (objProperty instanceof AnimationContainer)
		{
			AnimationContainer acontainer = (AnimationContainer)objProperty;
			acontainer.setAnimationCallback(this);
			addAnimationContainer(acontainer);
		}
		return true;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setProperty(java.lang.String, java.lang.String)
	 */
	public boolean setProperty(String strName, String strValue)
	{
		if (strName.equals("id"))
		{
			// This ID is what the callback receives. CommandShowHideMenu compares it with getId of
			// its animation children to tell which one ended.
			m_ID = strValue;
		}
		return true;
	}


	/**
	 * 返回ID
	 * @return ID - 动画ID
	 */
	public String getID ()
	{
		return m_ID;
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
	 */
	public void setCallBackInterface(ICommandCallback objCmdCallback)
	{
		m_iCmdCallback = objCmdCallback;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.animation.IAnimationCallback#animationNotify(java.lang.String, int)
	 */
	public void animationNotify(String strAnimationId, int iEvent)
	{
		// Without a callback, notifications are dropped.
		if (m_iCmdCallback != null)
		{
			// The animation ID and event code are dropped. The callback gets this command's ID
			// with ICMD_CALLBACK_END, once per notification.
			m_iCmdCallback.commandNotify(m_ID, ICommandCallback.ICMD_CALLBACK_END);
		}
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#getCommandType()
	 */
	public int getCommandType() {
		return m_type;
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#initObject()
	 */
	public boolean initObject() {
		return true;
	}

	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#getId()
	 */
	public String getId()
	{
		return m_ID;
	}


}
