/*
 * Resolves a relative data file path to an absolute one by trying base directories in turn. It
 * remembers the base that last worked, so later lookups start there.
 */
package com.cyrerix.bluray.util;

import java.io.File;

public class DataAccessManager {
    @SuppressWarnings("unused")
    private static final String VERSION_DataAccessManager = "ver.1.0.0.2";

    @SuppressWarnings("unused")
    private DataAccessManager() {
		
	}
    
    /**
     * Starts as the working directory and is replaced by whichever base last found a file.
     */
    private static String cachedDataAccessBasePath = getJarPath();

    static private String getVFSJarPath(){
    	String vfsJar;
    	String vfsRoot = System.getProperty("bluray.vfs.root");
    	vfsJar = new String(vfsRoot + File.separator 
    			+ "BDMV" +  File.separator + "JAR" + File.separator);
    	return vfsJar;
    }
    /**
     * Normalizes the working directory so it ends with one separator: "/app/." drops its trailing
     * dot to give "/app/", while "/app" gains a separator to become "/app/".
     */
    static private String getJarPath(){
    	File root =new File(".");
        String appPath = root.getAbsolutePath();

        if (!appPath.endsWith(File.separator)) {
          if (appPath.endsWith(".")) {
            appPath = appPath.substring(0, appPath.length() - 1);
          } else {
            appPath += File.separator;
          }
        }
        return appPath;
    }
    /**
     * The search order is the cached base, then BDMV/JAR under the bluray.vfs.root property, then
     * the working directory; the result is an empty string when none holds the file. For
     * "img/a.png" found only in the VFS, the cache switches to the VFS path, so the next call
     * finds its file on the first try.
     */
    static public String getFullFilePath(String relatedPath){
    	File   closePath = null;
        String fullPath = "";

        //First, try the last base path that worked
        closePath = new File(cachedDataAccessBasePath,relatedPath);
        if(closePath.exists()){
          fullPath = closePath.getAbsolutePath();
          return fullPath;
        }

        //Second, we try to find it in VFS
        {
          closePath = new File(getVFSJarPath(), relatedPath);
          if (closePath.exists()) {
            fullPath = closePath.getAbsolutePath();
            cachedDataAccessBasePath = getVFSJarPath();
            return fullPath;
          }
        }

        //Last, we try the java path
        {
          closePath = new File(getJarPath(), relatedPath);
          if (closePath.exists()) {
            fullPath = closePath.getAbsolutePath();
            cachedDataAccessBasePath = getJarPath();
            return fullPath;
          }
        }

        //Can not find any vail file path for this file
        return fullPath;
    }
}
