/*
 * A HAVi static icon that shows one image with an alpha level, set up from attribute strings.
 * setProperty moves and resizes the component and also records x, y, width and height in
 * properties that layout code reads. initObject loads the image at once unless delayed loading is
 * set; in that case loadImage and unloadImage fetch and release it later. paint draws the image
 * with the alpha blend, and doOffset shifts the icon by a configured offset.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.ImageLoader;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

import org.havi.ui.HState;
import org.havi.ui.HStaticIcon;
import org.havi.ui.HVisible;

public class Decoration extends HStaticIcon 
						implements ISetProperty
								  ,ISetAttributes
								  ,Resource
								  ,LayoutProperty {
	
	private static final String VERSION_Decoration 	= "ver.1.0.0.2";
	/**MEMBER VARIABLE***/
	protected String m_ID;
	protected float  m_fAlpha;
	protected String imagePath;
	private Point offsetPoint = new Point(0, 0);
	
	private Point pointProperty = new Point();
	private Dimension dimensionProperty = new Dimension();
	
	private boolean isDelayLoadImage = false;

	/**MEMBER FUNCTION***/
	//constructure:
	public Decoration(){
		m_ID = "";
		m_fAlpha = 1.f;
		imagePath = "";

		init();
	}
	
	/**
	 * Copies position, size, image path and the delay flag, then loads as initObject does; id,
	 * alpha and offset start from defaults.
	 */
	public Decoration(final Decoration iIcon) {
		m_ID     = ""; 
		m_fAlpha = 1.f;
		imagePath = "";
		
		init();

		setProperty("x",        Integer.toString(iIcon.pointProperty.x));
		setProperty("y",        Integer.toString(iIcon.pointProperty.y));
		setProperty("width",    Integer.toString(iIcon.dimensionProperty.width));
		setProperty("height",   Integer.toString(iIcon.dimensionProperty.height));
		setProperty("image",    iIcon.imagePath);
		
		isDelayLoadImage = iIcon.isDelayLoadImage;
		
		initObject();
	}
	
	private void init() {
		setBordersEnabled(false);
		// paint scales the image to the component bounds only while the resize mode is
		// RESIZE_ARBITRARY, as set here.
		setResizeMode(HVisible.RESIZE_ARBITRARY);
	}
	
	/**
	 * Returns 0 instead of throwing for text that is not a number. Only the offset attributes use
	 * it.
	 */
	private int parseInt(String iValue) {
		int iRet = 0;
		try {
			iRet = Integer.parseInt(iValue);
		} catch(Exception iExcp) {
			iExcp.printStackTrace();
		}
		return iRet;
	}
	
	//ISetProperty Implement:
	public boolean setInnerProperty(Object iData){
		return true;
	}

	//ISetProperty Implement:
	public boolean setProperty(String iAttrName, String iAttrValue){
		if(iAttrName.equals(("id"))){
			m_ID = iAttrValue;
			setName(m_ID);
		}
		if(iAttrName.equals("x")){
			Point iPoint = getLocation();
			iPoint.x = Integer.parseInt(iAttrValue);//Translate to X coordina of Point
			this.setLocation(iPoint);
			pointProperty.x = iPoint.x;
		}
		if(iAttrName.equals("y")){
			Point iPoint = getLocation();
			iPoint.y = Integer.parseInt(iAttrValue);//Translate to Y coordina of Point
			this.setLocation(iPoint);
			pointProperty.y = iPoint.y;
		}
		if(iAttrName.equals("width")){
			Dimension iSize = getSize();
			iSize.width = Integer.parseInt(iAttrValue);
			this.setSize(iSize);
			dimensionProperty.width = iSize.width;
		}
		if(iAttrName.equals("height")){
			Dimension iSize = getSize();
			iSize.height = Integer.parseInt(iAttrValue);
			this.setSize(iSize);
			dimensionProperty.height = iSize.height;
		}
		if(iAttrName.equals("image")){
			imagePath = iAttrValue;
		}
		if(iAttrName.equals("offsetX")){
			offsetPoint.x = parseInt(iAttrValue);
		} else if(iAttrName.equals("offsetY")){
			offsetPoint.y = parseInt(iAttrValue);
		} else if(iAttrName.equals("delayLoadImage")) {
			// Only the exact text "true" turns delayed loading on; anything else turns it off.
			if ( iAttrValue.equals("true") ) {
				isDelayLoadImage = true;
			}
			else {
				isDelayLoadImage = false;
			}
		}

		return true;
	}

	/**
	 * If loading fails, no content is set and the icon keeps whatever image it had.
	 */
	public boolean initObject(){
		if ( !isDelayLoadImage ) {
			Image iImage = ImageLoader.loadImage(imagePath);
			if ( null != iImage ) {
				// The image is stored and read back under the same state, NORMAL_STATE, in paint,
				// loadImage and unloadImage.
				setGraphicContent(iImage, HState.NORMAL_STATE);
			}
		}
		return true;
	}

	public String getId(){
		return m_ID;
	}

	public void paint(Graphics iGraphics) {
		if ( iGraphics instanceof Graphics2D ) {
			final Graphics2D iGraphics2D = (Graphics2D)iGraphics;
			// The composite is set on the caller's Graphics object itself, so it is still in
			// effect after paint returns. A non-Graphics2D context draws nothing.
			iGraphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, m_fAlpha));
			final Image iImage = getGraphicContent(HState.NORMAL_STATE);
			if(null != iImage) {
				if ( HVisible.RESIZE_ARBITRARY == getResizeMode() ) {
					iGraphics2D.drawImage(iImage, 0, 0, getWidth(), getHeight(), null);
				}
				else {
					iGraphics2D.drawImage(iImage, 0, 0, null);
				}
			}
		}
	}

	/**
	 * The value is only used in paint, where AlphaComposite.getInstance throws
	 * IllegalArgumentException for values outside 0.0..1.0.
	 */
	public void setAlpha(float iAlpha){
		m_fAlpha = iAlpha;
	}

	public ResourceType getResourceType() {
		return ResourceType.Decoration;
	}

	public final Point getOffset() {
		return offsetPoint;
	}
	
	/**
	 * Each call shifts the icon again. Example: offset (5,-3) moves it from (100,100) to (105,97),
	 * and a second call moves it to (110,94).
	 */
	public void doOffset() {
		boolean bOffset = (( (0 == getOffset().x ) && 
				(0 == getOffset().y )) ? false : true );
		if ( bOffset ) {
			setLocation(getX() + getOffset().x,  getY() + getOffset().y);
		}
	}

	public Point getPositionProperty() {
		return pointProperty;
	}

	public Dimension getSizeProperty() {
		return dimensionProperty;
	}
	
	/**
	 * Returns true only when delayed loading is on and a new image was loaded here. If an image is
	 * already held, or loading is not delayed, it returns false without loading.
	 */
	public boolean loadImage() {
		boolean bLoaded = false;
		if ( isDelayLoadImage ) {
			if ( null == getGraphicContent(HState.NORMAL_STATE) ) {
				Image iImage = ImageLoader.loadImage(imagePath);
				bLoaded = (null != iImage) ? true : false;
				if ( bLoaded ) {
					setGraphicContent(iImage, HState.NORMAL_STATE);
				}
				else {
					DebugOut.assertTrue(false);
				}
			}
		}
		return bLoaded;
	}
	
	/**
	 * Clears the content for all states and for the normal state, flushes the image and asks
	 * ImageLoader to release the path. Non-delayed icons keep their image.
	 */
	public boolean unloadImage() {
		if ( isDelayLoadImage ) {
			Image iImage = getGraphicContent(HState.NORMAL_STATE);
			if ( null != iImage ) {
				setGraphicContent(null, HState.ALL_STATES);
				setGraphicContent(null, HState.NORMAL_STATE);
				iImage.flush();
				iImage = null;
				ImageLoader.unloadImage(imagePath);
			}
		}
		return true;
	}
}
