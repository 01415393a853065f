/*
 * A container that sorts the children handed to setInnerProperty after BasicContainer has seen
 * them. An ItemLayoutManager is bound in both directions, a GraphicText is added as a child and
 * listed as a resource element, a GraphicText2 is only listed, and an InformationTip gets this
 * container as its host. loadAllComponentImage and unloadAllComponentImage walk the direct
 * children and forward the call to resources and scroll containers.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.Resource;

import java.awt.Component;
import java.util.ArrayList;

public class LayoutContainer extends BasicContainer implements ModelElementManager {
	private static final String VERSION_LayoutContainer = "ver.1.0.0.5";

	private ItemLayoutManager itemLayout;			//the ItemLayoutManager associate with this BasicContainer
	
	private ArrayList refResourceModelElements = new ArrayList();		//need load/unLoad resource
	private ArrayList emptyAnchorModelElements = new ArrayList(); 	//empty,just for ScrollContainer need ItemLayoutManager reset
	
	private InformationTip informationTip;
	
	// implement ISetProperty interface
	public boolean setInnerProperty(Object object) {
		super.setInnerProperty(object);
		
		// Not part of the else-if chain below, so one object can be both a layout manager and one
		// of the types there.
		if (object instanceof ItemLayoutManager) {
			setItemLayout((ItemLayoutManager)object);
			itemLayout.setLayoutContainer(this);
		}
		
		if (object instanceof GraphicText) {
			GraphicText text = (GraphicText) object;

			this.refResourceModelElements.add(text);

			this.add(text);
		} else if (object instanceof InformationTip) {
			informationTip = (InformationTip)object;
			informationTip.setLayoutContainer(this);
		} else if (object instanceof GraphicText2) {
			// this add the Resource need to load image
			this.refResourceModelElements.add(object);			
		}

		return true;
	}

	public InformationTip getInformationTip() {
		return informationTip;
	}
	
	// implement ModelElementManager interface
	public ModelElementManager getModelElementManager() {
		return this;
	}
	
	public void setItemLayout(ItemLayoutManager itemLayout) {
		this.itemLayout = itemLayout;
	}
	
	public void removeItemLayout() {	//if no show the ItemLayoutManager associate with this BasicContainer
		this.itemLayout = null;
	}
	
	public ItemLayoutManager getItemLayout() {
		return itemLayout;
	}

	public ArrayList getResourceModelElements() {
		return refResourceModelElements;
	}

	public ArrayList getAnchorModelElements() {
		// Always returns the same empty list; the assertion checks that nothing was added to it.
		DebugOut.assertTrue(0 == emptyAnchorModelElements.size());

		return emptyAnchorModelElements;
	}

	public void unloadAllComponentImage() {
		Component[] coms = getComponents();
		for (int i = 0; i < coms.length; ++i) {
			Component child = coms[i];
			if (child instanceof Resource) {
				((Resource)child).unloadImage();
			} else if (child instanceof ScrollContainer2) {
				((ScrollContainer2)child).unloadAllComponentImage();
			}
		}
	}

	/**
	 * Only direct children are visited. A ScrollContainer2 loads just its visible children, and
	 * GraphicText2 objects held only in the list are not reached.
	 */
	public void loadAllComponentImage() {
		Component[] coms = getComponents();
		for (int i = 0; i < coms.length; ++i) {
			Component child = coms[i];
			if (child instanceof Resource) {
				((Resource)child).loadImage();
			} else if (child instanceof ScrollContainer2) {
				((ScrollContainer2)child).loadAllVisibleComponentImage();
			}
		}
	}
}
