/*
 * Holds one photo's thumbnail URL, full-size URL and timestamp; both URLs start empty and the
 * timestamp starts at 0.
 */
package com.cyrerix.bluray.web;

public class GDataEntry
{
	private final static String VERSION_GDataEntry = "ver.1.0.0.0";
	
	private String thumbnailUrl = "";
	private String photoContentUrl = "";
	private long timeStamp;
	public void setThumbnailUrl(String url)
	{
		thumbnailUrl = url;
	}
	public String getThumbnailUrl()
	{
		return thumbnailUrl;
	}
	public void setPhotoContentUrl(String url)
	{
		photoContentUrl = url;
	}
	public String getPhotoContentUrl()
	{
		return photoContentUrl;
	}
	public void setTimeStamp(String stamp)
	{
		// Non-numeric or null text throws NumberFormatException to the caller and keeps the
		// previous value.
		timeStamp = Long.parseLong(stamp);
	}
	public long getTimeStamp()
	{
		return timeStamp;
	}
	
}
