/*
 * Drives playback on the shared player held by AppContext: it switches the player between
 * playlists and marks, plays one looping title seamlessly, sizes the video window, and pauses or
 * resumes by rate. One instance, made by getInstance, listens to the player. A StartEvent sends a
 * TitleBeginEvent to the registered TitleListeners. An EndOfMediaEvent moves on to the next entry
 * of the title list. The static current and previous playlist indexes are shared across these
 * paths. Each jump must update them before adjustVideoInScreenPosition and before the StartEvent
 * that reports them.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.util.ArrayList;

import javax.media.ClockStartedError;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.StartEvent;
import javax.media.Time;
import javax.tv.locator.InvalidLocatorException;
import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContext;

import org.bluray.media.InvalidPlayListException;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.net.BDLocator;
import org.bluray.ti.PlayList;
import org.bluray.ti.Title;
import org.bluray.ti.TitleType;
import org.davic.media.MediaTimeEvent;
import org.davic.media.MediaTimeEventControl;
import org.davic.media.MediaTimeEventListener;
import org.davic.media.MediaTimePositionControl;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

/**
 * Selects titles, playlists and chapters on the shared player.
 */
public class TitleChapterSelector implements ControllerListener,ResourceClient,MediaTimeEventListener {
    private static final String VERSION_TitleChapterSelector = "ver.1.0.0.2";

    /**
     * Lazily created by getInstance and never reset, so every caller shares one listener and one
     * set of static indexes.
     */
    protected static TitleChapterSelector m_instance = null;
    protected static SIManager m_SIMgr = null;
    /**
     * Read once from AppContext in getInstance; m_switchToTitle selects titles on it and assumes
     * it is non-null.
     */
    protected static ServiceContext m_SC;
    protected static Title m_title = null;
    /**
     * Playlist index believed to be playing, set only through setCurrentPlaylistIndex so it never
     * goes below zero once assigned; -1 means no jump has been recorded yet.
     */
    private static int m_currentPlaylistTitleNo = -1;

    /**
     * Graphics of the root menu container, used to paint the screen black during a playlist
     * switch. Once set it stays non-null, so every later switch paints and clears it even when
     * m_isBW700Player is false.
     */
    private static Graphics m_graphicsForBW700 = null;

    /**
     * Raw list of TitleListener objects; duplicates are kept, so a listener added twice is
     * notified twice per event.
     */
    private ArrayList titleListenerList = new ArrayList();

	//the playlist index of previous played title
    private static int m_previousPlaylistTitleNo = -1;

    /**
     * Rate saved by pausePlay; 0 means nothing to resume.
     */
    private float m_resumePlayRate = 0F;

    /**
     * Private so instances come only from getInstance.
     */
    private TitleChapterSelector() {
    }

    /**
     * No null or duplicate check; a null entry would fail with a ClassCastException-free
     * NullPointerException when events are dispatched.
     */
    public void addTitleListener(TitleListener titleListener){
        titleListenerList.add(titleListener);
    }

    /**
     * Removes only the first matching registration.
     */
    public void removeTitleListener(TitleListener titleListener){
        titleListenerList.remove(titleListener);
    }

    public void init(){
    	// Removing before adding keeps this listener registered once even if init runs again for
    	// the same player.
    	if(null != AppContext.getInstance().getPlayer()){
    		AppContext.getInstance().getPlayer().removeControllerListener(this);
    		AppContext.getInstance().getPlayer().addControllerListener(this);
    	}
    	else{
    		DebugOut.showMessage("TitleChapterSelector.init() - PLayer == null");
    	}
    }

