/*
 * Receives the DVB user events that EventHandler forwards; EventHandler itself is the default
 * implementation.
 */
package com.cyrerix.bluray.util;

import org.dvb.event.UserEvent;

public interface IUserEventHandler {
	public String VERSION_IUserEventHandler = "ver.1.0.0.0";
	
	public void handleUserEvent(UserEvent e);
}
