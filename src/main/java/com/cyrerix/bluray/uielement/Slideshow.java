package com.cyrerix.bluray.uielement;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Timer;
import java.util.TimerTask;

import org.havi.ui.HStaticIcon;

public class Slideshow extends HStaticIcon {
	/**
	 * Transition to decide which transition to run
	 */
	public ITransition m_Transition;

	/**
	 * To indicate current time stamp
	 */
	protected int m_nTimeStamp = 0;

	/**
	 * Default constructor
	 */
	public Slideshow() {
	}

	/**
	 * Set transition
	 * 
	 * @param transition
	 *            the transition to run
	 * @see ITransition
	 */
	public void setTranstition(ITransition transition) {
		m_Transition = transition;
	}

	/**
	 * Method to start transition
	 * 
	 * @param nTransitionDuration
	 *            number of frames passed to the transition
	 */
	public void startTransition(int nTransitionDuration) {
		// m_Transition must be set through setTranstition first, or this throws
		// NullPointerException.
		m_Transition.setFrameNum(nTransitionDuration);
		// An earlier transition's timer still running is stopped first.
		if (null != timer) {
			timer.cancel();
		}
		m_nTimeStamp = 0;
		timer = new Timer();
		timerTask = new ButtonTimerTask();

		try {
			// Ticks every 100 ms with no initial delay; ButtonTimerTask repaints until
			// m_nTimeStamp, counted from 0 for each transition, reaches 30, so 30 ticks give
			// about 3 s of frames.
			timer.schedule(timerTask, 0, 100);
			// Cleared only after scheduling succeeds, so waitTransition never waits on a timer
			// that did not start.
			m_bStop = false;
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Method to stop transition
	 */
	public void stopTransition() {
		if (null != timer) {
			// Called from ButtonTimerTask on the timer thread; nulling the fields makes a second
			// call a no-op.
			timer.cancel();
			timer = null;
			m_bStop = true;
		}

		if (null != timerTask) {
			timerTask = null;
		}
	}

	/**
	 * Method to wait for a transition to finish
	 * 
	 */
	public void waitTransition() {
		// Polls every 100 ms and returns at once if no transition is running.
		while (!m_bStop) {
			try {
				java.lang.Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Images painted by the transition
	 */
	public Image m_imgOut= null;
	public Image m_imgIn  = null;

	/**
	 * To indicate whether to stop transition or not
	 */
	volatile boolean m_bStop = true;

	private Timer timer;

	private ButtonTimerTask timerTask;

	public Graphics2D m_graphic;

	@Override
	public void paint(Graphics graphic) {
		// Without a Graphics2D context or a transition, the plain icon painting is used.
		if ((graphic instanceof Graphics2D) && (null != m_Transition)) {
			Graphics2D g2D = (Graphics2D) graphic;
			m_Transition.paint(g2D, m_imgIn, m_imgOut, m_nTimeStamp);
		} else {
			super.paint(graphic);
		}
	}

	/**
	 * After last repaint (), call this function to stop the running of timer.
	 */
	final class ButtonTimerTask extends TimerTask {
		public void run() {
			int maxTimeCount = 30;
			// The stamp is the frame index handed to the transition's paint.
			if (m_nTimeStamp < maxTimeCount) {
				repaint();

				m_nTimeStamp++;
			} else {
				stopTransition();
			}
		}
	};
	private String filePath = "";
	public void setImageFilePath(String filePath){
		this.filePath = filePath;
	}
	public String getImageFilePath(){
		return this.filePath;
	}
}
