/*
 * Lays out resource components as a grid inside an AWT container. setProperty parses attribute
 * strings into the grid origin, total size, column and row counts, gaps and margins. getItemSize
 * divides that area into equal cells, getItemPoint turns an item index into a cell position, and
 * doOffset moves the component there after adding the margins and the item's own position. Items
 * and icons are kept in separate lists, and setInnerProperty collects Resource and Anchor model
 * elements for other code to read. The container must be set before adding items, and the size
 * properties before the first item is placed.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

public class CalendarGridLayout implements ItemLayoutManager
										,ModelElementManager
										,ISetProperty
										,LayoutProperty {
	private static final String VERSION_CalendarGridLayout	= "ver.1.0.0.3";
	
	/**
	 * Zero columns or rows means no division on that axis: the cell takes the whole width or
	 * height, and every index falls in column 0 or row 0.
	 */
	private static final int MinColumns = 0;
	private static final int MaxColumns = 10;
	
	private static final int MinRows = 0;
	private static final int MaxRows = 10;
	
	private static final int MinVGap = 0;
	private static final int MaxVGap = 1024;
	
	private static final int MinHGap = 0;
	private static final int MaxHGap = 1920;

	private static final int ParseValueFail = -1;
	
    private static final int MinX    = 0;
    private static final int MaxX    = 1920;
    private static final int MinY    = 0;
    private static final int MaxY    = 1080;
	private static final int MinHeight = 0;
	private static final int MaxHeight = 1080;
	private static final int MinWidht = 0;
	private static final int MaxWidht = 1920;

	
	
    private String id              = "";
    private int topMargin          = 0;
    private int bottomMargin       = 0;
    private int leftMargin         = 0;
    private int rightMargin        = 0;
    private int columns            = 0;
    private int rows               = 0;
    private int vGap               = 0;
    private int hGap               = 0;
    private String imagePath       = "";
    private ArrayList itemResources   = new ArrayList();  
    private ArrayList itemIconResources = new ArrayList();
    private Container layoutContainer = null;
    /**
     * Cell size, computed on the first getItemSize call and not reset anywhere in this class, so
     * later changes to size, columns, rows, gaps or margins do not move cells already sized.
     */
    private Dimension itemSize         = null;
    private Point itemPosition         = null;
    private ArrayList resourceModelElements = new ArrayList();
    private ArrayList anchorModelElements   = new ArrayList();
    /**
     * Grid origin, from the "x" and "y" attributes. getPositionProperty returns this same Point,
     * so changes made through it move every cell placed afterwards.
     */
    private Point  pointProperty            = new Point();
    private Dimension sizeProperty          = new Dimension();

    /**
     * Final location is cell point + item position property + left and top margin.
     * BasicGraphicButton components, and calls with a null LayoutProperty, skip the item position
     * part.
     */
    private void doOffset(Component iComp, Point iItemPoint, LayoutProperty iResource) {
    	int sumX = 0;
    	int sumY = 0;
		if ( iResource != null && !(iComp instanceof BasicGraphicButton) ) {
			sumX = iResource.getPositionProperty().x;
			sumY = iResource.getPositionProperty().y;
		}
		iComp.setLocation(iItemPoint.x + sumX + leftMargin
						 ,iItemPoint.y + sumY + topMargin
						 );
	}

    /**
     * Rows are not capped by the row count, so indexes past rows*columns keep going down. Example:
     * columns 3, cell width 100, hGap 10, index 7 gives row 2, column 1, so x = origin.x + 100 +
     * 10.
     */
    private Point getItemPoint(int iIndex) {
		int iCol = 0;
		int iRow = 0;
		if ( columns > 0 ) {
			iRow = iIndex / columns;
			iCol = iIndex % columns;
		}
		int iHeight = getItemSize().height;
		int iWidth  = getItemSize().width;
		int iX = (pointProperty.x + iCol * iWidth ) + iCol * hGap;
		int iY = (pointProperty.y + iRow * iHeight) + iRow * vGap;
		return new Point(iX, iY);
    }
    
    /**
     * A negative index appends after the current icons. With no container set, the icon is neither
     * recorded nor shown.
     */
    public void addItemIcon(Resource iResource, LayoutProperty iPoint, int iIndex) {
		if ( 0 > iIndex ) {
			iIndex = itemIconResources.size();
		}
		if ( null != layoutContainer ) {
			Point iItemPoint = getItemPoint(iIndex);
			Component iComp  = (Component)iResource;
			itemIconResources.add(iResource);
			// Index 0 puts the component first in the container's child order, which AWT paints on
			// top of its siblings.
			layoutContainer.add(iComp, 0);
			doOffset(iComp, iItemPoint, iPoint);
		}

    }

    /**
     * Out-of-range values are clamped to 0..10 and reported as false. For example, "12" leaves
     * columns at 10 and returns false. Unparsable text sets columns to 0 and also returns false.
     */
    private boolean parseCols(String iValue) {
    	boolean bValid = true;
    	try {
    		columns = Integer.parseInt(iValue);
    		boolean bMinColumnsOverflow = ( MinColumns > columns );
    		boolean bMaxColumnsOverflow = ( MaxColumns < columns );
    		if ( bMinColumnsOverflow ) {
    			bValid = false;
    			columns = MinColumns;
    		}
    		else if ( bMaxColumnsOverflow ) {
    			bValid = false;
    			columns = MaxColumns;
    		}
    	}
    	catch(Exception iExcp) {
    		bValid = false;
    		columns = MinColumns;
    	}
    	return bValid;
    }

    /**
     * Same clamping as parseCols, with rows kept within 0..10.
     */
    private boolean parseRows(String iValue) {
    	boolean bValid = true;
    	try {
    		rows = Integer.parseInt(iValue);
    		boolean bMinRowsOverflow = ( MinRows > rows );
    		boolean bMaxRowsOverflow = ( MaxRows < rows );
    		if ( bMinRowsOverflow ) {
    			bValid = false;
    			rows = MinRows;
    		}
    		else if ( bMaxRowsOverflow ){
    			bValid = false;
    			rows = MaxRows;
    		}
    	}
    	catch(Exception iExcp) {
    		bValid = false;
    		rows = MinRows;
    	}
    	return bValid;
    }

    /**
     * Same clamping, with the horizontal gap kept within 0..1920.
     */
    private boolean parseHGap(String iValue) {
    	boolean bValid = true;
    	try {
    		hGap = Integer.parseInt(iValue);
    		boolean bMinHGapOverflow = ( MinHGap > hGap );
    		boolean bMaxHGapOverflow = ( MaxHGap < hGap );
    		if ( bMinHGapOverflow ) {
    			bValid = false;
    			hGap = MinHGap;
    		}
    		else if ( bMaxHGapOverflow ) {
    			bValid = false;
    			hGap = MaxHGap;
    		}
    	}
    	catch(Exception iExcp) {
    		bValid = false;
    		hGap = MinHGap;
    	}
    	return bValid;
    }

    /**
     * Same clamping, with the vertical gap kept within 0..1024.
     */
    private boolean parseVGap(String iValue) {
    	boolean bValid = true;
    	try {
    		vGap = Integer.parseInt(iValue);
    		boolean bMinVGapOverflow = ( MinVGap > vGap );
    		boolean bMaxVGapOverflow = ( MaxVGap < vGap );
    		if ( bMinVGapOverflow ) {
        		bValid = false;
    			vGap   = MinVGap;
    		}
    		else if ( bMaxVGapOverflow ){
        		bValid = false;
    			vGap   = MaxVGap;
    		}
    	}
    	catch(Exception iExcp) {
    		bValid = false;
    		vGap   = MinVGap;
    	}
    	return bValid;
    }

    /**
     * Same clamping, with the grid origin x kept within 0..1920.
     */
    private boolean parseX(String iValue) {
    	boolean bValid = true;
    	try {
    		pointProperty.x = Integer.parseInt(iValue);
    		boolean bMinXOverflow = ( MinX > pointProperty.x );
    		boolean bMaxXOverflow = ( MaxX < pointProperty.x );
    		if ( bMinXOverflow ) {
    			bValid = false;
    			pointProperty.x = MinX;
    		}
    		else if ( bMaxXOverflow ) {
    			bValid = false;
    			pointProperty.x = MaxX;
    		}
    	}
    	catch(Exception iExcp) {
    		bValid = false;
    		pointProperty.x = MinX;
    	}
    	return bValid;
    }

	/**
	 * Only the top and left margins are subtracted, and integer division drops the remainder.
	 * Example: height 500, topMargin 20, 4 rows, vGap 10 gives (500-20-30)/4 = 112. Width 800,
	 * leftMargin 20, 3 columns, hGap 10 gives (800-20-20)/3 = 253.
	 */
	private Dimension getItemSize() {
		if ( null == itemSize ) {
			int iHeight = sizeProperty.height;
			if ( rows > 0 ) {
				int iVgap = (0 < rows ) ? vGap * ( rows - 1)  
										: 0 ;
				iHeight = (sizeProperty.height - topMargin - iVgap) / rows;
			}
			int iWidth      = sizeProperty.width;
			if ( columns > 0 ) {
				int iHgap = (0 < columns ) ? hGap * ( columns - 1)  
										: 0 ;
				iWidth  = (sizeProperty.width - leftMargin - iHgap) / columns;

			}
			itemSize = new Dimension(iWidth, iHeight);
		}
		return itemSize;
	}
	
    /**
     * Resources of type Null are ignored. Other resources are recorded even with no container, but
     * they are only added and positioned when one is set. A negative index places the item in the
     * next cell after the items already held.
     */
    public void addItem(Resource iResource, LayoutProperty iPoint, int iIndex) {
		if ( ResourceType.Null != iResource.getResourceType() ) {
			if ( 0 > iIndex ) {
				iIndex = itemResources.size();
			}
			itemResources.add(iResource);
			if ( null != layoutContainer ) {
				Component iComp  = (Component)iResource;
				Point     iPntItem = getItemPoint(iIndex);
				layoutContainer.add(iComp, 0);
				doOffset(iComp, iPntItem, iPoint);
			}
			else {
				DebugOut.showMessage(id + " not have layout container!");
			}
		}
    }

    /**
     * The resource is taken off the container only when it is a Component and a container is set.
     */
    public void removeItem(Resource iResource) {
    	itemResources.remove(iResource);
		if ( iResource instanceof Component ) {
			if ( null != layoutContainer ) {
				layoutContainer.remove((Component)iResource);
			}
		}
    }
    
    public void setLayoutContainer(Container iComp) {
    	layoutContainer = iComp;
    }

	/**
	 * Objects that are neither Resource nor Anchor are dropped, and the result is always true.
	 */
	public boolean setInnerProperty(Object iObject) {
	    if ( iObject instanceof Resource ) {
	    	resourceModelElements.add(iObject);
	    }
	    else if ( iObject instanceof Anchor ) {
	    	anchorModelElements.add(iObject);
	    }
		return true;
	}

	/**
	 * Names that match no branch are ignored and return true. Only x, col, row, hGap and vGap can
	 * return false, when their value had to be clamped or replaced.
	 */
	public boolean setProperty(String iAttrName, String iAttrValue) {
		boolean bRet = true;
		if (iAttrName.equals("id")) {
			id = iAttrValue;			
		}
		else if (iAttrName.equals("image")){
			imagePath = iAttrValue;
		}
		else if (iAttrName.equals("x")) {
			bRet = parseX(iAttrValue);
		}
		else if (iAttrName.equals("y")) {
			// Unlike x, the y, width, height and margin values take no range check. Text that is
			// not a number throws NumberFormatException out of this method.
			pointProperty.y = Integer.parseInt(iAttrValue);
		}
		else if (iAttrName.equals("width")) {
			sizeProperty.width = Integer.parseInt(iAttrValue);
		}
		else if (iAttrName.equals("height")) {
			sizeProperty.height = Integer.parseInt(iAttrValue);
		}
		else if (iAttrName.equals("col")) {
			bRet = parseCols(iAttrValue);
		}
		else if (iAttrName.equals("row")) {
			bRet = parseRows(iAttrValue);
		}
		else if (iAttrName.equals("hGap")) {
			bRet = parseHGap(iAttrValue);
		}
		else if (iAttrName.equals("vGap")) {
			bRet = parseVGap(iAttrValue);
		}
		else if (iAttrName.equals("vGap")) {
			bRet = parseVGap(iAttrValue);
		}
		else if (iAttrName.equals("topMargin")) {
			topMargin = Integer.parseInt(iAttrValue);
		}
		else if (iAttrName.equals("bottomMargin")) {
			bottomMargin = Integer.parseInt(iAttrValue);
		}
		else if (iAttrName.equals("leftMargin")) {
			leftMargin = Integer.parseInt(iAttrValue);
		}
		else if (iAttrName.equals("rightMargin")) {
			rightMargin = Integer.parseInt(iAttrValue);	
		}
		return bRet;
	}

	public boolean initObject() {
		return true;
	}

	public String getId() {
		return id;
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public int getVGap() {
		return vGap;
	}

	public int getHGap() {
		return hGap;
	}

	public String getBgImageId() {
		return imagePath;
	}

	/**
	 * Counts only items added through addItem; icons are counted by itemIconCount.
	 */
	public int itemCount() {
		return itemResources.size();
	}
	
	public void removeItemIcon(Resource iItem) {
    	itemIconResources.remove(iItem);
		if ( iItem instanceof Component ) {
			if ( null != layoutContainer ) {
				layoutContainer.remove((Component)iItem);
			}
		}
	}
	
	public int itemIconCount() {
		return itemIconResources.size();
	}
	
	/**
	 * An index outside 0..itemCount()-1 throws IndexOutOfBoundsException from ArrayList.
	 */
	public Resource getItem(int iIndex) {
		return (Resource)itemResources.get(iIndex);
	}

	public Resource getItemIcon(int iIndex) {
		return(Resource)itemIconResources.get(iIndex);
	}

	public Point getPositionProperty() {
		return pointProperty;
	}

	public Dimension getSizeProperty() {
		return sizeProperty;
	}

	public ArrayList getResourceModelElements() {
		return resourceModelElements;
	}

	public ArrayList getAnchorModelElements() {
		return anchorModelElements;
	}

	public ModelElementManager getModelElementManager() {
		return this;
	}

	/**
	 * Clears only the item list and its components; icons stay in the container and in their own
	 * list.
	 */
	public void removeAllItem() {
		for (int i = 0 ; i < itemResources.size() ; i++) {
			Resource resource = (Resource)itemResources.get(i);
			// Remove it from the container
			if ( resource instanceof Component ) {
				if ( null != layoutContainer ) {
					layoutContainer.remove((Component)resource);
				}
			}
		}
		itemResources.clear();
	}
}
