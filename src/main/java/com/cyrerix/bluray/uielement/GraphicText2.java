/*
 * Holds a position, size, type and an ordered list of child resources, and hands back one child
 * per month or day number. Settings arrive through setProperty. Children arrive through
 * setInnerProperty, which keeps only Resource objects in arrival order; getNumberObject then picks
 * the child at position i. getResource looks up any resource by id through the CElementCreator
 * singleton.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;
import com.cyrerix.bluray.util.XmlAttributeParser;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

import org.havi.ui.HStaticIcon;

//3. <GraphicText2>
public class GraphicText2 extends HStaticIcon implements ISetProperty, Resource, LayoutProperty {
	private static final String VERSION_GraphicText2 = "ver.1.0.0.3";

	private String id = "";				// Mandatory
	/**
	 * Children in arrival order; the first entry answers number 1.
	 */
	private ArrayList numeralDecorations = new ArrayList();
	private Point pointProperty = new Point();		// Mandatory
	private Dimension sizeProperty = new Dimension();	// Mandatory
	private GraphicText2Type type;		// Mandatory
	private String numberResourceId = "";

	public GraphicText2() {
		super();
	}

	// implement ISetProperty interface
	public boolean setInnerProperty(Object object) {
		// Objects that are not a Resource are dropped, so they do not shift number positions.
		if (object instanceof Resource) {
			this.numeralDecorations.add(object);
		}
		return true;
	}

	/**
	 * Unknown names are ignored; type stays null until a type property arrives.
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
		} else if (name.equals("width")) {
			this.sizeProperty.width = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("height")) {
			this.sizeProperty.height = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("type")) {
			this.type = GraphicText2Type.parse(value);
		} else if (name.equals("numberResId")) {
			this.numberResourceId = value;
		}
		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return this.id;
	}

	// implement Resource interface
	public ResourceType getResourceType() {
		return ResourceType.GraphicText2;
	}

	// Implement LayoutProperty interface
	public Point getPositionProperty() {
		return this.pointProperty;
	}

	/**
	 * Returns the live Dimension, so a caller that changes it changes this element's size.
	 */
	public Dimension getSizeProperty() {
		return this.sizeProperty;
	}

	/**
	 * Type must be set first, and the list must hold at least i entries or ArrayList.get throws.
	 * Month types allow 1 to 12 and day types 1 to 31; any other type keeps max at 0, so the
	 * result is null. E.g. number 3 of a month type returns the third child.
	 */
	public Resource getNumberObject(int i) {
		// i is 1-based: 1..12 for months, 1..31 for days
		Resource retResource = null;
		int min = 1;
		int max = 0;

		if (this.type.toString().equals(GraphicText2Type.MonthNumbers.toString())) {
			max = 12;
		} else if (this.type.toString().equals(GraphicText2Type.DayNumbers.toString())) {
			max = 31;
		}

		if (i >= min && i <= max) {
			retResource = (Resource) this.numeralDecorations.get(i - 1);
		}
		return retResource;
	}

	public GraphicText2Type getType() {
		return this.type;
	}

	public String getNumberResourceId() {
		return numberResourceId;
	}

	public Resource getResource(String resourceID) {
		Resource retResource = null;

		retResource = CElementCreator.getInstance().queryResourceById(resourceID);

		return retResource;
	}


	public boolean loadImage() {
		return true;
	}

	public boolean unloadImage() {
		return true;
	}
}
