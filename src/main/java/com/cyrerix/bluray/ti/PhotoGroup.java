/*
 * Ordered list of Photo objects read back by zero-based index; getPhoto throws
 * IndexOutOfBoundsException outside 0 to getCount()-1.
 */
package com.cyrerix.bluray.ti;

import java.util.ArrayList;

/**
 * This class has a photo list.
 */
public class PhotoGroup {

	private static final String VERSION_PhotoGroup = "ver.1.0.0.0";

	private ArrayList photos = new ArrayList();
	
	public void addPhoto(Photo photo) {
		photos.add(photo);
	}
	
	public Photo getPhoto(int index) {
		return (Photo)photos.get(index);
	}

	public int getCount() {
		return photos.size();
	}
}
