package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.media.Control;
import javax.media.Player;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;

/**
 * Scales and places the main video on the 1920x1080 screen through the player's
 * AWTVideoSizeControl. Without a player or control it reports a full-screen 1920x1080 video, no
 * scale-up support, and ignores size changes.
 */
public class VideoController {
	@SuppressWarnings("unused")
	private static final String VERSION_VideoController = "ver.1.0.0.0";

	private static final int SCREEN_WIDTH = 1920;
	private static final int SCREEN_HEIGHT = 1080;

	private static VideoController m_Singleton = new VideoController();

	private VideoController() {
	}

	public static VideoController getInstacne() {
		return m_Singleton;
	}

	private AWTVideoSizeControl getSizeControl() {
		Player player = AppContext.getInstance().getPlayer();
		if (null == player) {
			DebugOut.showMessage("VideoController", DebugOut.MSG_WARNING, "No player");
			return null;
		}
		Control control = player.getControl("javax.tv.media.AWTVideoSizeControl");
		if (!(control instanceof AWTVideoSizeControl)) {
			DebugOut.showMessage("VideoController", DebugOut.MSG_WARNING, "No AWTVideoSizeControl");
			return null;
		}
		return (AWTVideoSizeControl) control;
	}

	/**
	 * True when the player accepts a destination twice as large as the source video.
	 */
	public boolean isSupportScaleUp() {
		AWTVideoSizeControl control = getSizeControl();
		if (null == control) {
			return false;
		}
		Dimension src = control.getSourceVideoSize();
		if (null == src || src.width <= 0 || src.height <= 0) {
			return false;
		}
		Rectangle dest = new Rectangle(0, 0, src.width * 2, src.height * 2);
		AWTVideoSize checked = control.checkSize(new AWTVideoSize(new Rectangle(0, 0, src.width,
				src.height), dest));
		if (null == checked || null == checked.getDestination()) {
			return false;
		}
		Rectangle result = checked.getDestination();
		return result.width >= dest.width && result.height >= dest.height;
	}

	/**
	 * Never null; 1920x1080 when unknown.
	 */
	public Dimension getSourceVideoSize() {
		AWTVideoSizeControl control = getSizeControl();
		if (null != control) {
			Dimension size = control.getSourceVideoSize();
			if (null != size && size.width > 0 && size.height > 0) {
				return size;
			}
		}
		return new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	/**
	 * The current destination rectangle on the screen. Never null.
	 */
	public Rectangle getCurrentVideoSize() {
		AWTVideoSizeControl control = getSizeControl();
		if (null != control) {
			AWTVideoSize size = control.getSize();
			if (null != size && null != size.getDestination()) {
				return new Rectangle(size.getDestination());
			}
		}
		return new Rectangle(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	/**
	 * Shows the whole source video in the destination rectangle.
	 */
	public boolean changeVideoSize(int x, int y, int width, int height) {
		Dimension src = getSourceVideoSize();
		return changeVideoSize(src.width, src.height, x, y, width, height);
	}

	/**
	 * Shows the source rectangle (0, 0, srcWidth, srcHeight) in the destination rectangle.
	 */
	public boolean changeVideoSize(int srcWidth, int srcHeight, int x, int y, int width,
			int height) {
		AWTVideoSizeControl control = getSizeControl();
		if (null == control) {
			return false;
		}
		boolean ret = control.setSize(new AWTVideoSize(new Rectangle(0, 0, srcWidth, srcHeight),
				new Rectangle(x, y, width, height)));
		if (!ret) {
			DebugOut.showMessage("VideoController", DebugOut.MSG_WARNING, "setSize failed: " + x
					+ "," + y + " " + width + "x" + height);
		}
		return ret;
	}
}
