/*
 * Runs the Xlet's startup: initXlet reserves 1920x1080 graphics and video configurations and takes
 * the default HScene, then startXlet shows a ring of fading dots on a timer thread while the
 * presentation XML is parsed into scene elements on the Xlet thread. The volatile m_isLoaded flag
 * is the only handshake between the two threads; once it is set, the next timer tick disposes the
 * animation graphics, repaints the root menu container and cancels the timer. startXlet then
 * creates a player for the first title's playlist, registers TitleChapterSelector as its listener,
 * starts playback and sets up the video loop. initXlet must run before startXlet, because m_Scene
 * is obtained there.
 */
import com.cyrerix.bluray.command.CommandMoveKeyFocus;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.CGeneralUtil;
import com.cyrerix.bluray.util.CPresentationParser;
import com.cyrerix.bluray.util.CTitle;
import com.cyrerix.bluray.util.CXMLDocument;
import com.cyrerix.bluray.util.ImageLoader;
import com.cyrerix.bluray.util.TitleChapterSelector;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;

import javax.media.Controller;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.dvb.ui.DVBAlphaComposite;
import org.dvb.ui.DVBGraphics;
import org.havi.ui.HGraphicsConfigTemplate;
import org.havi.ui.HGraphicsConfiguration;
import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

/**
 * Xlet entry point. Sets up the scene, shows a loading animation while the
 * menu presentation is parsed and then starts playback of the first title.
 * 
 */
public class PlayMenuMain extends TimerTask implements Xlet, ResourceClient {
	private static final String VERSION_PlayMenuMain = "ver.1.0.0.1";

	private CXMLDocument m_Document;

	private CElementCreator m_ElementCreator;

	private HScene m_Scene;

	private static final Component DUMMY = new Component() {
	};

	private Graphics graphics2 = null;

	private Timer m_timer = new Timer();

	private Graphics2D m_sceneGraphics = null;

	private Image m_clock = null;

	private Image m_animBuffer = null;

	private Graphics2D m_animGraphics = null;

	/**
	 * Written by the Xlet thread after parsing and read by the timer thread in run(); volatile so
	 * the timer sees the change without locking.
	 */
	private volatile boolean m_isLoaded = false;

	/**
	 * Draw positions of the ten dots in scene coordinates, paired by index with m_dotYs; the
	 * translate(-900, -780) in startXlet maps them into the small animation buffer.
	 */
	private int m_dotXs[] = { 960, 996, 1018, 1018, 996, 959, 922, 900, 900,
			922 };

	private int m_dotYs[] = { 780, 795, 823, 862, 893, 906, 893, 862, 822, 793 };

	/**
	 * Opacity by how far a dot sits ahead of the lead dot, wrapping at ten: offset 0 is the opaque
	 * lead, offsets 1 to 6 are faint, and offsets 9, 8, 7 (the dots just behind the lead) fade as
	 * 0.79, 0.59, 0.39, giving a trailing tail.
	 */
	private float m_alpha[] = { 1f, 0.03f, 0.07f, 0.11f, 0.13f, 0.17f, 0.19f,
			0.39f, 0.59f, 0.79f };

	/**
	 * Index of the opaque lead dot; advances by one each tick and wraps from 9 back to 0.
	 */
	private int m_currentDotIndex = 0;

	/**
	 * The context goes into AppContext first so other classes can reach it; setRes runs before the
	 * scene is fetched, so the scene is obtained after the device configurations are applied.
	 */
	public void initXlet(XletContext context) {
		xlc = context;

		AppContext.getInstance().setXletContext(xlc);

		setRes();

		// Create a default scene instance
		m_Scene = HSceneFactory.getInstance().getDefaultHScene();

		m_Scene.setBackgroundMode(HScene.BACKGROUND_FILL);
		m_Scene.requestFocus();
		m_Scene.setBounds(new Rectangle(0, 0, 1920, 1080)); // area we can paint
	}

