/*
 * Describes one photo by a local image path or a web URL, plus declared width and height, all set
 * through tag/value pairs. The image itself is fetched through ImageLoader by loadImage, which
 * getImage calls on every access, and released by unloadImage. The time stamp and index info are
 * plain values set and read by callers.
 */
package com.cyrerix.bluray.ti;

import com.cyrerix.bluray.element.SetProperty;
import com.cyrerix.bluray.util.ImageLoader;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;

import java.awt.Image;

/**
 * 单张照片
 */
public class Photo implements SetProperty, Resource{
	
	private static final String VERSION_Photo = "ver.1.0.0.0";

	private String id = "";
	private String imagePath = "";
	/**
	 * Stays null until loadImage succeeds, and unloadImage sets it back to null.
	 */
	private Image image;
	/**
	 * Width and height come from the "width" and "height" tags, not from the loaded image.
	 */
	private int width;
	private int height;
	private String imageUrl = "";
	private long timeStamp;
	private String indexInfo = "";
	
	public boolean setInnerProperty(Object element) {
		return true;
	}

	/**
	 * Tags other than these five are ignored; width and height throw NumberFormatException on
	 * non-numeric text.
	 */
	public boolean setProperty(String tag, String value) {
		if(tag.equals("id")) {
			this.id = value;
		} else if(tag.equals("image")) {
			this.imagePath = value;
		} else if(tag.equals("width")) {
			this.width = Integer.parseInt(value);
		} else if(tag.equals("height")) {
			this.height = Integer.parseInt(value);
		} else if(tag.equals("url")) {
			this.imageUrl = value;
			
		}
		
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return this.id;
	}

	public Image getImage() {
		// Load the image before returning it.
		loadImage();
		
		// If both path and URL are empty, loadImage changes nothing, so this returns whatever
		// image was held before, possibly null.
		return this.image;
	}

	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.util.Resource#getResourceType()
	 */
	public ResourceType getResourceType() {
		return ResourceType.Photo;
	}

	public boolean loadImage() {

		// Load image
		if(0 != this.imagePath.length()) {
			this.image = ImageLoader.loadImage(this.imagePath);
		}
		else if(0 != this.imageUrl.length()) {
			this.image = ImageLoader.loadWebImage(this.imageUrl,5000000, true);
		}
		

		if(null != this.image) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean unloadImage() {
		// Uses the same path-before-URL precedence as loadImage, so the key released matches the
		// key loaded.
		if(0 != this.imagePath.length()) {
			ImageLoader.unloadImage(this.imagePath);
		}
		else if(0 != this.imageUrl.length()) {
			ImageLoader.unloadImage(this.imageUrl);
		}

		this.image = null;
		
		return true;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setTimeStamp(long currentTimeMillis) {
		this.timeStamp = currentTimeMillis;
	}

	public long getTimeStamp() {
		return this.timeStamp;
	}

	public void setIndexInfo(String value) {
		this.indexInfo = value;
		
	}
	
	public String getIndexInfo() {
		return this.indexInfo;
	}
}
