/*
 * A fixed set of named type constants with a private constructor, so the static fields are the
 * only instances; parse turns a tag's text into one of them.
 */
package com.cyrerix.bluray.uielement;

public class GraphicText2Type {
	private static final String VERSION_GraphicText2Type = "ver.1.0.0.1";

	private final String name;

	private GraphicText2Type(String tagName) {
		this.name = tagName;
	}

	public String toString() {
		return this.name;
	}

	/**
	 * Each name is the exact text parse accepts.
	 */
	public final static GraphicText2Type Null = new GraphicText2Type("NULL");
	public final static GraphicText2Type MonthNumbers = new GraphicText2Type("MONTH_NUMBERS");
	public final static GraphicText2Type DayNumbers = new GraphicText2Type("DAY_NUMBERS");
	public final static GraphicText2Type TitleNumberAnchor = new GraphicText2Type("TITLE_NUMBER_ANCHOR");
	public final static GraphicText2Type PhotoNumberAnchor = new GraphicText2Type("PHOTO_NUMBER_ANCHOR");
	public final static GraphicText2Type TimeAnchor = new GraphicText2Type("TIME_ANCHOR");
	public final static GraphicText2Type DateAnchor = new GraphicText2Type("DATE_ANCHOR");
	public final static GraphicText2Type Number = new GraphicText2Type("NUMBER");

	/**
	 * Matching is exact and case-sensitive, and any unmatched text yields Null, e.g. month_numbers
	 * gives Null, not MonthNumbers. A null argument throws NullPointerException.
	 */
	public static GraphicText2Type parse(String type) {
		GraphicText2Type retType = Null;

		if (type.equals(MonthNumbers.toString())) {
			retType = MonthNumbers;
		} else if (type.equals(DayNumbers.toString())) {
			retType = DayNumbers;
		} else if (type.equals(TitleNumberAnchor.toString())) {
			retType = TitleNumberAnchor;
		} else if (type.equals(PhotoNumberAnchor.toString())) {
			retType = PhotoNumberAnchor;
		} else if (type.equals(TimeAnchor.toString())) {
			retType = TimeAnchor;
		} else if (type.equals(DateAnchor.toString())) {
			retType = DateAnchor;
		} else if (type.equals(Number.toString())) {
			retType = Number;
		}

		return retType;
	}
}
