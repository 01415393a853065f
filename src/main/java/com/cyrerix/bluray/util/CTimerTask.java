/*
 * Adapts an ITimerTask to java.util.TimerTask: each timer run calls the object given to
 * setTimeTask, or does nothing if none is set.
 */
package com.cyrerix.bluray.util;

import java.util.TimerTask;

public class CTimerTask extends TimerTask 
{
	private static final String VERSION_CTimerTask = "ver.1.0.0.0";
	
	private ITimerTask m_timerTask = null;
	
	public CTimerTask (  )
	{
	}
	
  public void run( )
  {
    if ( null != m_timerTask )
      m_timerTask.runTask();
  }
  
  public void setTimeTask( ITimerTask obj ) 
  {
  	m_timerTask = obj;
  }
  
}
