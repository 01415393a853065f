/*
 * Type constants for the tile text element, created only here through a private constructor; parse
 * maps a tag's text to one of them.
 */
package com.cyrerix.bluray.uielement;

public class GraphicTextType {
	private static final String VERSION_GraphicTextType = "ver.1.0.0.0";

	private final String name;

	private GraphicTextType(String tagName) {
		this.name = tagName;
	}

	public String toString() {
		return this.name;
	}

	/**
	 * Unlike the other names, this one is mixed case.
	 */
	public final static GraphicTextType Null = new GraphicTextType("Null");
	public final static GraphicTextType Date = new GraphicTextType("DATE");
	public final static GraphicTextType TitleNumber = new GraphicTextType("TITLE_NUMBER");
	public final static GraphicTextType PhotoNumber = new GraphicTextType("PHOTO_NUMBER");
	public final static GraphicTextType Time = new GraphicTextType("TIME");
	public final static GraphicTextType Number = new GraphicTextType("NUMBER");
	
	/**
	 * Exact, case-sensitive match; anything unmatched returns Null, e.g. time yields Null while
	 * TIME yields Time.
	 */
	public static GraphicTextType parse(String type) {
		GraphicTextType retType = Null;

		if (type.equals(Date.toString())) {
			retType = Date;
		} else if (type.equals(TitleNumber.toString())) {
			retType = TitleNumber;
		} else if (type.equals(PhotoNumber.toString())) {
			retType = PhotoNumber;
		} else if (type.equals(Time.toString())) {
			retType = Time;
		} else if (type.equals(Number.toString())) {
			retType = Number;
		}

		return retType;
	}
}
