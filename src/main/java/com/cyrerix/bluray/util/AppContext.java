package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import javax.media.Player;
import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

/**
 * This class implements the context of the application The design pattern of
 * this class is the singleton.
 */
public class AppContext {
	/**
	 * version.
	 */
	private static final String VERSION_AppContext = "ver.1.0.0.0";

	/**
	 * a variable to hold the only instance of this singleton.
	 */
	private static AppContext m_instance = null;

	/**
	 * The xlet context.
	 */
	private XletContext m_xletContext = null;

	/**
	 * SIManger.
	 */
	private SIManager m_SIMgr = null;

	/**
	 * ServiceContext.
	 */
	private ServiceContext m_serviceContext = null;

	/**
	 * initialization function
	 * 
	 * @param xletContext
	 *            context of the Xlet, used to get service inforamtion of one
	 *            Xlet
	 */
	protected void m_init(XletContext xletContext) {
		m_SIMgr = SIManager.createInstance();
		ServiceContextFactory sf = ServiceContextFactory.getInstance();
		// Failures are only logged, leaving m_serviceContext null, so getPlayer then returns null.
		try {
			m_serviceContext = sf.getServiceContext(xletContext);

		} catch (java.lang.SecurityException se) {
			DebugOut.showCallStack(se, 10);
		} catch (javax.tv.service.selection.ServiceContextException sce) {
			DebugOut.showCallStack(sce, 10);
		}
	}

	/**
	 * Constructor
	 */
	private AppContext() {
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the reference of the instance
	 */
	public static AppContext getInstance() {
		if (null == m_instance) {
			m_instance = new AppContext();
		}
		return m_instance;
	}

	/**
	 * The number of trials to reget a player handle.
	 */
	private final int m_regetPlayerMaxTimes = 5;

	/**
	 * The player
	 */
	private Player m_player = null;

	private CTitlelist m_titlelist = new CTitlelist();

	private ResourceManager m_resourceManager;
	/**
	 * This function sets the XletContext of the application.
	 * 
	 * @param xletContext
	 *            the Xlet context
	 */
	public void setXletContext(XletContext xletContext) {
		m_xletContext = xletContext;
		m_init(m_xletContext);
	}

	/**
	 * This function returns the XletContext of the application.
	 * 
	 * @return the Xlet context
	 */
	public XletContext getXletContext() {
		return m_xletContext;
	}

	/**
	 * This function acquire the player of the application.
	 * 
	 * @return the player object.
	 */
	public Player getPlayer() {
		// Returns the cached player if one is set. Otherwise it scans the service content handlers
		// up to m_regetPlayerMaxTimes (5) times. It returns null when there is no service context
		// or no handler is a Player.
		Player player = null;
		if (null != m_player) {
			player = m_player;
		} else {
			Player playerTemp = null;
			int nTryTimes = 0;
			while ((null == playerTemp) && (nTryTimes < m_regetPlayerMaxTimes)) {
				if (null != m_serviceContext) {
					ServiceContentHandler[] sch = m_serviceContext
							.getServiceContentHandlers();
					// Only the first handler that is a Player is taken; later ones are ignored.
					for (int nCount = 0; nCount < sch.length; nCount++) {
						if (sch[nCount] instanceof Player) {
							playerTemp = (Player) sch[nCount];
							break;
						}
					}
				}
				nTryTimes++;
				DebugOut.assertTrue(null != playerTemp);
			}

			// Only a found player is cached, so a null result means the next call scans again.
			if (null != playerTemp) {
				m_player = playerTemp;
				player = m_player;
			}
		}
		return player;
	}

	public SIManager getSIMgr() {
		return m_SIMgr;
	}

	public ServiceContext getServiceContext() {
		return m_serviceContext;
	}

	/**
	 * Passing null clears the cache and makes the next getPlayer scan the handlers again.
	 */
	public void setPlayer(Player player) {
		if (m_player != player) {
			m_player = null;
			m_player = player;
		}
	}

	public void setTitlelist(CTitlelist titlelist) {
		m_titlelist = titlelist;
	}

	public CTitlelist getTitlelist() {
		return m_titlelist;
	}
}
