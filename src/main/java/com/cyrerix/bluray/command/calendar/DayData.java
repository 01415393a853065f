/*
 * Holds one day of a calendar. setProperty lets the superclass handle every name first, then
 * parses the "day" value and clamps it to 1..31, returning false when it was clamped or
 * unparsable. getThumbnailIndex turns the day into a thumbnail position by adding it to the start
 * day of the MonthData two levels up the parent chain.
 */
package com.cyrerix.bluray.command.calendar;

/**
 * <pre>
 * DayData.java : For each day
 * </pre>
 */
public class DayData extends CalendarData {

	private static final String VERSION_DayData = "ver.1.0.0.1";

	private int day = 0;

	private static final int MinDay = 1;

	private static final int MaxDay = 31;

	/**
	 * @see com.cyrerix.bluray.command.CommandData#setInnerProperty(java.lang.Object)
	 */
	public boolean setInnerProperty(Object obj) {
		return super.setInnerProperty(obj);
	}

	/**
	 * @see com.cyrerix.bluray.command.CommandData#setProperty(java.lang.String,
	 *      java.lang.String)
	 */
	public boolean setProperty(String name, String value) {
		boolean valid = super.setProperty(name, value);
		boolean validDay = true;
		if (name.equals("day")) {
			try {
				day = Integer.parseInt(value);
				boolean numberBelow = MinDay > day;
				boolean numberAbove = MaxDay < day;
				if (numberBelow) {
					validDay = false;
					// A clamped value is kept but reported invalid: "0" stores 1 and "45" stores
					// 31.
					day = MinDay;
				} else if (numberAbove) {
					validDay = false;
					day = MaxDay;
				}
			} catch (Exception e) {
				validDay = false;
				day = 0;
			}
		}
		return valid && validDay;
	}

	/**
	 * get thumbnail index based on the month info
	 * 
	 * @return the value of thumbnail index in the thumbnail list.
	 */
	public int getThumbnailIndex() {
		int thumbnailIndex = -1;
		int startDay = 0;

		CalendarData parent = getParent();
		if (null != parent) {
			parent = parent.getParent();
			if (null != parent)
				startDay = ((MonthData) parent).getStartDay();
		}

		// Example: with start day 3, day 1 gives index 3 and day 10 gives 12. With no grandparent
		// the offset stays 0.
		thumbnailIndex = startDay + (day - MinDay);
		return thumbnailIndex;
	}

	public int getDay() {
		return day;
	}
}
