package com.cyrerix.bluray.util;

import java.awt.image.ImageObserver;

/**
 * Waits until an image passed to Toolkit.prepareImage is fully prepared, fails or the timeout
 * passes.
 */
public class PreparedImageObserver implements ImageObserver {
	@SuppressWarnings("unused")
	private static final String VERSION_PreparedImageObserver = "ver.1.0.0.0";

	private int m_nInfoFlag = 0;
	private boolean m_bPrepared = false;
	private boolean m_bDone = false;

	public PreparedImageObserver() {
	}

	public synchronized boolean imageUpdate(java.awt.Image img, int infoflags, int x, int y,
			int width, int height) {
		m_nInfoFlag = infoflags;
		if (0 != (infoflags & (ALLBITS | FRAMEBITS))) {
			m_bPrepared = true;
		} else if (0 == (infoflags & (ERROR | ABORT))) {
			return true;
		}
		m_bDone = true;
		notifyAll();
		return false;
	}

	/**
	 * Returns when the image is prepared or has failed, or after timeout milliseconds.
	 */
	public synchronized void waitImagePrepared(int timeout) {
		long end = System.currentTimeMillis() + timeout;
		long left = timeout;
		while (!m_bDone && left > 0) {
			try {
				wait(left);
			} catch (InterruptedException e) {
				return;
			}
			left = end - System.currentTimeMillis();
		}
	}

	public synchronized boolean isPrepared() {
		return m_bPrepared;
	}

	/**
	 * The last infoflags received.
	 */
	public synchronized int getInforFlag() {
		return m_nInfoFlag;
	}
}
