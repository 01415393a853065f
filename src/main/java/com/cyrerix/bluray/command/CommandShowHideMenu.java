/*
 * Shows or hides a target container in one of three roles, chosen by the type property. A
 * dispatcher (ICMD_TYPE_NORMAL) reads the container's visible and enabled flags and runs the
 * matching child commands collected by setInnerProperty. A show or hide instance changes the
 * container in showhideMenu: it runs the pre commands, toggles the container, and then either runs
 * the post commands at once or starts its animation commands. Each started animation raises
 * m_nAnimationLock. Each end arrives in commandNotify, which lowers the count, finishes the change
 * and runs the post commands. run refuses work until the count is back to zero. The target and
 * type properties must be set before run.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.CGeneralUtil;
import com.cyrerix.bluray.util.CUseCommand;
import com.cyrerix.bluray.util.KeyEventID;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * 
 * 描述： 子菜单窗口显示隐藏控制类
 * 
 */
public class CommandShowHideMenu implements ICommand,ISetProperty,ICommandCallback {

	private static final String VERSION_CommandShowHideMenu = "ver.1.0.0.0";
	
	/**菜单ID*/
	public  String			m_ID						= "";

	/**菜单显示指令*/	
	private ICommand     	m_ShowCommand = null;
	/**菜单隐藏指令*/
	private ICommand 		m_HideCommand = null; 
	/**指令类型，5表示显示，6表示隐藏*/
	private int				m_type						= ICommand.ICMD_TYPE_NORMAL;
	
	private int 			m_X,m_Y;
	/**目标容器*/
	private Container 		m_TargetContainer;
	
	/**动画效果指令序列*/
	private ArrayList      m_Animation  = new ArrayList();
	/**动画前指令序列*/
	private ArrayList		m_PreCommand = new ArrayList();
	/**动画后指令序列*/
	private ArrayList		m_PostCommand = new ArrayList();
	
	/**动画锁定*/
	private	int 			m_nAnimationLock = 0;
	/**使用指令集合*/
	private ArrayList		m_UseCommands = new ArrayList();
	
	/**
	 * 缺省构造函数，初始化对象
	 */
	public CommandShowHideMenu()
	{
		m_X = 0;
		m_Y = 0;
		m_TargetContainer = null;
	}

	/**
	 * 执行菜单显示或隐藏控制
	 */
	public int run(Object objCmdInvoker)
	{
		CGeneralUtil.getInstance();
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "Run Command "+ m_ID + " Lock = " + m_nAnimationLock);
		
		// The count is raised once per animation started by showhideMenu and lowered in
		// commandNotify. While any animation is outstanding, every run is refused with ICMD_RET_EATEN.
		if (m_nAnimationLock > 0)
		{
			return ICommand.ICMD_RET_EATEN;
		}

		// With no target there is nothing to inspect, so the run fails with ICMD_RET_FALSE.
		// Because the lock is checked first, a locked instance still answers ICMD_RET_EATEN.
		if (m_TargetContainer ==null)
		{
			return ICommand.ICMD_RET_FALSE;
		}
		
