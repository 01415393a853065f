package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.util.Resource;

import java.awt.Container;

//interface used for layout different kind of Resource
public interface ItemLayoutManager {
	/**
	 * LayoutContainer hands itself to setLayoutContainer() when it receives an implementation as
	 * an inner property; item and icon positions start at 1.
	 */
	public final static String VERSION_ItemLayoutManager = "ver.1.0.0.1";
	
	//layout resource interface
	public void setLayoutContainer(Container layoutContainer);
	public void addItem(Resource resource, LayoutProperty layoutProperty, int itemPosition);		//indicate item add to which position(value from 1 start)
	public void removeItem(Resource resource);
	public void removeAllItem();
	
	//if need layout Resource and some icon Resource, use this interface
	public void addItemIcon(Resource resource, LayoutProperty layoutProperty, int index);					//indicate item icon add to which position(value from 1 start)
	public void removeItemIcon(Resource resource);
	
	//add interface used by ScrollContainer for support some operation
	public int itemCount();						//the show Item(ListItem) count
	public int itemIconCount();
	public Resource getItem(int position);
	public Resource getItemIcon(int position);
	
	//get the model element manager associate with this resource
	public ModelElementManager getModelElementManager();
}