	/**
	 * Asks the default graphics and video devices for their best configuration matching a
	 * 1920x1080 template; a device is reserved, with this object as ResourceClient, and
	 * reconfigured only when a configuration is found, otherwise a message goes to the debug
	 * buffer. An exception in the graphics step is printed and does not stop the video step.
	 */
	public void setRes() {

		HGraphicsDevice graphicsDevice = HScreen.getDefaultHScreen()
				.getDefaultHGraphicsDevice();
		HGraphicsConfigTemplate gctemplate = new HGraphicsConfigTemplate();
		// Create Graphics Device
		Dimension s = new Dimension(1920, 1080);

		// create the configuration
		gctemplate.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, s, HScreenConfigTemplate.REQUIRED);
		gctemplate.setPreference(2, HScreenConfigTemplate.REQUIRED);
		gctemplate.setPreference(3, HScreenConfigTemplate.REQUIRED);
		try {
			HGraphicsConfiguration graphicsConfig = graphicsDevice.getBestConfiguration(gctemplate);
			if (null != graphicsConfig) {
				// display configuration
				graphicsDevice.reserveDevice(this);
				graphicsDevice.setGraphicsConfiguration(graphicsConfig);
			} else {

				DebugOut.showMessageToBuffer("Fail initial graphic device!"
						+ gctemplate.toString());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Configure the video device
		HVideoDevice device = HScreen.getDefaultHScreen()
				.getDefaultHVideoDevice();
		HVideoConfigTemplate videoTemplate = device
				.getDefaultConfiguration().getConfigTemplate();
		videoTemplate.setPreference(16, new Object(), HScreenConfigTemplate.REQUIRED);

		Dimension videoSize = new Dimension(1920, 1080);
		videoTemplate.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, videoSize, HScreenConfigTemplate.REQUIRED);

		try {
			HVideoConfiguration videoConfig = device.getBestConfiguration(videoTemplate);
			if (null != videoConfig) {
				// display video configuration
				device.reserveDevice(this);
				device.setVideoConfiguration(videoConfig);
			} else {

				DebugOut.showMessageToBuffer("Fail initial video device!"
						+ videoTemplate.toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Blocks the Xlet thread until parsing and player start finish; meanwhile the timer thread
	 * paints the loading ring through m_sceneGraphics.
	 */
	public void startXlet() throws XletStateChangeException {
		m_Scene.setVisible(true);
		m_Scene.setBackground(new Color(0, 0, 0, 0));
		m_sceneGraphics = (Graphics2D) m_Scene.getGraphics();
		// Src compositing replaces pixels, so each frame's alpha values overwrite the previous
		// frame instead of building up.
		m_sceneGraphics.setComposite(AlphaComposite.Src);

		m_animBuffer = m_createBuffer(146, 154);
		m_animGraphics = (Graphics2D)m_animBuffer.getGraphics();
		
		m_animGraphics.setComposite(AlphaComposite.Src);
		// Shifts drawing so the dot coordinates land inside the buffer; e.g. dot 0 at (960,780) is
		// drawn at (60,0).
		m_animGraphics.translate(-900, -780);
		
		m_animGraphics.setColor(new Color(0xffd55c));
		m_clock = ImageLoader.loadImage("data/Loading.png");

		// Loading animation timer
		m_timer.schedule(this, 0, 100); // 100 ms

		try {
			parsing();
		} catch (Exception ex) {
			DebugOut.showCallStack(ex);
		}

		// Set even when parsing threw, so the animation stops on the next tick in every case.
		m_isLoaded = true;
		m_Scene.setVisible(true);

		// Focus first
		CommandMoveKeyFocus.getInstance().resetFocus();

		try {
			// The static m_graphics gets the scene's graphics with DVB SRC compositing; any
			// failure, such as the cast, is only printed.
			m_graphics = m_Scene.getGraphics();
			((DVBGraphics) m_graphics).setDVBComposite(DVBAlphaComposite
					.getInstance(DVBAlphaComposite.SRC));
		} catch (Exception ex) {
			System.out.println(ex);
		}

		// Create a player and jump to the first title
		DebugOut.showMessage("No Player create one jump to first title");
		CTitle firstTitle = AppContext.getInstance().getTitlelist()
				.getFirstTitle();
		String titleNoId = firstTitle.getTitleNoId();
		String locator_name = "bd://PLAYLIST:" + titleNoId;

		MediaLocator loc = new MediaLocator(locator_name);

		Player tempPlayer = null;
		try {

			// Retries while createPlayer returns null, up to ten calls; an exception ends the loop
			// at once and is caught below, leaving no player registered in AppContext.
			int tryTimes = 10;
			while (tryTimes > 0 && null == tempPlayer) {
				tempPlayer = Manager.createPlayer(loc);
				--tryTimes;
			}
			if (null != tempPlayer) {
				DebugOut.showMessage("Player before play");
				tempPlayer.prefetch();

				tempPlayer.addControllerListener(TitleChapterSelector
						.getInstance());
				AppContext.getInstance().setPlayer(tempPlayer);

				int firstTitleNo = firstTitle.getTitleNo() ;

				// Previous and current playlist index are both set to the first title's number
				// before playback starts.
				TitleChapterSelector.getInstance().setPreviousPlaylistIndex(
						firstTitleNo);
				TitleChapterSelector.getInstance().setCurrentPlaylistIndex(
						firstTitleNo);
				tempPlayer.start();
				TitleChapterSelector.getInstance().adjustVideoInScreenPosition(
						firstTitleNo);

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			DebugOut.showCallStack(ex);
		}

		// Read back from AppContext, so this is null when no player was registered above.
		Player objPlayer = AppContext.getInstance().getPlayer();

		// Wait briefly for the player to reach the started state
		for (int i = 0; null != objPlayer && Controller.Started != objPlayer.getState() && i < 50; ++i) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		
		
		m_Scene.repaint();

		// Setup video loop
		int titleNo = firstTitle.getTitleNo() ;
		// The video loop is set up only when a player exists.
		if (null != objPlayer)
			TitleChapterSelector.getInstance().setupVideoLoop(
				AppContext.getInstance().getTitlelist().getTitle(titleNo));
	}

	public void pauseXlet() {

	}

	public void destroyXlet(boolean unconditional) {

	}

	XletContext xlc;

	public static Graphics m_graphics = null;

	/**
	 * Loads data/AppPresentation.xml and builds the scene's elements from it through
	 * CElementCreator; it returns false only when createElements reports failure, and then skips
	 * the visibility, activation and size calls below. An exception is logged and still falls
	 * through to those calls, so the result is true.
	 */
	public boolean parsing() {
		try {
			DebugOut.showMessage("Parsing ", DebugOut.MSG_INFO, "1");
			CPresentationParser parser = new CPresentationParser();

			DebugOut.showMessage("Parsing ", DebugOut.MSG_INFO, "2");
			m_ElementCreator = CElementCreator.getInstance();

			DebugOut.showMessage("Parsing ", DebugOut.MSG_INFO, "3");
			parser.loadPresentationFile("data/AppPresentation.xml");

			DebugOut.showMessage("Parsing ", DebugOut.MSG_INFO, "4");
			m_Document = parser.getDocument();

			DebugOut.showMessage("Parsing ", DebugOut.MSG_INFO, "5");
			if (!m_ElementCreator.createElements(m_Document, m_Scene)) {
				DebugOut.assertTrue(false);
				return false;
			}

			m_Scene.repaint();

		} catch (Exception ex) {
			DebugOut.assertTrue(false);
			DebugOut.showMessage("parsing()", DebugOut.MSG_INFO, ex.toString());

			DebugOut.showCallStack(ex, 8);
			m_Scene.repaint();
		}
		m_Scene.setVisible(true);
		m_Scene.repaint();
		m_Scene.setActive(true);
		m_Scene.setEnabled(true);
		m_Scene.setSize(1920, 1080);

		return true;
	}

	public static void main(String[] argv) {
	}

	/**
	 * Always agrees to give up a reserved device when another client asks.
	 */
	public boolean requestRelease(org.davic.resources.ResourceProxy proxy,
			Object requestData) {
		return true;
	}

	public void release(ResourceProxy proxy) {
	}

	public void notifyRelease(ResourceProxy proxy) {
	}

	private Image m_createBuffer(int width, int height) {
		return m_Scene.createImage(width, height);
	}

	/**
	 * Before loading ends, each tick redraws all ten dots with alpha chosen by distance from the
	 * lead, copies the buffer to the scene at (900,500) and advances the lead; e.g. with lead 3,
	 * dot 2 takes m_alpha[9]=0.79 and dot 4 takes m_alpha[1]=0.03. After loading, one more tick
	 * releases the buffer graphics, repaints the menu and cancels the timer, so no further ticks
	 * run.
	 */
	public void run() {
		if (!m_isLoaded) {

			for (int idx = 0; idx < 10; ++idx) {

				if (idx >= m_currentDotIndex) {

					m_animGraphics.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC, m_alpha[idx
									- m_currentDotIndex]));

				} else {

					m_animGraphics.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC, m_alpha[10 + idx
									- m_currentDotIndex]));
				}

				m_animGraphics.drawImage(m_clock, m_dotXs[idx], m_dotYs[idx],
						null);

			}

			m_sceneGraphics.drawImage(m_animBuffer, 900 , 500 , null);

			// Pushes the drawing to the display now, since it happens outside any paint callback.
			Toolkit.getDefaultToolkit().sync();

			if (m_currentDotIndex < 9) {

				m_currentDotIndex++;
			} else {

				m_currentDotIndex = 0;
			}

		} else {

			m_animGraphics.dispose();
			m_animGraphics = null;

			Container menuContainer = CGeneralUtil.getInstance()
					.getRootMenuContainer();
			if (null != menuContainer) {

				menuContainer.repaint();
			}

			m_timer.cancel();

		}

	}

	/**
	 * Blocks until p reaches Started (state true) or leaves it (state false), checking under this
	 * object's monitor and waiting on it between checks; returns false on timeout or interrupt. A
	 * timeout of zero or less waits with no limit, and a null p never satisfies the check.
	 */
	private boolean waitForStarted(boolean state, long timeout, Player p) {
		long startTime = 0;
		if (timeout > 0) {
			startTime = System.currentTimeMillis();
		}
		while (true) {
			synchronized (this) {
				// Return immediately if the player is in the desired state
				if (null != p) {
					if (state && p.getState() == Controller.Started)
						return true;
					if (!state && p.getState() != Controller.Started)
						return true;
				}
				if (!waitWithTimeout(this, startTime, timeout)) {
					return false;
				}
			}
		}
	}

	/**
	 * Same wait as above, but reads the player from AppContext on each check, so a player set
	 * there later is picked up.
	 */
	private boolean waitForStarted(boolean state, long timeout) {
		long startTime = 0;
		if (timeout > 0) {
			startTime = System.currentTimeMillis();
		}
		while (true) {
			synchronized (this) {
				if (null != AppContext.getInstance().getPlayer()) {
					if (state
							&& AppContext.getInstance().getPlayer().getState() == Controller.Started)
						return true;
					if (!state
							&& AppContext.getInstance().getPlayer().getState() != Controller.Started)
						return true;
				}
				if (!waitWithTimeout(this, startTime, timeout)) {
					return false;
				}
			}
		}
	}

	/**
	 * Caller must hold the monitor of lock. With a positive timeout the wait is the remaining
	 * time, e.g. timeout 500 with 200 ms elapsed waits 300 ms, and false comes back once none
	 * remains; an interrupt restores the thread's flag and returns false.
	 */
	private boolean waitWithTimeout(Object lock, long startTime, long timeout) {

		try {
			if (timeout <= 0) {
				lock.wait();
				return true;
			}
			long waitTime = timeout - System.currentTimeMillis() + startTime;
			if (waitTime <= 0)
				return false;
			lock.wait(waitTime);
			// A wait can end early through notify or a spurious wakeup, so the result reports
			// whether time still remains.
			return timeout - System.currentTimeMillis() + startTime > 0;
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
			return false;
		}

	}
}
