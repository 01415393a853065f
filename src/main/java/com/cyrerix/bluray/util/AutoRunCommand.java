package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.ICommand;

import java.util.ArrayList;
import java.util.Timer;

/**
 * This class implements the function AutoRunCommand.
 */

public class AutoRunCommand implements ITimerTask {
	/**
	 * version
	 */
	private static final String VERSION_AutoRunCommand = "ver.1.0.0.0";

	/**
	 * the command that can be run
	 */
	private ICommand command;

	/**
	 * the parameter used when run the command.
	 */
	private Object commandParameter;

	/**
	 * the listeners.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * the delay times in ms for the auto run command.
	 */
	private long delayTimeMs = 3000;

	/**
	 * interface function called when time to run the command.
	 */
	public synchronized void runTask() {
		// After disable the command is null, so a late tick does nothing. Listeners are notified
		// in the order added, only after the command has run.
		if (null != command) {
			command.run(commandParameter);

			for (int nCount = 0; nCount < listeners.size(); nCount++) {
				AutoRunCommandListener listener = (AutoRunCommandListener) listeners
						.get(nCount);
				listener.runCommand();
			}
		}
	}

	/**
	 * the auto run command timertask
	 */
	private CTimerTask timerTask = new CTimerTask();

	/**
	 * the timer object used for the auto run command.
	 */
	private Timer timer = new Timer(true);

	/**
	 * Default contructor of the auto run command.
	 */
    public AutoRunCommand() {
       
    }

    /**
     * Constructor of the auto run command with delay time specified.
     */
    public AutoRunCommand(int delayTime) {
        // Milliseconds; must be positive, because Timer.schedule rejects a period of zero or less
        // with IllegalArgumentException.
        delayTimeMs = delayTime; 
    }

	/**
	 * Enable an auto run command, specify the delaytime in the constructor.
	 * 
	 * @param commandTemp
	 *            the temp comamnd to be run
	 * @param param2
	 *            the parameter of the temp command
	 */
	public void enable(ICommand commandTemp, Object param2) {
		command = commandTemp;
		commandParameter = param2;

		timerTask.setTimeTask(this);

		// First run after delayTimeMs, then repeating at that interval: with the default 3000 this
		// gives runs at 3 s, 6 s and 9 s. A second enable, or enable after disable, throws
		// IllegalStateException.
		timer.schedule(timerTask, delayTimeMs, delayTimeMs);
	}

	/**
	 * Disable the auto run command
	 * 
	 */
	public synchronized void disable() {
		// Listeners are dropped as well, so they must be added again.
		listeners.clear();

		command = null;
		commandParameter = null;
		timer.cancel();
	}

	/**
	 * Add a listener to the auto run command.
	 * 
	 * @param listener
	 *            the listener
	 */
	public synchronized void addListener(AutoRunCommandListener listener) {
		listeners.add(listener);
	}

	/**
	 * Remove a listener from the auto run command.
	 * 
	 * @param listener
	 *            the listener
	 */
	public synchronized void removeListener(AutoRunCommandListener listener) {
		listeners.remove(listener);
	}
}
