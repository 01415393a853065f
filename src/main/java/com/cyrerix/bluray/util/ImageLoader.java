/*
 * Loads images from data files, from disc resource JARs and from URLs, waiting until each one is
 * decoded before returning it. File images, and web images when requested, are kept in one static
 * cache keyed by the path with backslashes turned into slashes; unloadImage empties it entry by
 * entry. A single static service domain holds the attached disc resource JAR. loadResourceJAR
 * switches that JAR by ID before loadImage with an ID resolves its path.
 */
package com.cyrerix.bluray.util;

import com.cyrerix.bluray.debug.DebugOut;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.bluray.net.BDLocator;
import org.davic.net.InvalidLocatorException;
import org.dvb.dsmcc.DSMCCException;
import org.dvb.dsmcc.NotLoadedException;
import org.dvb.dsmcc.ServiceDomain;

public class ImageLoader {
    @SuppressWarnings("unused")
    private static final String VERSION_ImageLoader = "ver.1.0.0.3";
    
    /**
     * A MediaTracker needs a Component, and this empty anonymous one exists only for that.
     */
    private static final Component DUMMY = new Component(){};

    private static HashMap imageCache = new HashMap();
    /**
     * ID of the currently attached resource JAR; it is 0 before any attach.
     */
    private static int m_nResourceID = 0;
    private static ServiceDomain m_ResourceService = new ServiceDomain();
    
    /**
     * A cache hit returns at once; on a miss, the path is resolved by DataAccessManager and
     * loaded. A failed load stores null, which reads as a miss, so the next call tries again.
     */
    public static Image loadImage(String path) {
        String imgPath = path.replace('\\', '/');
        if (imgPath.length() <= 0) {
            return null;
        }

        Image img = (Image) (imageCache.get(imgPath));
        if (img == null) {
        	String realPath = DataAccessManager.getFullFilePath(imgPath);
            img = createImage(realPath);
            imageCache.put(imgPath, img);
        }
        return img;
    }

