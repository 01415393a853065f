/*
 * Applies PropertyItem settings (visibility, enabled state, focus candidate flag) to one layout
 * component, with optional commands before and after. setProperty resolves the target by ID and
 * sets the command type. setInnerProperty collects PropertyItem entries and takes pre and post
 * commands from CUseCommand wrappers. run executes the pre commands, applies the items, repaints
 * the scene and then executes the post commands.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.INavigation;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.CGeneralUtil;
import com.cyrerix.bluray.util.CUseCommand;

import java.awt.Component;
import java.util.ArrayList;

public class CommandSetProperty implements ICommand, ISetProperty {

	private static final String VERSION_CommandSetProperty = "ver.1.0.0.0";
	
	//命令ID
	public String		m_ID						= "";
	//命令类型
	protected int		m_type = ICommand.ICMD_TYPE_NORMAL;
	//目标对象
	protected Component m_TargetObject				= null;
	//属性列表
	ArrayList			m_PropertyList				= new ArrayList();
	//PreCommand列表
	protected ArrayList	m_PreCommand				= new ArrayList();
	//PostCommand列表
	protected ArrayList	m_PostCommand				= new ArrayList();
	
	/**
	 * Constructor
	 */
	public CommandSetProperty() {

	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run()
	 */
	public int run(Object objCmdInvoker) {
		
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "Run Command "+ m_ID);
		int iRet = ICommand.ICMD_RET_CONTINUE;
		
		// With no target, nothing runs, not even the pre and post commands, and ICMD_RET_CONTINUE is
		// returned.
		if (m_TargetObject != null)
		{
			//执行PRECOMMAND
			int iCount = m_PreCommand.size();
			// Pre commands run with a null invoker, and their results are ignored.
			for (int i=0;i<iCount;i++)
			{
				ICommand cmdPreCmd = (ICommand)m_PreCommand.get(i);
				cmdPreCmd.run(null);
			}

			//设置属性
			iCount = m_PropertyList.size();
			PropertyItem propertyItem = null;
			for (int i=0;i<iCount;i++)
			{
				// Items apply in insertion order, so of two visibility items the last one decides.
				// For example, false then true leaves the target visible.
				propertyItem = (PropertyItem)m_PropertyList.get(i);
				
				// IPROPERTY_VISIBLE sets visibility, IPROPERTY_ENABLED the enabled state and
				// IPROPERTY_FOCUSABLE the focus candidate flag. Any other type is skipped and leaves
				// iRet unchanged. So ICMD_RET_EATEN means at least one known item was applied.
				switch (propertyItem.getPropertyType())
				{
				case PropertyItem.IPROPERTY_VISIBLE:
					m_TargetObject.setVisible(propertyItem.getValue());
					iRet = ICommand.ICMD_RET_EATEN;
					break;
				case PropertyItem.IPROPERTY_ENABLED:
					m_TargetObject.setEnabled(propertyItem.getValue());
					iRet = ICommand.ICMD_RET_EATEN;
					break;
				case PropertyItem.IPROPERTY_FOCUSABLE:
					//如果是INavigation接口实例，则设置
					if (m_TargetObject instanceof INavigation)
					{
						((INavigation)m_TargetObject).setFocusCandidateFlag(propertyItem.getValue());
					}
					iRet = ICommand.ICMD_RET_EATEN;
				default:
					break;
				}
			}
			
			//刷新显示
			CGeneralUtil.getInstance().repaintScene();
			
			//执行POSTCOMMAND
			iCount = m_PostCommand.size();
			// Post commands run after the scene repaint, also with a null invoker and with their
			// results ignored.
			for (int i=0;i<iCount;i++)
			{
				ICommand cmdPostCmd = (ICommand)m_PostCommand.get(i);
				cmdPostCmd.run(null);
			}
		}
		
		//直接结束退出
		if (m_type == ICommand.ICMD_TYPE_ALWAYSCONTINUE)
		{
			// A command typed "continue" returns ICMD_RET_CONTINUE even after applying items.
			iRet = ICommand.ICMD_RET_CONTINUE;
		}
		
		return iRet;
	}



	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
	 */
	public void setCallBackInterface(ICommandCallback objCmdCallback) {

	}


	public String getID() {
		return m_ID;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setInnerProperty(java.lang.Object)
	 */
	public boolean setInnerProperty(Object propertyItem) {
		
		//如果是属性列表项，则添加到列表
		if (propertyItem instanceof PropertyItem)
		{
			// Items are kept in arrival order, which is the order run applies them.
			m_PropertyList.add(propertyItem);
		}

		//如果是USECOMMAND
		if (propertyItem instanceof CUseCommand) {
			CUseCommand within = (CUseCommand)propertyItem;
			String paramType = within.getParam();
			Object refer = within.getTargetCommand();
			
			// A param of "precommand" or "postcommand" adds the referenced command to the matching
			// list. Any other param, or none, adds nothing to either list.
			if (paramType != null) {
				if (paramType.equals("show")) {
					ISetProperty child = (ISetProperty)propertyItem;
					child.setInnerProperty("show");
				}
				
				if (paramType.equals("hide")) {
					ISetProperty child = (ISetProperty)propertyItem;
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
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setProperty(java.lang.String, java.lang.String)
	 */
	public boolean setProperty(String name, String value) {

		// Each name check is independent and case-sensitive; unknown names are ignored and true is
		// returned.
		if (name.equals("id"))
		{
			m_ID = value;
		}
		
		if (name.equals("type"))
		{
			// Only the five listed values change the type, and any other value keeps the previous
			// one. The type is what lets a CommandShowHideMenu holding this command file it under
			// its pre, post, show or hide lists.
			if (value.equals("precommand")) {
				m_type = ICommand.ICMD_TYPE_PRECOMMAND;
			}
			
			if (value.equals("postcommand")) {
				m_type = ICommand.ICMD_TYPE_POSTCOMMAND;
			}
			if (value.equals("show")) {
				m_type = ICommand.ICMD_TYPE_SHOWCOMMAND;
			}
			
			if (value.equals("hide")) {
				m_type = ICommand.ICMD_TYPE_HIDECOMMAND;
			}
			
			//防止跟其它COMMAND合并处理，直接退出
			if (value.equals("continue")) {
				m_type = ICommand.ICMD_TYPE_ALWAYSCONTINUE;
			}
		}
		
		if (name.equals("target"))
		{
			Object obj = CElementCreator.getInstance().queryLayoutObjectByID(value);
			// If the ID resolves to something that is not a Component, the target keeps its
			// previous value; while it is null, run applies nothing.
			if (obj instanceof Component)
			{
				m_TargetObject = (Component)obj;
			}
		}
		
		return true;
	}


	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#getCommandType()
	 */
	public int getCommandType() {
		return m_type;
	}


	public boolean initObject() {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#getId()
	 */
	public String getId() {
		return m_ID;
	}


}