		// Key invokers are filtered by code. Any other invoker, null included, goes through
		// runShowHideMenu.
		if (objCmdInvoker instanceof KeyEventID)
		{
			KeyEventID keyCode = (KeyEventID)objCmdInvoker;
			
			// Arrow keys go straight to showhideMenu and skip the state check. For a type 1
			// instance that returns ICMD_RET_CONTINUE.
			if (keyCode.getVkKeyId() == KeyEvent.VK_LEFT ||
					keyCode.getVkKeyId() == KeyEvent.VK_RIGHT ||
					keyCode.getVkKeyId() == KeyEvent.VK_UP ||
					keyCode.getVkKeyId() == KeyEvent.VK_DOWN)
			{
				return showhideMenu(objCmdInvoker);
			}
		
			// Key code 461 takes the popup path. Every other key returns ICMD_RET_CONTINUE without acting.
			if (keyCode.getVkKeyId() == 461)
			{
				return runShowHideMenu4VKPopup(objCmdInvoker);
			}
			else
			{
				return ICommand.ICMD_RET_CONTINUE;
			}
		}
		else    //非KEY反应
		{
			return runShowHideMenu(objCmdInvoker);
		}
	}
	
	/**
	 * 执行虚拟键盘菜单显示或隐藏控制，检查相关的指令集合。如果相关指令集合都是FINISH状态的，执行本指令
	 * @param objCmdInvoker
	 * @return 指令集合中首个非FINISH状态指令的返回值，或本指令的执行结果
	 */
	protected int runShowHideMenu4VKPopup(Object objCmdInvoker)
	{
		// Differs from runShowHideMenu in two ways. The hidden branch also requires the target to
		// be named "L0_PP_MENU_HOLDER_1". A state with no match returns ICMD_RET_CONTINUE instead
		// of ICMD_RET_FALSE.
		ICommand tmpCommand = null;
		int runCommandStatus;
		
		boolean isVisible = m_TargetContainer.isVisible();
		boolean isEnable = m_TargetContainer.isEnabled();
		// equals is called on the target's name, so the container must have a non-null name on
		// this path.
		boolean isVKPopup = m_TargetContainer.getName().equals("L0_PP_MENU_HOLDER_1");
		
		if (isVisible == true && isEnable == true)            //当前为显示
		{
			// For a shown container, the type 6 children run in order. The first result other than
			// ICMD_RET_CONTINUE stops the loop and is returned.
			if (m_type == ICommand.ICMD_TYPE_NORMAL)
			{
				for (int i = 0; i < m_UseCommands.size(); i++)
				{
					tmpCommand = (ICommand)m_UseCommands.get(i);
					
					if (tmpCommand.getCommandType() == ICommand.ICMD_TYPE_HIDECOMMAND)
					{
						runCommandStatus = tmpCommand.run(objCmdInvoker);
						
						if (ICommand.ICMD_RET_CONTINUE != runCommandStatus)
						{
							return runCommandStatus;
						}
					}
				}
			}
			
			// Only a hide instance acts on a shown container; a show instance ends at
			// ICMD_RET_CONTINUE.
			if (m_type == ICommand.ICMD_TYPE_HIDECOMMAND)                  //准备隐藏
			{
				return showhideMenu(objCmdInvoker);
			}
		}
		else if (isVisible == false && isEnable == false && isVKPopup == true)  //当前为隐藏
		{
			if (m_type == ICommand.ICMD_TYPE_NORMAL)
			{
				for (int i = 0; i < m_UseCommands.size(); i++)
				{
					tmpCommand = (ICommand)m_UseCommands.get(i);
					
					if (tmpCommand.getCommandType() == ICommand.ICMD_TYPE_SHOWCOMMAND)
					{
						runCommandStatus = tmpCommand.run(objCmdInvoker);
						
						if (ICommand.ICMD_RET_CONTINUE != runCommandStatus)
						{
							return runCommandStatus;
						}
					}
				}
			}
			
			if (m_type == ICommand.ICMD_TYPE_SHOWCOMMAND)
			{
				return showhideMenu(objCmdInvoker);
			}
		}
		else if (isVisible == true && isEnable == false)     //自定义属性，元素可见，但不能得到焦点操作时
		{
			if (m_type == ICommand.ICMD_TYPE_NORMAL)
			{
				for (int i = 0; i < m_UseCommands.size(); i++)
				{
					tmpCommand = (ICommand)m_UseCommands.get(i);
					
					// Children of ICMD_TYPE_NORMAL can only come from CUseCommand references,
					// since direct ICommand children enter m_UseCommands only when typed show or
					// hide.
					if (tmpCommand.getCommandType() == ICommand.ICMD_TYPE_NORMAL)
					{
						runCommandStatus = tmpCommand.run(objCmdInvoker);
						
						if (ICommand.ICMD_RET_CONTINUE != runCommandStatus)
						{
							return runCommandStatus;
						}
					}
				}
			}
		}
		
		// This is reached when no child stopped the loop, when the role does not fit the state, or
		// when a hidden container has another name.
		return ICommand.ICMD_RET_CONTINUE;
	}
	
	/**
	 * 执行菜单显示或隐藏控制，检查相关的指令集合。如果相关指令集合都是FINISH状态的，执行本指令
	 * @param objCmdInvoker
	 * @return 指令集合中首个非FINISH状态指令的返回值，或本指令的执行结果
	 */
	protected int runShowHideMenu(Object objCmdInvoker)
	{
		ICommand tmpCommand = null;
		int runCommandStatus;
		
		// The two flags give three states. Both true means shown, both false means hidden, and
		// visible but disabled is an in-between state. An animated hide leaves the container in
		// that in-between state until commandNotify runs. Invisible but enabled matches no branch.
		boolean isVisible = m_TargetContainer.isVisible();
		boolean isEnable = m_TargetContainer.isEnabled();
		
		if (isVisible == true && isEnable == true)            //当前为显示
		{
			if (m_type == ICommand.ICMD_TYPE_NORMAL)
			{
				// Example: a shown container and a dispatcher holding a show child and then a hide
				// child. The show child is skipped, the hide child runs, and its ICMD_RET_EATEN is
				// returned. If every child returned ICMD_RET_CONTINUE, the dispatcher would end at
				// ICMD_RET_FALSE.
				for (int i = 0; i < m_UseCommands.size(); i++)
				{
					tmpCommand = (ICommand)m_UseCommands.get(i);
					
					if (tmpCommand.getCommandType() == ICommand.ICMD_TYPE_HIDECOMMAND)
					{
						runCommandStatus = tmpCommand.run(objCmdInvoker);
						
						if (ICommand.ICMD_RET_CONTINUE != runCommandStatus)
						{
							return runCommandStatus;
						}
					}
				}
			}
			
			if (m_type == ICommand.ICMD_TYPE_HIDECOMMAND)                  //准备隐藏
			{
				return showhideMenu(objCmdInvoker);
			}
		}
		else if (isVisible == false && isEnable == false)  //当前为隐藏
		{
			if (m_type == ICommand.ICMD_TYPE_NORMAL)
			{
				for (int i = 0; i < m_UseCommands.size(); i++)
				{
					tmpCommand = (ICommand)m_UseCommands.get(i);
					
					if (tmpCommand.getCommandType() == ICommand.ICMD_TYPE_SHOWCOMMAND)
					{
						runCommandStatus = tmpCommand.run(objCmdInvoker);
						
						if (ICommand.ICMD_RET_CONTINUE != runCommandStatus)
						{
							return runCommandStatus;
						}
					}
				}
			}
			
			if (m_type == ICommand.ICMD_TYPE_SHOWCOMMAND)
			{
				return showhideMenu(objCmdInvoker);
			}
		}
		else if (isVisible == true && isEnable == false)     //自定义属性，元素可见，但不能得到焦点操作时
		{
			// In the in-between state only a dispatcher acts, so show and hide instances end at
			// ICMD_RET_FALSE.
			if (m_type == ICommand.ICMD_TYPE_NORMAL)
			{
				for (int i = 0; i < m_UseCommands.size(); i++)
				{
					tmpCommand = (ICommand)m_UseCommands.get(i);
					
					if (tmpCommand.getCommandType() == ICommand.ICMD_TYPE_NORMAL)
					{
						runCommandStatus = tmpCommand.run(objCmdInvoker);
						
						if (ICommand.ICMD_RET_CONTINUE != runCommandStatus)
						{
							return runCommandStatus;
						}
					}
				}
			}
		}
		
		return ICommand.ICMD_RET_FALSE;
	}
	
	/**
	 * 执行菜单显示或隐藏控制
	 * @param objCmdInvoker
	 * @return
	 */
	protected int showhideMenu(Object objCmdInvoker)
	{
		DebugOut.showMessage(this, DebugOut.MSG_INFO, m_TargetContainer.getName() + " - Enabled: " + m_TargetContainer.isEnabled() + " Visible: " +m_TargetContainer.isVisible() );
		
		// The arrow-key path in run reaches this method without the state checks, so the flag
		// tests below guard each role on their own.
		if (m_type == ICommand.ICMD_TYPE_SHOWCOMMAND)						//显示子窗口指令
		{
			
			// A show acts only when the container is both disabled and invisible. Otherwise it
			// returns ICMD_RET_CONTINUE without running anything.
			if (m_TargetContainer.isEnabled() == true || m_TargetContainer.isVisible() == true)//是否是隐藏元素
			{
				return ICommand.ICMD_RET_CONTINUE;
			}
			
			DebugOut.showMessage(this, DebugOut.MSG_INFO, "SHOWCOMMAND " + m_TargetContainer.getName() + " - Enabled: " + m_TargetContainer.isEnabled() + " Visible: " +m_TargetContainer.isVisible() );

			if (m_TargetContainer.isVisible() == true)
			{
				return ICommand.ICMD_RET_CONTINUE;
			}
			
			//执行PreCommand指令
			for (int i = 0; i < m_PreCommand.size(); i++)
			{
				((ICommand)m_PreCommand.get(i)).run(objCmdInvoker);
			}
			
			//设置目标容器为显示
			m_TargetContainer.setEnabled(true);
			// The container is shown and enabled before any animation starts, so the animation
			// plays on a visible container.
			m_TargetContainer.setVisible(true);
			// disableL0Container(false) runs for every target except the one with this name. The
			// hide path calls it with true under the same test.
			if (m_TargetContainer.getName().equals("L0_PP_MENU_HOLDER_1") == false)
			{
				CGeneralUtil.getInstance().disableL0Container(false);
			}
			
			//如果没有动画效果指令，执行PostCommand指令
			if (m_Animation.size() == 0)
			{
				//执行PostCommand指令
				for (int i = 0; i < m_PostCommand.size(); i++)
				{
					((ICommand)m_PostCommand.get(i)).run(objCmdInvoker);
				}
			}
			else
			{
				// Each animation raises the lock before it runs, so a notification that arrives
				// during run still finds the count above zero. The post commands wait for
				// commandNotify.
				for (int i = 0; i < m_Animation.size(); i++)
				{
					ICommand tmpAni = (ICommand)m_Animation.get(i);
					m_nAnimationLock ++ ;
					tmpAni.run(objCmdInvoker);
				}
			}
		}
		else
		{
			if (m_type == ICommand.ICMD_TYPE_HIDECOMMAND)					//隐藏子窗口
			{
				// A hide needs the container both enabled and visible; otherwise it returns
				// ICMD_RET_CONTINUE and nothing runs.
				if (m_TargetContainer.isEnabled() == false || m_TargetContainer.isVisible() == false)   //是否是显示元素
				{
					return ICommand.ICMD_RET_CONTINUE;
				}
				
				DebugOut.showMessage(this, DebugOut.MSG_INFO, "HIDECOMMAND " + m_TargetContainer.getName() + " - Enabled: " + m_TargetContainer.isEnabled() + " Visible: " +m_TargetContainer.isVisible() );

				if (m_TargetContainer.isVisible() == true)
				{
					//执行PreCommand指令
					for (int i = 0; i < m_PreCommand.size(); i++)
					{
						((ICommand)m_PreCommand.get(i)).run(objCmdInvoker);
					}
					
					if (m_TargetContainer.getName().equals("L0_PP_MENU_HOLDER_1") == false)
					{
						CGeneralUtil.getInstance().disableL0Container(true);
					}
					
					//如果没有动画效果指令，执行PostCommand指令
					if (m_Animation.size() == 0)
					{						
						// With no animation to end in commandNotify, the container is hidden here.
						m_TargetContainer.setVisible(false);
						//执行PostCommand指令
						for (int i = 0; i < m_PostCommand.size(); i++)
						{
							((ICommand)m_PostCommand.get(i)).run(objCmdInvoker);
						}
					}
					else
					{
						// As on the show path, the post commands are left to commandNotify. The
						// setEnabled(false) below leaves the container visible but disabled while
						// the animations play.
						for (int i = 0; i < m_Animation.size(); i++)
						{
							ICommand tmpAni = (ICommand)m_Animation.get(i);
							m_nAnimationLock ++ ;
							tmpAni.run(objCmdInvoker);
						}
					}
					
					//设置目标容器为不可用
					m_TargetContainer.setEnabled(false);
				}
			}
			else
			{
				// A dispatcher that reaches here, as it does from the arrow-key path, acts on
				// nothing.
				return ICommand.ICMD_RET_CONTINUE;
			}
		}
		
		// ICMD_RET_EATEN means the container was shown or hidden.
		return ICommand.ICMD_RET_EATEN;
	}

	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
	 */
	public void setCallBackInterface(ICommandCallback objCmdCallback)
	{
	}

	/**
	 * set inner property
	 */
	public boolean setInnerProperty(Object property) 
	{
		ICommand obj = null;
		
		// Direct ICommand children are filed by type. Show and hide children go to m_UseCommands,
		// animations go to m_Animation, and pre and post commands go to their own lists; any other
		// type is dropped. The type is read when the child is added, so it must already be set on
		// the child.
		if (property instanceof ICommand) {
			obj = (ICommand)property;
			
			if (ICommand.ICMD_TYPE_SHOWCOMMAND == obj.getCommandType()) {
				m_UseCommands.add(obj);
			}
			
			if (ICommand.ICMD_TYPE_HIDECOMMAND == obj.getCommandType()) {
				m_UseCommands.add(obj);
			}
			
			if (ICommand.ICMD_TYPE_ANIMATION == obj.getCommandType()) {
				// Without this callback commandNotify would never be called for the animation, and
				// the lock it raises would never drop.
				obj.setCallBackInterface(this);
				m_Animation.add(obj);
			}
			
			if (ICommand.ICMD_TYPE_PRECOMMAND == obj.getCommandType()) {
				m_PreCommand.add(obj);
			}
			
			if (ICommand.ICMD_TYPE_POSTCOMMAND == obj.getCommandType()) {
				m_PostCommand.add(obj);
			}		
		}
		
		if (property instanceof CUseCommand) {
			CUseCommand within = (CUseCommand)property;
			String paramType = within.getParam();
			Object refer = within.getTargetCommand();
			
			if (paramType != null) {
				if (paramType.equals("show")) {
					ISetProperty child = (ISetProperty)property;
					child.setInnerProperty("show");
				}
				
				if (paramType.equals("hide")) {
					ISetProperty child = (ISetProperty)property;
					child.setInnerProperty("hide");
				}
				
				if (paramType.equals("precommand")) {
					m_PreCommand.add(refer);
					System.out.println("add " + refer.toString() + " to pre command");
				}
				
				if (paramType.equals("postcommand")) {
					m_PostCommand.add(refer);
					System.out.println("add " + refer.toString() + " to post command");
				}
			}
			
			// The referenced command joins m_UseCommands whatever the param is. So a reference
			// used as a pre or post command can also run from the dispatcher loop when its type
			// matches the state.
			if (refer instanceof ICommand) {
				m_UseCommands.add(refer);
			}
		}
		
		return true;
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setProperty(java.lang.String, java.lang.String)
	 */
	public boolean setProperty(String strName,String strValue)
	{	
		if(strName.equals("id"))
		{	
			m_ID=strValue;
		}
		
		
		if(strName.equals("target"))
		{		
			// A lookup that does not yield a Container leaves the previous target in place.
			Object objContainerView = CElementCreator.getInstance().queryLayoutObjectByID(strValue);
			if(objContainerView instanceof Container)
			{
				m_TargetContainer=(Container) objContainerView;
			}					
		}
		
		// Any other value keeps m_type at its previous value, ICMD_TYPE_NORMAL (dispatcher) by default.
		if(strName.equals("type"))
		{	
			if(strValue.equals("show"))
			{
				m_type=ICommand.ICMD_TYPE_SHOWCOMMAND;
			}
			
			if(strValue.equals("hide"))
			{	
		        m_type=ICommand.ICMD_TYPE_HIDECOMMAND;										
			}			
		}
		
		if(strName.equals("x"))
		{	
			// Integer.parseInt throws NumberFormatException on a non-numeric value.
			m_X=Integer.parseInt(strValue);	
		}
		
		if(strName.equals("y"))
		{	
			m_Y=Integer.parseInt(strValue);	
		}
		
		return true;
	}
		
	
	public String getID()
	{	
		return m_ID;		
	}
	
	public Container GetTarget()
	{
		return m_TargetContainer;
	}
	/**
	 * 获取指令类型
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
	public String getId() {
		return m_ID;
	}

	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommandCallback#commandNotify(java.lang.String, int)
	 */
	public void commandNotify(String strCommandId, int iEvent) {
		// The count drops on every notification, whether or not the ID matches. With two
		// animations started, the count goes 2, 1, 0, and run accepts work again only after the
		// second notification.
		m_nAnimationLock -- ;
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "Animation end "+ strCommandId + " Lock = " + m_nAnimationLock);
		
		for (int i =0;i<m_Animation.size();i++) {
			// Animation children must implement ISetProperty for this cast. Each matching entry
			// finishes the show or hide and runs the post commands with a null invoker. So two
			// animation children that end separately run the post commands twice.
			if (strCommandId.equals(((ISetProperty)(m_Animation.get(i))).getId())) { 
				if (ICommand.ICMD_TYPE_SHOWCOMMAND == m_type) {
					// A show already made the container visible and enabled before animating;
					// setting both again here keeps that end state.
					m_TargetContainer.setVisible(true);
					m_TargetContainer.setEnabled(true);
				}
				
				if (ICommand.ICMD_TYPE_HIDECOMMAND == m_type) {
					// After an animated hide, visibility and enabled state are both cleared
					// together here.
					m_TargetContainer.setVisible(false);
					m_TargetContainer.setEnabled(false);
				}
				
				//动画结束后执行PostCommand指令
				for (int j =0;j<m_PostCommand.size();j++) {
					((ICommand)(m_PostCommand.get(j))).run(null);
				}
			}
		}
	}

}
