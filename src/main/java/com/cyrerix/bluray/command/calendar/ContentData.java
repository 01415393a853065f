/*
 * Holds one timed content entry of a calendar: setProperty parses a "time" attribute of the form
 * H:M or H:M:S into hours, minutes and seconds, clamping each part to its valid range, and stores
 * the ids of the show and hide chapter commands, the chapter layout and the time image that a
 * content page shows as an item icon. Subclasses supply play().
 */
package com.cyrerix.bluray.command.calendar;

import java.util.StringTokenizer;

public abstract class ContentData extends CalendarData
{
	private static final String VERSION_ContentData = "ver.1.0.0.2";
	
	private static final int HoursMin	= 0;
	private static final int HoursMax	= 23;
	private static final int MinsMin	= 0;
	private static final int MinsMax	= 59;
	private static final int SecondsMin	= 0;
	private static final int SecondsMax	= 59;
	
	private int hours;
	private int mins;
	private int seconds;
	
	private String showChapterCommandId;
	private String hideChapterCommandId;
	private String chapterLayoutId;
	private String timeResourceId;
	
	/**
	 * Always returns false.
	 */
	public boolean setInnerProperty( Object initial )
	{
		return false;
	}
	
	/**
	 * The base class parses the pair first; the result is true only if it accepted the pair and
	 * any time value was in range. Out-of-range parts are clamped: "25:70" gives 23:59:00 and
	 * returns false. A non-number or a missing minute part resets the time to 0:00:00 and returns
	 * false; tokens after the seconds are ignored.
	 */
	public boolean setProperty( String name, String value )
	{
		boolean parseRet = super.setProperty( name, value );
		
		boolean validValue = true;
		
		if( name.equals( "time" ) )
		{
			try
			{
				StringTokenizer tokenizer = new StringTokenizer( value, ":" );
				
				String hours_ = tokenizer.nextToken();
				String mins_	= tokenizer.nextToken();
				
				// Seconds default to zero when left out, so "7:05" gives 7:05:00 and is valid.
				String seconds_ = "0";
				
				if( tokenizer.hasMoreTokens() )
					seconds_ = tokenizer.nextToken();
				
				boolean invalidHours	= false;
				boolean invalidMins	= false;
				boolean invalidSeconds	= false;
				
				hours = Integer.parseInt( hours_ );
				invalidHours = HoursMin > hours;
				if( invalidHours )
				{
					hours = HoursMin;
					validValue = false;
				}
				else
				{
					invalidHours = HoursMax < hours;
					if( invalidHours )
					{
						hours = HoursMax;
						validValue = false;
					}
				}
				
				mins = Integer.parseInt( mins_ );
				invalidMins = MinsMin > mins;
				if( invalidMins )
				{
					mins = MinsMin;
					validValue = false;
				}
				else
				{
					invalidMins = MinsMax < mins;
					if( invalidMins )
					{
						mins = MinsMax;
						validValue = false;
					}
				}

				seconds = Integer.parseInt( seconds_ );
				invalidSeconds = SecondsMin > seconds;
				if( invalidSeconds )
				{
					seconds = SecondsMin;
					validValue = false;
				}
				else
				{
					invalidSeconds = SecondsMax < seconds;
					if( invalidSeconds )
					{
						seconds = SecondsMax;
						validValue = false;	
					}
				}
			}				
			catch( Exception e )
			{
				hours	= HoursMin;
				mins	= MinsMin;
				seconds	= SecondsMin;
				
				validValue = false;
			}			
		}		
		else if( name.equals( "showChapterCmdId" ) )
			showChapterCommandId = value;
		else if( name.equals( "hideChapterCmdId" ) )
			hideChapterCommandId = value;
		else if( name.equals( "chapterLayoutId" ) )
			chapterLayoutId		= value;
		else if( name.equals( "timeResId" ) )
			timeResourceId 		= value;
		
		return parseRet && validValue;
	}
	
	public int getHours()
	{
		return hours;
	}
	
	public int getMins()
	{
		return mins;
	}
	
	public int getSeconds()
	{
		return seconds;
	}
	
	/**
	 * Content has no fixed cell, so a content page places each content item by its list position.
	 */
	public int getThumbnailIndex()
	{
		return -1;
	}
	
	public String getShowChapterCommandId()
	{
		return showChapterCommandId;
	}
	
	public String getHideChapterCommandId()
	{
		return hideChapterCommandId;
	}
	
	public String getChapterLayoutId()
	{
		return chapterLayoutId;
	}
	
	public String getTimeResourceId()
	{
		return timeResourceId;
	}
	
	public ContentData()
	{
		super();
		
		hours	= HoursMin;
		mins	= MinsMin;
		seconds	= SecondsMin;
		
		showChapterCommandId = "";
		hideChapterCommandId = "";
		chapterLayoutId		 = "";
		timeResourceId 		 = "";
	}
	
	abstract public void play();
}
