/*
 * Plays an ordered list of IAnimate steps on one target component, driven by a java.util.Timer.
 * startAnimation turns key handling off, resets every step and schedules a task. On each tick the
 * task runs the current step with the shared tick count, and moves on when a step stops. Once the
 * list has been played m_repeat times, stopAnimation turns key handling back on and the callback
 * gets IANI_CALLBACK_ANI_END with m_ID. Layout data fills in the id, target, bounds, period and
 * repeat through setProperty, and fills the steps through setInnerProperty.
 */
package com.cyrerix.bluray.animation;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.EventHandler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.havi.ui.HContainer;

public class AnimationContainer extends HContainer implements ISetProperty
{
	


	private static final String VERSION_AnimationContainer = "ver.1.0.0.0";

	/** Constructor */
	public AnimationContainer()
	{
		super();
		m_ID = "";
		// Default tick interval in milliseconds, passed to Timer.schedule: 33 ms gives about 30
		// ticks a second.
		m_period = 33;
		timerTask = null;
		// One pass through the step list, then stop.
		m_repeat = 1;
	}

	public AnimationContainer(int l, int t, int w, int h)
	{
		super(l, t, w, h);
		m_ID = "";
		m_period = 33;
		timerTask = null;
		m_repeat = 1;
	}

	protected void finalize() throws Throwable
	{
		// stopAnimation also turns key handling back on.
		stopAnimation();
		super.finalize();
	}