    /**
     * Not synchronized, so two threads calling it at once could each build an instance. The first
     * call also caches the SIManager and ServiceContext and registers on the current player
     * through init.
     */
    public static TitleChapterSelector getInstance(){    	
        if(null == m_instance){
            m_instance = new TitleChapterSelector();
            DebugOut.showMessage("TitleSelector.getInstance()", DebugOut.MSG_INFO, "1");
            m_SIMgr = AppContext.getInstance().getSIMgr();
            DebugOut.showMessage("TitleSelector.getInstance()", DebugOut.MSG_INFO, "2");
            DebugOut.showMessage("TitleSelector.getInstance()", DebugOut.MSG_INFO, "3");
            // Failures while reading or logging the service context are logged only; m_SC may stay
            // null.
            try {
                m_SC  = AppContext.getInstance().getServiceContext();
                if(null != m_SC){
                    DebugOut.showMessage(m_SC, DebugOut.MSG_INFO, "TitleSelector.getInstance() 4");
                   	DebugOut.showMessage("m_SC.getService()", DebugOut.MSG_INFO, m_SC.getService().getName());
                }
                else{
                	DebugOut.showMessage("TitleSelector.getInstance()", DebugOut.MSG_INFO, "m_SC is null");
                }
            }
            catch(SecurityException e) {
            	DebugOut.showCallStack(e, 10);
            }
            catch(Exception e) {
            	DebugOut.showCallStack(e, 10);
            }
            
            if(null != m_instance){
            	DebugOut.showMessage("TitleSelector.getInstance() - m_instance");
            	m_instance.init();
            }
            else{
            	DebugOut.showMessage("TitleSelector.getInstance() - m_instance is null");
            }
        }
        return m_instance;
    }

    // return title by titleNo
    protected Title m_getTitle(int titleNo) {
        // Looks up the disc title numbered titleNo through the SI manager; it returns null when
        // the locator is invalid or the service is not found.
        BDLocator bl = null;
        Title title = null;

        try {
            // The three-argument BDLocator takes disc id, title number and playlist id; -1 leaves
            // the playlist unspecified.
            bl = new BDLocator(null, titleNo, -1);
            if (bl != null) {
                title = (Title)m_SIMgr.getService(bl);
                DebugOut.showMessage(" m_SIMgr.getService(bl)", DebugOut.MSG_INFO, "");
            }
            if (title != null) {
                TitleType titletype = (TitleType)title.getServiceType();
                DebugOut.showMessage("TitleFound " + bl.toString() + " titletype=" +
                      titletype.toString() + " name=" + title.getName() ,DebugOut.MSG_INFO, "");
            }
        }
        catch (InvalidLocatorException e) {
            System.out.println("Invalid Locator");
        }
        catch (org.davic.net.InvalidLocatorException e) {
            System.out.println("Invalid Locator 2");
        }

        return title;
    }

    /**
     * Busy-waits on the calling thread until at least ms milliseconds have passed; zero or a
     * negative value returns on the first check.
     */
    protected void m_delay(int ms){
        long date = System.currentTimeMillis();
        long delta = 0;
        while(true){
            delta = System.currentTimeMillis() - date;
            if(delta >= ms){
                return;
            }
        }
    }

    /**
     * Selects the disc title titleNo on the service context rather than changing playlists on the
     * player. A failed lookup still reaches select with a null title, and any exception from
     * select is only logged.
     */
    private void m_switchToTitle(int titleNo) {
        BDLocator bl = null;
        Title title = null;

        try {
            bl = new BDLocator(null, titleNo, -1);
            title = (Title)m_SIMgr.getService(bl);
            if (title != null) {
                TitleType titletype = (TitleType)title.getServiceType();
                DebugOut.showMessage("TitleFound " + bl.toString() + " titletype=" +
                      titletype.toString() + " name=" + title.getName() ,DebugOut.MSG_INFO, "");
            }
            else {
               DebugOut.showMessage("Title " + titleNo + "Not Found ", DebugOut.MSG_INFO, "");
            }
        }
        catch (InvalidLocatorException e) {
            System.out.println("Invalid Locator");
        }
        catch (org.davic.net.InvalidLocatorException e) {
            System.out.println("Invalid Locator 2");
        }

        try{
            m_SC.select(title);
            DebugOut.showMessage("Title " + titleNo + "slected", DebugOut.MSG_INFO, "");
        }
        catch (SecurityException se){
            DebugOut.showMessage("SwitchToTitle()", DebugOut.MSG_EXCEPTION, se.toString());
        }
        catch (Exception e){
			DebugOut.showMessage("SwitchToTitle()", DebugOut.MSG_EXCEPTION, e.toString());
        }
    }

