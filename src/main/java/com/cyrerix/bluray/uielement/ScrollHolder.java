package com.cyrerix.bluray.uielement;

import java.awt.Rectangle;

/**
 * <p>
 * Title: ScrollHolder
 * </p>
 * 
 * <p>
 * Description: This class stores a set of properties of graphical objects that
 * are related to one GUI object to be put on the screen.
 * </p>
 */

public class ScrollHolder implements ISetProperty {
	/**
	 * This holds up to seven rectangles describing one scroll item, filled by ID prefix or by type
	 * code.
	 */
	private static final String VERSION_ScrollHolder = "ver.1.0.0.0";

	/**
	 * Rectangle types used by getRectangle and setRectangle.
	 */
	protected static final int RectangleType_Null = 0;

	protected static final int RectangleType_Button = 1;

	protected static final int RectangleType_Text = 2;

	protected static final int RectangleType_Holder = 3;

	protected static final int RectangleType_TitleDecoration = 4;

	protected static final int RectangleType_TitleNumber = 5;

	protected static final int RectangleType_PhotoDecoration = 6;

	protected static final int RectangleType_PhotoNumber = 7;

	public BasicRectangle m_Button; // saves the button properties, not including the

									// title decoration and underlying shortcut
									// numbers.

	public BasicRectangle m_Text; // saves the button's text properties.

	public BasicRectangle m_Holder; // saves the button's holder properties.

	public BasicRectangle m_TitleDecoration; // saves the button's holder
												// decoration for title

	public BoundsAdjustable m_TitleNumber; // saves the title shortcut numbers.

	public BasicRectangle m_PhotoDecoration; // saves the button's holder

												// decoration for photo

	public BoundsAdjustable m_PhotoNumber; // saves the photo shortcut

											// numbers.

	/**
	 * Set inner objects of this class, including BasicRectangle and Anchor.
	 * 
	 * @param obj
	 *            Object of BasicRectangle or Anchor
	 */
	public boolean setInnerProperty(Object obj) {
		// The button, text and popup prefixes are tested independently. The decoration and number
		// prefixes form one exclusive chain, and the number slots accept a BasicRectangle or an
		// Anchor.
		if (obj instanceof BasicRectangle) {
			BasicRectangle basic = (BasicRectangle) obj;
			if (basic.m_ID.startsWith("button"))
				m_Button = basic;
			if (basic.m_ID.startsWith("text"))
				m_Text = basic;
			if (basic.m_ID.startsWith("popup"))
				m_Holder = basic;
			if (basic.m_ID.startsWith("title_decoration")) {
				m_TitleDecoration = basic;
			} else if (basic.m_ID.startsWith("photo_decoration")) {
				m_PhotoDecoration = basic;
			} else if (basic.getId().startsWith("title_number"))
				m_TitleNumber = basic; 
			else if (basic.getId().startsWith("photo_number")) 
				m_PhotoNumber = basic;
		} else if (obj instanceof Anchor) { // shortcut numbers are implemented as
											// Anchor objects (see Anchor class)
			Anchor anchor = (Anchor) obj;
			if (anchor.getId().startsWith("title_number"))
				m_TitleNumber = anchor;
			else if (anchor.getId().startsWith("photo_number"))
				m_PhotoNumber = anchor;
		}
		return true;
	}

	public boolean setProperty(String name, String value) {
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return "";
	}

	/**
	 * Get the component's properties of the rectangle specified by type. An
	 * implementation for getting properties of the rectangular region on which
	 * the GUI element is drawed.
	 * 
	 * @param type
	 *            One of RectangleType_Button, RectangleType_Text,
	 *            RectangleType_Holder, RectangleType_TitleDecoration,
	 *            RectangleType_TitleNumber, RectangleType_PhotoDecoration,
	 *            RectangleType_PhotoNumber, RectangleType_Null.
	 * @return A Rectangle object representing the component's properties of the
	 *         rectangular region.
	 */
	public Rectangle getRectangle(int type) {
		// Type 0 and any unknown code return a new empty Rectangle. A slot that was never set
		// returns null.
		Rectangle rectangle = null;
		switch (type) {
		case RectangleType_Button:
			rectangle = m_Button;
			break;
		case RectangleType_Text:
			rectangle = m_Text;
			break;
		case RectangleType_Holder:
			rectangle = m_Holder;
			break;
		case RectangleType_TitleDecoration:
			rectangle = m_TitleDecoration;
			break;
		case RectangleType_TitleNumber:
			// The number slots are typed BoundsAdjustable, so the stored object must also be a
			// Rectangle or this cast throws ClassCastException.
			rectangle = (Rectangle) m_TitleNumber;
			break;
		case RectangleType_PhotoDecoration:
			rectangle = m_PhotoDecoration;
			break;
		case RectangleType_PhotoNumber:
			rectangle = (Rectangle) m_PhotoNumber;
			break;
		case RectangleType_Null:
		default:
			rectangle = new Rectangle();
			break;
		}
		return rectangle;
	}

	/**
	 * Get BasicRectangle interface of a rectangular region.
	 * 
	 * @param type
	 *            One of RectangleType_Button, RectangleType_Text,
	 *            RectangleType_Holder, RectangleType_TitleDecoration,
	 *            RectangleType_TitleNumber, RectangleType_PhotoDecoration,
	 *            RectangleType_PhotoNumber, RectangleType_Null.
	 * @return A BasicRectangle interface of the set rectangular region.
	 */
	public BoundsAdjustable getBasicRectangle(int type) {
		// An unset slot yields null here.
		return (BoundsAdjustable) getRectangle(type);
	}

	/**
	 * Set the component's properties of the rectangle specified by type. An
	 * implementation for setting properties of the rectangular region on which
	 * the GUI element is drawed.
	 * 
	 * @param rectangle
	 *            Properties (BasicRectangle) of the rectangle to be set.
	 * @param type
	 *            One of RectangleType_Button, RectangleType_Text,
	 *            RectangleType_Holder, RectangleType_TitleDecoration,
	 *            RectangleType_TitleNumber, RectangleType_PhotoDecoration,
	 *            RectangleType_PhotoNumber, RectangleType_Null.
	 */
	public void setRectangle(Rectangle rectangle, int type) {
		// The number slots are stored as Anchor and the rest as BasicRectangle. Type 0 and unknown
		// codes leave every slot unchanged.
		switch (type) {
		case RectangleType_Button:
			m_Button = new BasicRectangle(rectangle);
			break;
		case RectangleType_Text:
			m_Text = new BasicRectangle(rectangle);
			break;
		case RectangleType_Holder:
			m_Holder = new BasicRectangle(rectangle);
			break;
		case RectangleType_TitleDecoration:
			m_TitleDecoration = new BasicRectangle(rectangle);
			break;
		case RectangleType_TitleNumber:
			m_TitleNumber = new Anchor(rectangle);
			break;
		case RectangleType_PhotoDecoration:
			m_PhotoDecoration = new BasicRectangle(rectangle);
			break;
		case RectangleType_PhotoNumber:
			m_PhotoNumber = new Anchor(rectangle);
			break;
		case RectangleType_Null:
		default:
			break;
		}
	}

}
