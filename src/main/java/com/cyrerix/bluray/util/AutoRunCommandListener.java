package com.cyrerix.bluray.util;

/**
 * This class implements the function of the auto run command listner.
 */

public interface AutoRunCommandListener {
	/**
	 * version.
	 */
	public static final String VERSION_AutoRunCommandListener = "ver.1.0.0.0";

	/**
	 * This method is called when the auto run command is triggered to run.
	 */
	public void runCommand();
}
