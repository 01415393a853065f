package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.debug.DebugOut;

/**
 * Copy of one <use> binding, taken because CUseCommand is a shared instance that is reset for
 * every <use>.
 */
public class UseCommandData {
	@SuppressWarnings("unused")
	private static final String VERSION_UseCommandData = "ver.1.0.0.0";

	private final String m_Target;
	private final String m_Launcher;
	private final String m_Param;

	public UseCommandData(String target, String launcher, String param) {
		m_Target = target;
		m_Launcher = launcher;
		m_Param = param;
	}

	public String getTarget() {
		return m_Target;
	}

	public String getLauncher() {
		return m_Launcher;
	}

	public String getParam() {
		return m_Param;
	}

	/**
	 * Looks the target up again on every call. Returns null when it does not resolve to a command.
	 */
	public ICommand getTargetCommand() {
		CElementCreator cc = CElementCreator.getInstance();
		if (null != cc) {
			Object command = cc.queryCommandByID(m_Target);
			if (command instanceof ICommand) {
				return (ICommand) command;
			}
			DebugOut.showMessage("UseCommandData", DebugOut.MSG_WARNING, "Can not find " + m_Target);
		}
		return null;
	}
}