    /**
     * Jump to title. position is the beginning of title.
     * @param titleNo
     */
    public void jumpTitle(int titleNo) {
        // A null time makes m_jumpPlayListTitle start without seeking.
        m_jumpPlayListTitle(titleNo, null);
    }

    /**
     * Jump to title and this title will be started at the time of param time
     * @param titleNo;time
     */
    public void jumpTitle(int titleNo, Time time) {
        m_jumpPlayListTitle(titleNo, time);
    }

    /**
     * Jump to a chapter of a title.
     * @param titleNo;chapterNo: index of chapter
     */
    public void jumpChapter(int titleNo, int chapterNo) {
    	// Negative chapters are rejected before the player is touched.
    	if(chapterNo < 0) {
    		DebugOut.showMessage("jumpChapter()", DebugOut.MSG_INFO, "chapter can't < 0");
    		return;
    	}
    	
    	Player p = AppContext.getInstance().getPlayer();
    	if(null == p) {
    		DebugOut.showMessage("jumpChapter()", DebugOut.MSG_INFO, "player is null");
    		return;
    	}
    	
    	// Compares with the playlist id the player reports, not the cached
    	// m_currentPlaylistTitleNo, so a stale cache cannot force a reload here.
    	if(titleNo == getCurrentPlayListIndex()) {
    		PlaybackControl pc = (PlaybackControl)p.getControl(PlaybackControl.class.getName());
    		if(null == pc) {
        		DebugOut.showMessage("jumpChapter()", DebugOut.MSG_INFO, "PlayListChangeControl is null");
        		return;
			}

			try {
				// Same playlist: jumps to the mark on the running player without reselecting.
				pc.skipToMark(chapterNo);
				// Restores normal speed, since the player may have been paused or scanning; this
				// does not touch m_resumePlayRate.
				p.setRate(1F);
			} catch (Exception e) {
				DebugOut
						.showMessage("jumpChapter()", DebugOut.MSG_EXCEPTION,
								e.toString());
			}
    	}
    	else {
	        try {
	        	// The six-argument BDLocator names disc, title, playlist, play item, mark and
	        	// component tags, so this points at mark chapterNo of playlist titleNo.
	        	BDLocator bl = new BDLocator(null, -1, titleNo, -1, chapterNo, null);
	        	if(null != bl) {
	        		DebugOut.showMessage("jumpChapter()", DebugOut.MSG_INFO, "bdlocator is " + bl.toString());
	        	}
	    		PlayListChangeControl plc = (PlayListChangeControl)p.getControl(PlayListChangeControl.class.getName());
	    		if(null == plc) {
	        		DebugOut.showMessage("jumpChapter()", DebugOut.MSG_INFO, "PlayListChangeControl is null");
	        		return;
				}
	    		
	    		// The player is stopped before the playlist changes and before the black fill is
	    		// painted.
	    		p.stop();
	    		// Paints the full 1920x1080 menu area black to cover the video during the switch;
	    		// adjustVideoInScreenPosition clears it afterwards.
	    		if(null != m_graphicsForBW700 || m_isBW700Player()) {
	    			Container cont = CGeneralUtil.getInstance().getRootMenuContainer();
	    			if(null != cont) {
	    				if(null != m_graphicsForBW700) m_graphicsForBW700.dispose();
	    				m_graphicsForBW700 =  cont.getGraphics();
	    				m_graphicsForBW700.setColor(Color.BLACK);
	    				m_graphicsForBW700.fillRect(0, 0, 1920, 1080);
	    			}
	    		}
	    		plc.selectPlayList(bl);
	        	// The indexes change once the playlist is selected, so
	        	// adjustVideoInScreenPosition below sizes video for the new title.
	        	setPreviousPlaylistIndex(m_currentPlaylistTitleNo);
	            setCurrentPlaylistIndex(titleNo);
	    		
	    		// Only the BW700 case prefetches explicitly; otherwise start does the needed
	    		// transitions itself.
	    		if(m_isBW700Player()) {
	    			p.prefetch();
	    		}
	    		p.start();
	    		// Stores the same player back in AppContext after the restart.
	    		AppContext.getInstance().setPlayer(p);
	    		adjustVideoInScreenPosition(m_currentPlaylistTitleNo);
			}
	        catch (Exception e) {
	        	DebugOut.showMessage("Error in jumpChapter");
	        	DebugOut.showCallStack(e);
	        }
    	}
        DebugOut.showMessage("jumpChapter()", DebugOut.MSG_INFO, "Jump to Title " + titleNo + " Chapter " + chapterNo);
    }