    /**
     * Reads at most maxBytes from the URL and decodes them. With cache set, the image is kept in
     * the cache under the URL (released by unloadImage) and a cached image is returned as is.
     * Returns null on any failure.
     */
    public static Image loadWebImage(String url, int maxBytes, boolean cache) {
        String imgUrl = url.replace('\\', '/');
        if (imgUrl.length() <= 0) {
            return null;
        }

        Image img = null;
        if (cache) {
            img = (Image) (imageCache.get(imgUrl));
            if (img != null) {
                return img;
            }
        }

        InputStream in = null;
        try {
            URLConnection conn = new URL(imgUrl).openConnection();
            conn.setUseCaches(false);
            in = conn.getInputStream();

            // Read in chunks so that a small image does not allocate maxBytes.
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The read size is capped at the bytes still allowed: with maxBytes 10000 the reads
            // ask for 4096, 4096 and then 1808. A maxBytes of 0 reads nothing and returns null.
            while (data.size() < maxBytes
                    && (n = in.read(buf, 0, Math.min(buf.length, maxBytes - data.size()))) > 0) {
                data.write(buf, 0, n);
            }
            if (data.size() <= 0) {
                return null;
            }

            img = Toolkit.getDefaultToolkit().createImage(data.toByteArray());
            // Blocks until decoding finishes, so decoding errors are seen here before the image is
            // returned.
            MediaTracker tracker = new MediaTracker(DUMMY);
            tracker.addImage(img, 0);
            tracker.waitForAll();
            if (tracker.isErrorAny()) {
                DebugOut.showMessage("Can not decode " + imgUrl);
                return null;
            }
        } catch (Exception e) {
            DebugOut.showMessage(e.toString());
            return null;
        } finally {
            // The stream is closed on every path, including the early returns; errors from close
            // are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }

        if (cache) {
            imageCache.put(imgUrl, img);
        }
        return img;
    }

    private static Image createImage(String imagePath) {
        Image img = null;
        try {	
        	// getImage is called before the existence check, so a missing file returns null; an
        	// existing file is loaded fully by the tracker before the image is returned.
        	img = Toolkit.getDefaultToolkit().getImage(imagePath);
        	
			// Check that the image exists
			File f = new File(imagePath);
			if (!f.exists())
				return null;

			// Force the image to load
	        MediaTracker tracker = new MediaTracker(DUMMY);
	        tracker.addImage(img, 0);
	        tracker.waitForAll();
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
        return img;
    }

    /**
     * Not cached: each call decodes the image again. Returns null when resourceID is not the
     * current one and cannot be attached.
     */
    public static Image loadImage(int resourceID, String path) {

        String imgPath = path.replace('\\', '/');
        if (imgPath.length() <= 0) {
            return null;
        }

        // loadResourceJAR returns false both when the ID is already current and when attaching
        // fails, and the second test tells these apart. With ID 5 current, a call for 5 goes on,
        // while a failed attach of 6 leaves the current ID unequal and returns null.
        if(!loadResourceJAR(resourceID) && m_nResourceID != resourceID)return null;
        
      	String realPath = DataAccessManager.getFullFilePath(imgPath);
        Image img = createImage(realPath);

        return img;
    }    
    /**
     * Asks the toolkit to prepare the image at its own size, waits up to timeout through the
     * observer, and logs the observer's flag. Returns whether the observer reports the image
     * prepared.
     */
    public static boolean preparedImage(Image img, int timeout){
        Toolkit tk = Toolkit.getDefaultToolkit();
        PreparedImageObserver observer = new PreparedImageObserver();
        tk.prepareImage(img,-1,-1,observer);
        observer.waitImagePrepared(timeout);
    
        if(observer.isPrepared()){
            DebugOut.showMessage(new StringBuffer().append("Image ")
                .append(img.toString())
                .append(" prepared. flag=")
                .append(observer.getInforFlag())
                .toString());
            return true;
        }
        
        DebugOut.showMessage(new StringBuffer().append("Image ")
            .append(img.toString())
            .append(" is not prepared. flag=")
            .append(observer.getInforFlag())
            .toString());
        return false;
    }    

	/**
	 * Returns false when nResourceID is already current. Otherwise it detaches any attached
	 * domain, attaches the disc locator for this ID, and records the ID and returns true only if
	 * attaching succeeded.
	 */
	public static boolean loadResourceJAR(int nResourceID){        
		if (m_nResourceID == nResourceID)
            return false;
		
        if (m_ResourceService.isAttached()){
            try {
                // Only one resource JAR is attached at a time; a failed detach is printed, and the
                // attach is still tried.
                m_ResourceService.detach();
            }
            catch (org.dvb.dsmcc.NotLoadedException e) {
                e.printStackTrace();
            }
        }
        
        try{
            // The resource ID is given as the locator's JAR number, with the other numeric fields
            // left at -1.
            BDLocator diskLocator = new BDLocator(null, -1, nResourceID, -1);
            m_ResourceService.attach(diskLocator);
            m_nResourceID =  nResourceID;
        }
        catch (org.davic.net.InvalidLocatorException e) {
            e.printStackTrace();
            DebugOut.showMessage(e.toString());
       }
      catch (DSMCCException e) {
          e.printStackTrace();
          DebugOut.showMessage(e.toString());
      }
      catch (InterruptedIOException e) {
          e.printStackTrace();
          DebugOut.showMessage(e.toString());
      }

      return m_nResourceID == nResourceID;
    };

    /**
     * Returns null while no resource JAR is attached.
     */
    public String getAbsPathofMountJar(){
        if (m_ResourceService.isAttached()){
            return m_ResourceService.getMountPoint().getAbsolutePath();
        }
        return null;
    }
      
    public static void unloadImage(String path){
        String imgPath = path.replace('\\', '/');
        Image img = (Image)imageCache.get(imgPath);
        if(null != img){
            // The entry is removed and the image flushed so its decoded data can be released; a
            // path that is not cached does nothing.
            imageCache.put(imgPath,null);
            imageCache.remove(imgPath);
            
            img.flush();
            img = null;
        }
    }
}
