/*
 * Shows a progress overlay whose bar width follows the playback position, and takes over key
 * handling while the overlay is up. run installs this object as the user event handler, makes the
 * container visible, starts a one-second repeating Timer and sizes the bar at once. runTask
 * repeats that sizing on the Timer thread while m_progressbarExist is set. The next key release
 * hides the overlay, cancels the Timer and hands handling back to EventHandler. The container and
 * the ProgressBarInfo entries must be supplied through setProperty and setInnerProperty before
 * run.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.CTimerTask;
import com.cyrerix.bluray.util.EventHandler;
import com.cyrerix.bluray.util.ITimerTask;
import com.cyrerix.bluray.util.IUserEventHandler;
import com.cyrerix.bluray.util.KeyMapping;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Timer;

import org.dvb.event.UserEvent;
import org.havi.ui.HVisible;

public class CommandProgressBar implements ISetProperty, ICommand, ITimerTask, IUserEventHandler {

	private static final String VERSION_CommandProgressBar = "ver.1.0.0.0";
	
	private String	m_ID		= "";
	protected int	m_type		= ICommand.ICMD_TYPE_NORMAL;
	
	/**
	 * Holds the ProgressBarInfo entries from setInnerProperty, which getInfoTarget searches by
	 * type; nothing else is ever added, so the cast in that search holds.
	 */
	protected ArrayList	m_infos	= new ArrayList();
	private CTimerTask	m_timerTask = null;
	private Timer		m_timer		= null;
	/** virtual key */
	private int			m_vkKey		= -1;
	/** if progressbar exist */
	private boolean		m_progressbarExist	= false;
	/**
	 * enableProgressBar dereferences this in both branches, so the container property must be set
	 * before run.
	 */
	private Container	m_container = null;
	
	/**
	 * 按播放进度更新进度条宽度
	 */
	private void updateProgressBar ()
	{
		// The BG_MID_IMG target only supplies the full width. The FG_IMG target is the one
		// resized, and setInnerProperty gives FG_IMG targets RESIZE_ARBITRARY.
		Component cmpProgressBarTrack = getInfoTarget(ProgressBarInfo.BG_MID_IMG);
		Component cmpProgressBarBar = getInfoTarget(ProgressBarInfo.FG_IMG);

		DebugOut.assertTrue(null != cmpProgressBarTrack);
		DebugOut.assertTrue(null != cmpProgressBarBar);
		
		// If either target is missing, the assertion reports it and the bar is left untouched
		// instead of failing.
		if (null != cmpProgressBarTrack && null != cmpProgressBarBar)
		{
			Rectangle rtProgressTrack = cmpProgressBarTrack.getBounds();
			Rectangle rtProgressBar = cmpProgressBarBar.getBounds();

			// Media time 30 s of a 120 s duration gives 0.25. With a BG_MID_IMG width of 400, the
			// FG_IMG width becomes 100. Position and height are left as they were.
			double ratio = AppContext.getInstance().getPlayer().getMediaTime().getSeconds() / AppContext.getInstance().getPlayer().getDuration().getSeconds();
			rtProgressBar.width =(int)(ratio * rtProgressTrack.width);
			
			cmpProgressBarBar.setBounds(rtProgressBar);
		}
	}
	
	/**
	 * run task
	 */
	public void runTask() {
		// While the overlay is hidden the flag turns a call into a no-op, so a tick that fires
		// around the cancel does not resize the bar.
		if (m_progressbarExist)
		{
			updateProgressBar();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run()
	 */
	public int run(Object objCmdInvoker) {
		//注册到事件处理
		EventHandler.getInstance().setUserEventHandler(this);
		//启动定时器
		enableProgressBar(true);
		//更新进度显示
		updateProgressBar();
		// ICMD_RET_EATEN is returned whether or not the targets were found.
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
	public boolean setInnerProperty(Object objProperty) {
		//判断对象是否为ProgressBar信息对象
		if (objProperty instanceof ProgressBarInfo)
		{
			ProgressBarInfo rBarInfo = (ProgressBarInfo)objProperty;
			
			//如果类型为3,则设置为可任意缩放
			if (ProgressBarInfo.FG_IMG == rBarInfo.getType())
			{
				Component cmpTarget = rBarInfo.getTarget();
				if (cmpTarget instanceof HVisible)
				{
					((HVisible)cmpTarget).setResizeMode(HVisible.RESIZE_ARBITRARY);
				}
			}
			//差入到队列
			m_infos.add(objProperty);
		}
		// Any other object is ignored, and the result is true either way.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.uielement.ISetProperty#setProperty(java.lang.String, java.lang.String)
	 */
	public boolean setProperty(String strName, String strValue) {
		// Names are matched case-sensitively; unknown names are ignored and true is still
		// returned.
		if (strName.equals("id"))
		{
			m_ID = strValue;
		}
		else if (strName.equals("vkey"))
		{
			//virtual key id
			m_vkKey = KeyMapping.mapStringToKeyEvent(strValue);
		}
		else if (strName.equals("container"))
		{
			//设置容器
			Component cmpContainer = CElementCreator.getInstance().queryLayoutComponentByID(strValue);
			DebugOut.assertTrue(cmpContainer instanceof Container);
			// If the ID does not resolve to a Container, the assertion reports it and m_container
			// keeps its previous value.
			if (cmpContainer instanceof Container)
			{
				m_container = (Container)cmpContainer;
			}
		}
				
		return true;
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

	/**
	 * 控制进度条显示、消失
	 * 当进度条显示时，每秒更新一次位置
	 * @param show
	 */
	protected void enableProgressBar (boolean show)
	{
		if (show)
		{
			//启动定时器
			m_timer = new Timer();
			// A new Timer and task are built on each show because a cancelled java.util.Timer
			// rejects any further scheduling.
			m_timerTask = new CTimerTask();
			// Hands this object to the CTimerTask as the ITimerTask it serves.
			m_timerTask.setTimeTask(this);
			//设置为1秒定时器
			m_timer.schedule(m_timerTask, 1000, 1000);
			//显示遮罩
			m_container.setVisible(true);
			//标示进度条显示
			m_progressbarExist = true;
		}
		else
		{
			//停止定时器
			m_timer.cancel();
			m_timerTask = null;
			m_timer = null;
			//隐藏遮罩
			m_container.setVisible(false);
			// The repaint redraws the area the overlay covered once it is hidden.
			m_container.repaint();
			//标示进度条消失
			m_progressbarExist = false;
		}
	}
	
	/**
	 * 用户键值事件处理
	 * @param userEvent
	 */
	public void handleUserEvent(UserEvent userEvent) 
	{
		//处理按键释放事件
		if (UserEvent.KEY_RELEASED == userEvent.getType())
		{
			int code = userEvent.getCode();
			// handled stays false unless the code matches m_vkKey, so exactly one of the two
			// branches runs per release; other event types are not acted on here.
			boolean handled = false;
			
			//取消显示
			if (m_vkKey == code)
			{
				// For the bound key the release is consumed: the overlay closes and the event is
				// not passed on.
				enableProgressBar(false);
				//恢复事件处理
				EventHandler.getInstance().setUserEventHandler(EventHandler.getInstance());	
				handled = true;
			}
			
			//其他键操作直接退出，并进行相应的按键功能响应
			if (handled == false)
			{
				// When no vkey was set, m_vkKey stays -1, so any real key code takes this path and
				// is replayed through EventHandler.userEventReceived after the overlay closes.
				enableProgressBar(false);
				//恢复事件处理
				EventHandler.getInstance().setUserEventHandler(EventHandler.getInstance());
				//其他按键执行正常响应
				EventHandler.getInstance().userEventReceived(userEvent);	
			}			
		}

	}
	
	/**
	 * get object infos
	 * @param type
	 * @return
	 */
	protected Component getInfoTarget (int type)
	{
		Component cmpRet = null;
		int count = m_infos.size();
		// Linear scan where the first entry of the requested type wins; null is returned when none
		// matches, which updateProgressBar checks.
		for (int i=0;i<count;i++)
		{
			ProgressBarInfo rInfo = (ProgressBarInfo)m_infos.get(i);
			if (type == rInfo.getType())
			{
				cmpRet = rInfo.getTarget();
				break;
			}
		}
		return cmpRet;
	}
}