    /**
     * Synchronized so that overlapping jumps, from callers and from end-of-media handling, cannot
     * interleave their stop, select, index update and start steps.
     */
    protected synchronized void m_jumpPlayListTitle(int titleNo, Time time){
    	// The decision uses the cached index. When it already matches, the playlist is not
    	// reloaded; the player is restarted and, if a time is given, moved there.
    	if(titleNo == m_currentPlaylistTitleNo) {
    		// Setting previous equal to current makes the next StartEvent report the same index,
    		// so listeners see a restart rather than a change.
    		setPreviousPlaylistIndex(m_currentPlaylistTitleNo); 
    		Player p = AppContext.getInstance().getPlayer();
    		if(null != p){
    			p.start();
    			// Seeks after start through MediaTimePositionControl; in the other branch the time
    			// is applied before start instead.
    			if(null != time){
    				MediaTimePositionControl mtpc =
    					(MediaTimePositionControl)AppContext.getInstance().getPlayer().getControl(MediaTimePositionControl.class.getName());

    				if (mtpc != null) {
    					mtpc.setMediaTimePosition(time);
    				}
    			}
    		}
    		else {
    			DebugOut.showMessage("jumpPlayListTitle()", DebugOut.MSG_INFO, "player is null");
			}
    	}
		else {
			// Title 1 is fetched only to confirm that it exists and has playlists; the jump itself
			// addresses the playlist by index.
			Title title = m_getTitle(1);

			if (null == title) {
				DebugOut.showMessage("jumpPlayListTitle()",
						DebugOut.MSG_INFO, "title is null");
				return;
			}

			PlayList[] playlist_arr = title.getPlayLists();
			if (null == playlist_arr) {
				DebugOut.showMessage("jumpPlayListTitle()",
						DebugOut.MSG_INFO, "playlists is null");
				return;
			}
			DebugOut.showMessage("jumpPlayListTitle()", DebugOut.MSG_INFO,
					"playlists have " + playlist_arr.length + ", titleNo"
							+ titleNo);

			// get playlist
			BDLocator playListLoctor = null;
			try {
				// Playlist id titleNo with no title number; the playlist count is logged but not
				// checked against titleNo here.
				playListLoctor = new BDLocator(null, -1, titleNo);

			} catch (org.davic.net.InvalidLocatorException e) {
				System.out.println("Invalid Locator 2");
				return;
			}

			DebugOut.showMessage("jumpPlayListTitle()", DebugOut.MSG_INFO,
					"playListLoctor " + playListLoctor.toString());

			Player p = AppContext.getInstance().getPlayer();
			if (null == p) {
				DebugOut.showMessage("jumpPlayListTitle()",
						DebugOut.MSG_INFO, "player is null");
				return;
			}
			PlayListChangeControl plc = (PlayListChangeControl) p
					.getControl(PlayListChangeControl.class.getName());
			if (null == plc) {
				DebugOut.showMessage("jumpPlayListTitle()",
						DebugOut.MSG_INFO, "PlayListChangeControl is null");
				return;
			}
			// jump to playlist which index is titleNo
			DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO,
					"B1");
			try {
				// ClockStartedError from select or setMediaTime on a running player is expected
				// never to happen, because of this stop.
				p.stop();
				//Clear tinkle
				if(null != m_graphicsForBW700 || m_isBW700Player()) {
					Container cont = CGeneralUtil.getInstance().getRootMenuContainer();
					if(null != cont) {
						if(null != m_graphicsForBW700) m_graphicsForBW700.dispose();
						m_graphicsForBW700 = cont.getGraphics();
						m_graphicsForBW700.setColor(Color.BLACK);
						m_graphicsForBW700.fillRect(0, 0, 1920, 1080);
					}
				}
				plc.selectPlayList(playListLoctor);
				// reset current index once the playlist is selected, before the start: its
				// StartEvent reports the previous one
				setPreviousPlaylistIndex(m_currentPlaylistTitleNo);
				setCurrentPlaylistIndex(titleNo);

				DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO,
						"B3");
				// Prefetching before setMediaTime lets the seek apply to the new playlist before
				// playback begins.
				p.prefetch();
				if (null != time) {
					p.setMediaTime(time);
				}
				p.start();
				AppContext.getInstance().setPlayer(p);
			} catch (ClockStartedError e) {
				// shouldn't getinto here
				DebugOut.assertTrue(false);
				DebugOut.showMessage("controllerUpdate()",
						DebugOut.MSG_INFO, "B5");
			} catch (InvalidLocatorException e) {
				DebugOut.showCallStack(e);
			} catch (InvalidPlayListException e) {
				DebugOut.showCallStack(e);
			} catch (Exception e) {
				DebugOut.showCallStack(e);
			}

