/*
 * Shows a tip component while its button has focus. enableTip records the button-to-tip pair and
 * registers this object as the button's focus listener. focusGained then places the tip at the
 * configured x and y on top of the layout container, and focusLost removes it. A layout container
 * must be set first, since without one enableTip records nothing.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.XmlAttributeParser;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

//8. <InformationTip>
public class InformationTip implements ISetProperty, FocusListener {
	private static final String VERSION_InformationTip = "ver.1.0.0.0";

	private String id = "";				// Mandatory
	/**
	 * x and y are where every tip is placed, whatever the tip's own location.
	 */
	private int x = 0;				// Mandatory
	private int y = 0;				// Mandatory
	
	private HashMap buttonTipMap = new HashMap();
	private Container layoutContainer;

	public void setLayoutContainer(Container c) {
		layoutContainer = c;
	}
	
	protected Container getLayoutContainer() {
		return layoutContainer;
	}
	
	public boolean existLayoutContainer() {
		return (null != getLayoutContainer())? true : false;
	}

	public boolean existTip(Component c) {
		boolean bExist = false;
		
		if (null != buttonTipMap.get(c)) {
			bExist = true;
		}
			
		return bExist;
	}
	
	/**
	 * Does nothing when b and tip are the same object. A null tip is looked up by the button's
	 * info tip resource id; if that finds nothing, the button is not registered.
	 */
	public void enableTip(BasicGraphicButton b, Component tip) {
		DebugOut.assertTrue(b != tip);
		boolean own = (b == tip);
		
		if (!existLayoutContainer() || own)	return;
		
		if (null == tip) {
			tip = CElementCreator.getInstance().queryLayoutComponentByID(b.getInfoTipResourceId());
		}

		if (null != tip) {
			b.addFocusListener(this);
			buttonTipMap.put(b, tip);
		}
	}
	
	/**
	 * The map entry and this focus listener are dropped even when no container is set.
	 */
	public void disableTip(BasicGraphicButton b) {
		if (existLayoutContainer()) {
			Component tip = (Component) buttonTipMap.get(b);
			if (null != tip) {
				layoutContainer.remove(tip);
				// Repaints the area the tip covered so its pixels are cleared after removal.
				layoutContainer.repaint(tip.getX(), tip.getY(), tip.getWidth(), tip.getHeight());
			}
		}
		
		b.removeFocusListener(this);
		buttonTipMap.remove(b);
	}
	
	public void focusGained(FocusEvent e) {
		Component tip = (Component) buttonTipMap.get(e.getSource());

		if (null != tip && existLayoutContainer()) {
			// Index 0 puts the tip first in the container's child order, which AWT paints on top
			// of the other children.
			layoutContainer.add(tip, 0);	// z-index
			tip.setLocation(this.x, this.y);
			layoutContainer.repaint(tip.getX(), tip.getY(), tip.getWidth(), tip.getHeight());
		}
	}
	
	public void focusLost(FocusEvent e) {
		Component tip = (Component) buttonTipMap.get(e.getSource());
		
		if (null != tip && existLayoutContainer()) {
			layoutContainer.remove(tip);
			layoutContainer.repaint(tip.getX(), tip.getY(), tip.getWidth(), tip.getHeight());
		}
	}
	
	// implement ISetProperty interface
	public boolean setInnerProperty(Object object) {
		return true;
	}

	public boolean setProperty(String name, String value) {
		if (name.equals("id")) {
			this.id = value;
		} else if (name.equals("x")) {
			this.x = XmlAttributeParser.getInstance().parseInt(
					value);
		} else if (name.equals("y")) {
			this.y = XmlAttributeParser.getInstance().parseInt(
					value);
		} 

		return true;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return this.id;
	}
}