	/**
	 * Start animation by the current animate frequency.
	 */
	public void startAnimation()
	{
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "Animation start");
		startAnimation(m_period);
	}

	/**
	 * Start animation by the specifically animate frequency.
	 */
	public void startAnimation(long period)
	{
		// Keys stay off until stopAnimation, which the task calls after the last pass.
		EventHandler.getInstance().enableKeyEventHandle(false);
		for (int i = 0; i < m_AnimateObj.size(); i++)
		{
			IAnimate obj = (IAnimate) m_AnimateObj.get(i);
			if (obj instanceof IAnimate)
			{
				obj.resetAnimation();
			}
		}
		// A new Timer and task are made on each start because a cancelled Timer cannot take new
		// tasks. The object index and repeat count live in the task, so they also restart at zero.
		// A timer still running from an earlier start is cancelled first.
		if (timer != null)
			timer.cancel();
		// Reset before scheduling, as the first tick may run at once.
		m_tick = 0;
		timer = new Timer();
		timerTask = new ButtonTimerTask();
		try
		{
			// No delay, so the first tick runs at once; after that, one tick every period ms.
			timer.schedule(timerTask, 0, period);
		}
		catch (IllegalStateException e)
		{
			// timer is cancel.
			DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
		}
	}

	/**
	 * Stop animation
	 */
	public void stopAnimation()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		if (timerTask != null)
		{
			timerTask = null;
		}
		m_tick = 0;
                EventHandler.getInstance().enableKeyEventHandle(true);
	}

	/**
	 * Set target 
	 * @param targetComponent target Component 
	 */
	public void setTarget(Component targetComponent)
	{
		m_TargetComponent = targetComponent;
		// Adds the target as a child. The "target" property in setProperty only stores a
		// reference.
		this.add(targetComponent);
	}

	/**
	 * Add animate object to list
	 * @param animate animate object
	 */
	public void addAnimateObj(IAnimate animate)
	{
		m_AnimateObj.add(animate);
	}

	/**
	 * Set animate frequency
	 * @param period interval time for timer.
	 */
	public void setPeriod(long period)
	{
		m_period = period;
	}

	/**
	 * Timer task of handle animation
	 */
	final class ButtonTimerTask extends TimerTask
	{
		private int m_CurentAniObjIndex = 0;
                private int m_repeatCount = 0;
		public void run()
		{
			// Trace with two steps that each stop at once and m_repeat 2: ticks 0 and 1 finish the
			// steps, and tick 2 counts pass 1 and rewinds. Ticks 3 and 4 replay the steps, and
			// tick 5 counts pass 2 and stops. A tick that ends a pass runs no step.
			if (m_CurentAniObjIndex < m_AnimateObj.size())
			{
                            IAnimate obj = (IAnimate) m_AnimateObj.get(m_CurentAniObjIndex);
                            // m_tick is not reset between steps, so each step gets the count since
                            // start, not since its own start.
                            int rtn = obj.runAnimate(m_TargetComponent, m_tick);
                            if (IAnimate.ANI_STATE_CONTINUE != rtn)
                            {
                                m_CurentAniObjIndex += 1;
                                // Reset at once so the step can run again on the next pass.
                                obj.resetAnimation();
                            }
                        }                        
                        
                        else
			{
                            m_repeatCount += 1;
                            // m_repeat of -1 never stops. Any other value up to 1 stops after the
                            // first pass.
                            if(m_repeatCount >= m_repeat && m_repeat != -1)
                            {
                                // Cancels this task's own timer. The return skips the tick
                                // increment.
                                stopAnimation();
                                if (null != m_AniCallback)
                                    m_AniCallback.animationNotify(m_ID, IAnimationCallback.IANI_CALLBACK_ANI_END);
				return;
                            }
                            else
                            {
                                m_CurentAniObjIndex = 0;
                            }                            
			}
			m_tick += 1;
		}
	}

	public boolean setInnerProperty(Object objProperty)
	{
		Class animateClass = null;
		
		try
		{
			animateClass = Class.forName("com.cyrerix.bluray.animation.IAnimate");
		}
		catch (Exception e)
		{
			DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
		}
		
		// Only IAnimate objects are added. Other objects are ignored, yet true is still returned.
		if (animateClass.isInstance(objProperty))
		{ 
			addAnimateObj((IAnimate)objProperty);
		}
		
		return true;
	}

	public boolean setProperty(String name, String value)
	{
		if (name.equals("id"))
			m_ID = value;

		if (name.equals("target"))
		{
			m_TargetComponent = CElementCreator.getInstance().queryLayoutComponentByID(value);
		}

		// x, y, width and height each change one value and keep the rest. A non-numeric value
		// makes parseInt throw.
		if (name.equals("x"))
		{
			Point tempPos = super.getLocation();
			tempPos.x = Integer.parseInt(value);
			super.setLocation(tempPos);
		}

		if (name.equals("y"))
		{
			Point tempPos = super.getLocation();
			tempPos.y = Integer.parseInt(value);
			super.setLocation(tempPos);
		}

		if (name.equals("width"))
		{
			Dimension tempDim = super.getSize();
			tempDim.width = Integer.parseInt(value);
			super.setSize(tempDim);
		}

		if (name.equals("height"))
		{
			Dimension tempDim = super.getSize();
			tempDim.height = Integer.parseInt(value);
			super.setSize(tempDim);
		}

		if (name.equals("period"))
		{
			// Takes effect only at the next startAnimation() call.
			m_period = Long.parseLong(value);
		}
                
                if (name.equals("repeat"))
		{
			m_repeat = Integer.parseInt(value);
		}
		return true;
	}

	public void setAnimationCallback(IAnimationCallback callback)
	{
		m_AniCallback = callback;
	}

	public boolean initObject()
	{
		// do nothing and return true.
		return true;
	}

	public String getId()
	{
		return m_ID;
	}

	private Timer timer;

	private ButtonTimerTask timerTask;

	private Component m_TargetComponent;

	private ArrayList m_AnimateObj = new ArrayList();

	/**
	 * Sent to the callback so that it can tell containers apart.
	 */
	public String m_ID = "";

	private int m_tick;

	private long m_period;
        
        private int  m_repeat;

	/**
	 * Interface of AnimationCallback
	 */
	protected IAnimationCallback m_AniCallback = null;

}