			DebugOut.showMessage("jumpPlayListTitle()", DebugOut.MSG_INFO,
					"Jump to " + playListLoctor.toString());
			// Runs even if the try block failed. If the failure came before the index update, the
			// video is sized for the index that was current before.
			adjustVideoInScreenPosition(m_currentPlaylistTitleNo);
			CTitle t = AppContext.getInstance().getTitlelist().getTitle(
					m_currentPlaylistTitleNo);
			// Returning to the title list entry with id RootMenuTitle also shows the L1 container
			// of the general UI.
			if(t.getId().equals("RootMenuTitle")){
				CGeneralUtil.getInstance().showL1Container();
			}
		}
    }

	/**
	 * Positions the video on a 1920x1080 plane from the CTitle's stored video size. Heights from 1
	 * to 576 are treated as SD and centered. Anything else, including a zero height, is placed at
	 * 0,0 at its own size.
	 */
	public void adjustVideoInScreenPosition(int titleNo) {
		CTitle title = AppContext.getInstance().getTitlelist()
				.getTitle(titleNo);
		Dimension size = title.getVideoDimension();
		DebugOut.assertTrue(size.height != 0 && size.width != 0);
		// The height test is checked first, so a zero height always falls into the full-screen
		// branch.
		if (size.height != 0 && size.height <= 576) {// SD adjust
			// For a 720x480 title this gives x = (1920-720)/2 = 600 and y = (1080-480)/2 = 300.
			int x_location = (1920 - size.width) / 2;
			int y_location = (1080 - size.height) / 2;
			int x_size = size.width;
			int y_size = size.height;

			// With scale-up support, the two system properties choose among three methods. Without
			// it, method 4 passes the title size in both size pairs.
			if (VideoController.getInstacne().isSupportScaleUp()) {
            	String intervideoRoot = null;
            	try {
            		intervideoRoot = System.getProperty("intervideo.root");
            	} catch (Exception e) {
            		DebugOut.showCallStack(e);
            	}
            	if (null != intervideoRoot) {
            		DebugOut.showMessage("intervideo.root="
            				+ intervideoRoot);
            	}
				String javaVendor = null;
            	try {
            		javaVendor = System.getProperty("java.vendor");
            	} catch (Exception e) {
            		DebugOut.showCallStack(e);
            	}
            	if (null != javaVendor) {
            		DebugOut.showMessage("java.vendor="
            				+ javaVendor);
            	}
				// A non-null intervideo.root property wins over java.vendor; m_isBW700Player is
				// true only when both are null and scale-up is supported, which matches method 3
				// below.
				if (null != intervideoRoot) {
					VideoController.getInstacne().changeVideoSize(
							1920,
							1080, x_location, y_location,
							x_size, y_size);
					DebugOut
							.showMessage("TitleChapterSelector.adjustVideoInScreenPosition() - SD Method 1");
				} else if(null != javaVendor) {
					// Waits for the player to reach Started before resizing; after the limit it
					// resizes anyway.
					Player p = AppContext.getInstance().getPlayer();
					int waitCount = 0;
					// wait up to 20 * 50ms for the player to start
					while(!(Controller.Started == p.getState()) && (waitCount < 20)) {
						try {
							Thread.sleep(50L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						waitCount++;
					}					
					VideoController.getInstacne().changeVideoSize(
							1920,
							1080, x_location, y_location,
							x_size, y_size);
					DebugOut
							.showMessage("TitleChapterSelector.adjustVideoInScreenPosition() - SD Method 2");
				} else {
					// Method 3 ignores the title size and centers the source video size reported
					// by VideoController; e.g. 720x576 gives 600,252.
					int MWdesk_height = VideoController.getInstacne()
							.getSourceVideoSize().height;
					int MW_desk_width = VideoController.getInstacne()
							.getSourceVideoSize().width;
					int x_location_MWdsk = (1920 - MW_desk_width) / 2;
					int y_location_MWdsk = (1080 - MWdesk_height) / 2;

					VideoController.getInstacne().changeVideoSize(
							MW_desk_width, MWdesk_height, x_location_MWdsk,
							y_location_MWdsk, MW_desk_width, MWdesk_height);
					DebugOut
							.showMessage("TitleChapterSelector.adjustVideoInScreenPosition() - SD Method 3");
				}
			} else {
				VideoController.getInstacne().changeVideoSize(x_size, y_size,
						x_location, y_location, x_size, y_size);
				DebugOut
						.showMessage("TitleChapterSelector.adjustVideoInScreenPosition() - SD Method 4");
			}

		} else {// fullscreen or size is abnormal
			// Full-screen titles such as 1920x1080 are placed at the origin with their own size.
			int x_location = 0, y_location = 0;
			int x_size = size.width;
			int y_size = size.height;

			VideoController.getInstacne().changeVideoSize(x_size, y_size,
					x_location, y_location, x_size, y_size);
		}
		// clear tinkle graphics and re-paint
		if (null != m_graphicsForBW700){
			// Waits up to 2 seconds for playback to start so the black cover is removed only once
			// video is showing; after the limit it clears anyway.
			Player player = AppContext.getInstance().getPlayer();
			int waitCount = 0;
			// wait up to 10 * 200ms for the player to start
			while (!(Controller.Started == player.getState()) && (waitCount < 10)) {
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				waitCount++;
			}
			// Clears the black rectangle painted before the switch, then asks the general UI to
			// repaint over it.
			m_graphicsForBW700.clearRect(0, 0, 1920,
					1080);
			CGeneralUtil.getInstance().repaintScene();
		}
	}

    /**
     * Runs on the player's event thread; StartEvent and EndOfMediaEvent are handled, other events
     * are ignored.
     */
    public void controllerUpdate(ControllerEvent evt) {
        if (evt instanceof StartEvent) {
            DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "StartEvent");
            // The begin event carries the previous index, which the jump methods set just before
            // starting the player.
            for (int i = 0; i < titleListenerList.size(); i++){
                ((TitleListener) titleListenerList.get(i)).titleUpdate(
                     new TitleBeginEvent(this, m_previousPlaylistTitleNo));
            }
        }

        // End of a playlist advances to the title list's next entry after the current index.
        if (evt instanceof EndOfMediaEvent) {
            DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO,  "Playlist end");

            // Title 1's playlist count bounds the next index below.
            Title title = m_getTitle(1);
            if (null == title) {
                DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "title is null");
                return;
            }

			int waitCount = 0;
            PlayList[] pl_arr = title.getPlayLists();
            if (null == pl_arr) {
                DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "playlists is null");
				return;
            }

            // Polls for a player for up to 12 seconds: six sleeps of 2 seconds before waitCount
            // exceeds 5.
            while(null==AppContext.getInstance().getPlayer()){
				DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "A1");
				try {
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				++waitCount;
				if(waitCount > 5) {
					break;
				}

			}
            // Read before the null-player check, so both branches use the same next index from the
            // title list.
            int idx = AppContext.getInstance().getTitlelist().getNextTitle(m_currentPlaylistTitleNo).getTitleNo();

            // With no player available, a new one is built directly for the next playlist.
            if (null==AppContext.getInstance().getPlayer()){
				DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "A2");
				// Indexes past the last playlist wrap to the first one.
				if(idx >= pl_arr.length){
					idx = 0;
				}

				// Zero-pads to five digits from the right: idx 7 becomes "00007", idx 12 gives
				// "000012" and keeps "00012".
				String strIdx = "0000" + idx;
				MediaLocator mld = new MediaLocator("bd://" + "PLAYLIST:" + strIdx.substring(strIdx.length() - 5));
				int count = 10;
				Player player = null;
				try{
					// Retries up to 10 times only while createPlayer returns null; an exception
					// leaves the loop at once and is caught below.
					while ((count > 0) && (null == player)) {
						player = Manager.createPlayer(mld);
						DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "A3");
						--count;
					}
					if (null != player){
						player.prefetch();
						player.start();
					}
				}
				catch (NoPlayerException npe) {
					npe.printStackTrace();
				}
				catch (IOException ioe){
					ioe.printStackTrace();
				}
				// The new player gets this same listener so its later events are handled here; a
				// null player is still stored in AppContext.
				if (null != player) player.addControllerListener(getInstance());
				AppContext.getInstance().setPlayer(player);
				// Updated even if no player was created; without a player no StartEvent follows to
				// report them.
				setPreviousPlaylistIndex(m_currentPlaylistTitleNo);
	    		setCurrentPlaylistIndex(idx);
				DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "A3-1");
		        return;
            }else{
            	DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "A4");
				// Listeners hear TitleEndEvent before the jump, so it arrives ahead of the next
				// TitleBeginEvent.
				for (int i = 0; i < titleListenerList.size(); i++){
					((TitleListener) titleListenerList.get(i)).titleUpdate(
							new TitleEndEvent(this));
				}
	    		// An index past the playlist count is not wrapped in this branch; only the
	    		// assertion reports it.
	    		if(idx < pl_arr.length) {
	    			m_jumpPlayListTitle(idx, null);
	    			DebugOut.showMessage("controllerUpdate()", DebugOut.MSG_INFO, "A5");
				}
				else {
					DebugOut.assertTrue(false);	
				}
            }
        }
    }

    /**
     * Asks the player which playlist it is showing; -1 when it lacks a PlayListChangeControl. It
     * needs a non-null player in AppContext.
     */
    public int getCurrentPlayListIndex() {
		int id = -1;
		PlayListChangeControl plc = (PlayListChangeControl)AppContext.getInstance().getPlayer().getControl(PlayListChangeControl.class.getName());
		if(null != plc) {
			id = plc.getCurrentPlayList().getPlayListId();
		}

        return id;
    }

    /**
     * Negative values are refused and the old index is kept.
     */
    public void setCurrentPlaylistIndex(int iTitleNo) {
    	if(iTitleNo > -1) {
            TitleChapterSelector.m_currentPlaylistTitleNo = iTitleNo;
    	}
    	else {
    		// should not go into here
    		DebugOut.assertTrue(false);
    	}
    }

    // set the display mode
    private void resetVideoConfigure(Dimension display) {
        // Requests a video configuration with the given pixel resolution on the default device,
        // with preference 16 also required, then reserves the device with this object as its
        // ResourceClient.
        HScreen hs = HScreen.getDefaultHScreen();
        HVideoDevice hd = hs.getDefaultHVideoDevice();

        HVideoConfiguration bestConfig;
        HVideoConfigTemplate hvc = hd.
            getDefaultConfiguration().getConfigTemplate();

        Object background = new Object();
        hvc.setPreference(16, background, HScreenConfigTemplate.REQUIRED);

        hvc.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, display, HScreenConfigTemplate.REQUIRED);

        try {
            bestConfig = hd.getBestConfiguration(hvc);
            if (bestConfig != null) {
                // Reservation comes before setVideoConfiguration; if no configuration matches,
                // nothing is reserved and the failure is written to the debug buffer.
                hd.reserveDevice(this);
                hd.setVideoConfiguration(bestConfig);
            }
            else {
                DebugOut.showMessageToBuffer("Fail initial video device!" + hvc.toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Agrees to every release request for the reserved video device.
     */
    public boolean requestRelease(ResourceProxy proxy, Object requestData) {
        return true;
    }

    /**
     * No cleanup is kept for the reserved device, so both release callbacks do nothing.
     */
    public void release(ResourceProxy proxy) {
    }

    public void notifyRelease(ResourceProxy proxy) {
    }

    // Setup Video Loop
    public void setupVideoLoop(CTitle title){
        // Seamless looping applies only to a title whose next title is itself; for any other title
        // no event is scheduled.
        if (title.getTitleNo() == title.getNextTitleNo())
        {    //Only the title that sets next to itself can be seamlessly loop.
            MediaTimeEventControl control = (MediaTimeEventControl) AppContext.getInstance().getPlayer().getControl(MediaTimeEventControl.class.getName());
            if (null != control) {
                long mediaTimeEventNanosecs;
                // For a 60-second duration this gives 59.5 seconds.
                double time = AppContext.getInstance().getPlayer().getDuration().getSeconds() - .5; // at the half-second before the end of Media
                Time mediaTime = new Time(1.0);
                // One second in nanoseconds times the seconds value: 1,000,000,000 x 59.5 =
                // 59,500,000,000 ns.
                mediaTimeEventNanosecs = (long) (mediaTime.getNanoseconds() * time);
                control.notifyWhen(this, mediaTimeEventNanosecs);
            }
        }
    }

    /**
     * Fired by the event scheduled in setupVideoLoop. For a self-looping title it skips back to
     * mark 0 on the running player instead of waiting for end of media.
     */
    public void receiveMediaTimeEvent(MediaTimeEvent event) {
        CTitle title = AppContext.getInstance().getTitlelist().getTitle(m_currentPlaylistTitleNo);
        if(title.getTitleNo() == title.getNextTitleNo())
        {
            Player p = AppContext.getInstance().getPlayer();
            if(null != p){
                setPreviousPlaylistIndex(m_currentPlaylistTitleNo);
                PlaybackControl pc = (PlaybackControl)p.getControl(PlaybackControl.class.getName());
                // The PlaybackControl is used without a null check, unlike jumpChapter.
                pc.skipToMark(0);
            }else{
                DebugOut.assertTrue(false);
            }
        }
    }

    /**
     * True only when scale-up is supported and neither the intervideo.root nor the java.vendor
     * system property is set; a read failure counts as unset.
     */
    private boolean m_isBW700Player() {
       	String intervideoRoot = null;
    	try {
    		intervideoRoot = System.getProperty("intervideo.root");
    	} catch (Exception e) {
    		DebugOut.showCallStack(e);
    	}
    	if (null != intervideoRoot) {
    		DebugOut.showMessage("intervideo.root="
    				+ intervideoRoot);
    	}
		String javaVendor = null;
    	try {
    		javaVendor = System.getProperty("java.vendor");
    	} catch (Exception e) {
    		DebugOut.showCallStack(e);
    	}
	
        return (VideoController.getInstacne().isSupportScaleUp() && (null == intervideoRoot) && (null == javaVendor));
    }

	/**
	 * Like setCurrentPlaylistIndex, negatives are refused and the old index is kept.
	 */
	public void setPreviousPlaylistIndex(int iTitleNo) {
    	if(iTitleNo > -1) {
    		TitleChapterSelector.m_previousPlaylistTitleNo = iTitleNo;
    	}
    	else {
    		// should not go into here
    		DebugOut.assertTrue(false);
    	}
	}
	
	public void pausePlay() {
		Player player = AppContext.getInstance().getPlayer();
		if(null != player){
			// Saves the rate before stopping by rate 0. A second pausePlay saves 0, after which
			// resumePlay does nothing.
			m_resumePlayRate = player.getRate();
			player.setRate(0F);
		}		
	}

	public void resumePlay() {
		Player player = AppContext.getInstance().getPlayer();
		// Resumes only when a non-zero rate was saved, then clears it, so a repeated resumePlay
		// does nothing.
		if(null != player && 0F != m_resumePlayRate){
			player.setRate(m_resumePlayRate);
			m_resumePlayRate = 0F;
		}		
	}
}
