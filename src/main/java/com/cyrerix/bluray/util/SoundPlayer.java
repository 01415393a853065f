package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import java.util.HashMap;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.Time;

/**
 * Plays the interactive sounds of the disc (sound.bdmv) for menu effects. One player is kept per
 * sound index and restarted from the beginning on each request.
 */
public class SoundPlayer {
	@SuppressWarnings("unused")
	private static final String VERSION_SoundPlayer = "ver.1.0.0.0";

	private static SoundPlayer m_Singleton = new SoundPlayer();

	private boolean m_bEnabled = true;
	private HashMap m_Players = new HashMap();

	private SoundPlayer() {
	}

	public static SoundPlayer getInstance() {
		return m_Singleton;
	}

	/**
	 * Does nothing while sound is disabled. Failures are logged.
	 */
	public synchronized void playSound(int soundIndex) {
		if (!m_bEnabled) {
			return;
		}
		Integer key = new Integer(soundIndex);
		Player player = (Player) m_Players.get(key);
		try {
			if (null == player) {
				player = Manager.createPlayer(new MediaLocator(getLocator(soundIndex)));
				m_Players.put(key, player);
			} else {
				player.stop();
				player.setMediaTime(new Time(0));
			}
			player.start();
		} catch (Exception e) {
			DebugOut.showMessage("SoundPlayer", DebugOut.MSG_ERROR, "Can not play sound " + soundIndex);
			DebugOut.showCallStack(e);
		}
	}

	public synchronized void enabledSound(boolean enabled) {
		m_bEnabled = enabled;
	}

	// The sound id is two hexadecimal digits, e.g. bd://SOUND:0a.
	private static String getLocator(int soundIndex) {
		String id = Integer.toHexString(soundIndex & 0xff);
		if (id.length() < 2) {
			id = "0" + id;
		}
		return "bd://SOUND:" + id;
	}
}
