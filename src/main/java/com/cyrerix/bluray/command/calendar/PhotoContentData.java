/*
 * Holds a photo entry's image path, set through the "image" property, and turns it into a new
 * Photo on request; it counts as one photo.
 */
package com.cyrerix.bluray.command.calendar;

import com.cyrerix.bluray.ti.Photo;

public class PhotoContentData extends ContentData {

	private static final String VERSION_PhotoContentData = "ver.1.0.0.0";
	
	private String imagePath = "";
	private String imageId = "";
	private int effect = 0;
	private String photoId = "";
			
	public boolean setInnerProperty( Object innerObject )
	{
		return super.setInnerProperty( innerObject );
	}
	
	public boolean setProperty( String name, String value )
	{
		// Every property goes to the base class first, and its result is returned even when the
		// name is "image".
		boolean ret = super.setProperty( name, value );

		if( name.equals( "image" ) )
		{		
			imagePath = value;
		}

		return ret;
	}
	
	public boolean initObject()
	{
		return true;
	}

	public void play()
	{
		
	}
	
	public Photo getPhoto()
	{
		// Each call builds a fresh Photo holding only the image path, which stays "" until "image"
		// is set.
		Photo photo = new Photo();
		photo.setProperty( "image" , imagePath);
		return photo;
	}
	
	protected int doCount( int countType )
	{
		int count = 0;
		// Gives 1 for CountType_Photo and 0 for any other count type.
		if( CountType_Photo == countType )
		{
			count = 1;
		}
		return count;
	}
}
