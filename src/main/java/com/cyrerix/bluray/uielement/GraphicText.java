/*
 * Draws text as a row of tiles cut from one strip image whose cells follow textTable. setProperty
 * stores settings, then initObject loads the strip, measures one cell and applies any preset
 * value. assignNumber, assignDate and assignTime build text for assign, which maps each character
 * to a cell index in assignedValueIndex and resizes the component to one tile per character. paint
 * copies those cells into place with the current alpha.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.util.ImageLoader;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;
import com.cyrerix.bluray.util.XmlAttributeParser;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import org.havi.ui.HStaticIcon;
import org.havi.ui.HVisible;

public class GraphicText extends HStaticIcon implements ISetProperty, Resource, LayoutProperty {
	private static final String VERSION_GraphicText = "ver.1.0.0.1";

	/**
	 * The strip holds this many equal-width cells in textTable order, so cell 10 is the slash and
	 * cell 11 the colon.
	 */
	private static int TextTableLength = 12;
	private static int SlashTextIndex = 10;
	private static int ColonTextIndex = 11;
	private static String[] textTable = { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "/", ":" };

	private String id = new String("");
	private GraphicTextType type = GraphicTextType.Null;	// Mandatory
	private Point pointProperty = new Point();			// Mandatory
	private Dimension tileSize = new Dimension();		// Mandatory
	private Dimension tileImageSize = new Dimension();
	/**
	 * Size of one source cell; the tile size can differ, and cells are scaled to fit it.
	 */
	private Dimension oneTileImageSize = new Dimension();
	private String tileImageSrc = new String("");		// Mandatory
	private Image tileImage;
	private float fAlpha = 1.0f;	//[0.0, 1.0]

	// assign function
	private int[] assignedValueIndex = new int[0];
	/**
	 * Held until initObject, since mapping it needs the loaded strip.
	 */
	private String assignedValue;
	
	/**
	 * When true, initObject leaves tileImage null, so assign and paint draw nothing.
	 */
	private boolean isDelayLoadImage = false;
	

	public GraphicText() {
		super();
		init();
	}

	/**
	 * Id, value, alpha and the delay flag are not copied, so initObject reloads the strip and the
	 * copy starts with no characters.
	 */
	public GraphicText(GraphicText gt) {
		super();
		init();

		// copy member
		this.type = gt.type;
		this.pointProperty = (Point)gt.pointProperty.clone();
		this.tileSize = (Dimension) gt.tileSize.clone();
		this.tileImageSize = (Dimension) gt.tileImageSize.clone();
		this.oneTileImageSize = (Dimension) gt.oneTileImageSize.clone();
		this.tileImageSrc = gt.tileImageSrc;
		
		initObject();
	}

	private void init() {
		this.setBordersEnabled(false);
		this.setResizeMode(HVisible.RESIZE_ARBITRARY);
	}

	/**
	 * Negative input gives an empty string, so a negative number assigns zero characters.
	 */
	private String intToString(int i) {
		String s = null;

		if (0 <= i) {
			try {
				s = Integer.toString(i);
			} catch (Exception e) {}
		}

		if (null == s)
			s = new String("");

		return s;
	}

	/**
	 * Any non-digit character falls back to cell 0.
	 */
	private int stringToInt(String s) {
		int i = -1;

		try {
			i = Integer.parseInt(s);
		} catch (Exception e) {
			i = 0;
		}

		return i;
	}

	private void drawImageOnGraphics(Graphics2D g2d, Image src, Rectangle d, Rectangle s) {
		g2d.drawImage(src, d.x, d.y, (d.x + d.width), (d.y + d.height),
				s.x, s.y, (s.x + s.width), (s.y + s.height), null);
	}

	private void drawTileImage(Graphics2D g2d) {
		if (null == tileImage)	return;

		// Character i goes to x = i * tileSize.width and takes cell assignedValueIndex[i]; e.g.
		// with 20-pixel cells, a colon (11) copies source x 220 to 240.
		for (int i = 0; i < assignedValueIndex.length; ++i) {
			drawImageOnGraphics(g2d, tileImage, new Rectangle(i * this.tileSize.width, 0, this.tileSize.width, this.tileSize.height),
										new Rectangle(assignedValueIndex[i] * this.oneTileImageSize.width, 
														0, this.oneTileImageSize.width, this.oneTileImageSize.height));
		}
	}

	// implement ISetProperty interface
	public boolean setInnerProperty(Object object) {
		return true;
	}

	/**
	 * Unknown names are ignored and the result is always true; delayLoadImage is on only for the
	 * exact text true.
	 */
	public boolean setProperty(String name, String value) {
		if (name.equals("id")) {
			this.id = value;
			setName(this.id);
		} else if (name.equals("x")) {
			this.pointProperty.x = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("y")) {
			this.pointProperty.y = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("tileWidth")) {
			this.tileSize.width = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("tileHeight")) {
			this.tileSize.height = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("tileImage")) {
			this.tileImageSrc = value;
		} else if (name.equals("type")) {
			this.type = GraphicTextType.parse(value);
		} else if (name.equals("value")) {
			assignedValue = value;
		} else if (name.equals("delayLoadImage")) {
			if (value.equals("true"))	isDelayLoadImage = true;
			else	isDelayLoadImage = false;
		}

		return true;
	}

	public boolean initObject() {
		this.setBounds(this.pointProperty.x, this.pointProperty.y, 0, 0);	// size = 0 without assign

		if (!isDelayLoadImage)	
			this.tileImage = ImageLoader.loadImage(this.tileImageSrc);

		if (null != this.tileImage) {
			//write tileImageSize
			int w = this.tileImage.getWidth(null);
			int h = this.tileImage.getHeight(null);

			this.tileImageSize.width = w;
			this.tileImageSize.height = h;

			//write oneTileImageSize
			this.oneTileImageSize.width = w / TextTableLength;
			this.oneTileImageSize.height = h;
		}

		// The preset value is applied only here; without a strip the component stays zero-sized.
		if (null != this.assignedValue) {
			// assign the value to tileImage
			assign(assignedValue);
		}

		return true;
	}

	public String getId() {
		return this.id;
	}

	public void paint(Graphics g) {
		if (g instanceof Graphics2D) {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, fAlpha));
			drawTileImage(g2d);
		}
	}

	/**
	 * Not range-checked; AlphaComposite.getInstance throws IllegalArgumentException during paint
	 * for values outside 0.0 to 1.0.
	 */
	public void setAlpha(float a) {
		fAlpha = a;
	}

	public void assignNumber(int i) {
		assign(intToString(i));
	}

	/**
	 * No padding, e.g. 12, 3, 7 gives 12/3/7. A non-positive year gives empty text, and a
	 * non-positive month ends the text after the year.
	 */
	public void assignDate(int year, int month, int day) {
		boolean bContinue = true;

		// check parameters
		ArrayList sList = new ArrayList();

		if (0 < year)
			sList.add(intToString(year));
		else
			bContinue = false;

		if (0 < month && bContinue) {
			sList.add(textTable[SlashTextIndex]);	// add /
			sList.add(intToString(month));
		} else
			bContinue = false;

		if (0 < day && bContinue) {
			sList.add(textTable[SlashTextIndex]);	// add /
			sList.add(intToString(day));
		}

		StringBuffer sb = new StringBuffer("");

		for (int i = 0; i < sList.size(); i++)
			sb.append((String) sList.get(i));
		assign(sb.toString());
	}

	/**
	 * Each non-negative part is padded to two digits, e.g. 9, 5, 30 gives 09:05:30, eight tiles
	 * wide. A negative part is dropped, so -1, 5, 7 gives :05:07.
	 */
	public void assignTime(int hour, int minute, int second) {
		StringBuffer sb = new StringBuffer("");
		String s;

		// build string
		if (0 <= hour) {
			s = intToString(hour);
			if (1 == s.length())
				sb.append("0");
			sb.append(s);
		}

		if (0 <= minute) {
			sb.append(textTable[ColonTextIndex]);	// add :
			s = intToString(minute);
			if (1 == s.length())
				sb.append("0");
			sb.append(s);
		}

		if (0 <= second) {
			sb.append(textTable[ColonTextIndex]);	// add :
			s = intToString(second);
			if (1 == s.length())
				sb.append("0");
			sb.append(s);
		}

		assign(sb.toString());
	}

	protected void assign(String s) {
		// Without a strip, the previous indices and bounds stay as they were.
		if (null == tileImage)	return;
		
		assignedValueIndex = new int[s.length()];
		
		for (int i = 0; i < s.length(); i++) {
			String sub = s.substring(i, i + 1);
			int value = -1;

			if (sub.equals(textTable[SlashTextIndex]))
				value = SlashTextIndex;
			else if (sub.equals(textTable[ColonTextIndex]))
				value = ColonTextIndex;
			else
				value = stringToInt(sub);

			assignedValueIndex[i] = value;
		}

		//resize self size from assignedValue
		int w = this.tileSize.width * assignedValueIndex.length;
		// Width is one tile per character at the stored position, e.g. 8 characters of 24-pixel
		// tiles give 192.
		this.setBounds(this.pointProperty.x, this.pointProperty.y, w, this.tileSize.height);
	}

	/**
	 * Characters mapped to cell 0 read back as 0.
	 */
	public String value() {
		StringBuffer sb = new StringBuffer("");

		for (int i = 0; i < assignedValueIndex.length; i++)
			sb.append(textTable[assignedValueIndex[i]]);

		return sb.toString();
	}

	public GraphicTextType getType() {
		return type;
	}

	// implement Resource interface
	public ResourceType getResourceType() {
		return ResourceType.GraphicText;
	}

	// Implement LayoutProperty interface
	public Point getPositionProperty() {
		return this.pointProperty;
	}

	/**
	 * Returns a new empty Dimension; the real size comes from setBounds in assign.
	 */
	public Dimension getSizeProperty() {
		return new Dimension();
	}

	/**
	 * Both image hooks do nothing and report success.
	 */
	public boolean loadImage() {
		return true;
	}
	public boolean unloadImage() {
		return true;
	}
}
