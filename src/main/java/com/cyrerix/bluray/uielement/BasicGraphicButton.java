/*
 * A HAVi graphic button built from string properties. It binds three images to its visual states
 * and runs command lists when it is actioned or gains focus. The image paths come from
 * setProperty. initObject loads them at once unless delayLoadImage is "true", in which case
 * loadImage and unloadImage fetch and release them on demand. paint draws the normal image with
 * the current alpha and adds the focus image on top while the button has focus. Both command lists
 * hold CommandPackage items that doCommands runs in order.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.command.CommandPackage;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.util.ImageLoader;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import org.havi.ui.HGraphicButton;
import org.havi.ui.event.HActionListener;

public class BasicGraphicButton extends HGraphicButton implements HActionListener, 
	ISetProperty, INavigation, ISetAttributes, FocusListener, Resource, LayoutProperty {
	private static final String VERSION = "ver.1.0.0.2";
	protected String m_ID;
	protected CommonNavigation comNav;
	/**
	 * Commands run on each action event, in the order they were added.
	 */
	private ArrayList	m_CommandList;
	/**
	 * Commands run on each focus gain. Adding the first one registers the button as its own focus
	 * listener.
	 */
	private ArrayList   m_FocusCommands;
	private String infoTipResourceId;
	/**
	 * These record only the x, y, width and height given as properties, apart from the component's
	 * live bounds.
	 */
	private Point pointProperty;
	private Dimension dimensionProperty;
	
	private String normalImagePath;
	private String actionImagePath;
	private String focusImagePath;
	/**
	 * When true, initObject loads nothing and images come only from loadImage. The property must
	 * therefore be set before initObject runs.
	 */
	private boolean isDelayLoadImage;
	
	/**
	 * Used as the source-over alpha in paint. 1.0 is fully opaque.
	 */
	protected float m_fAlpha;
	
	public BasicGraphicButton()
	{
		m_fAlpha = 1.0f;
		m_ID = "";
		comNav = new CommonNavigation();
		infoTipResourceId = "";
		m_CommandList = new ArrayList();
	    m_FocusCommands = new ArrayList();
	    pointProperty = new Point();
	    dimensionProperty = new Dimension();
	    normalImagePath = "";
	    actionImagePath = "";
	    focusImagePath = "";
	    isDelayLoadImage = false;
	    setBordersEnabled(false);
	}
	public BasicGraphicButton(Image normalImage, Image focusImage, Image actionImage, int x,
			int y, int width, int height) {
		super(normalImage, focusImage, actionImage, x, y, width, height);
		m_fAlpha = 1.0f;
		m_ID = "";
		comNav = new CommonNavigation();
		infoTipResourceId = "";
	    m_CommandList = new ArrayList();
	    m_FocusCommands = new ArrayList();
	    pointProperty = new Point();
	    dimensionProperty = new Dimension();
	    normalImagePath = "";
	    actionImagePath = "";
	    focusImagePath = "";
	    isDelayLoadImage = false;
		setBordersEnabled(false);
	}

	/**
	 * Returns false because this button takes no child objects.
	 */
	public boolean setInnerProperty(Object obj) {
		return false;
	}
	
	public boolean setProperty(String strName, String strValue) {
		if( strName.equals("id") ) {
			m_ID = strValue;
			this.setName(m_ID);
		}
		if( strName.equals("x") ) {
			Point pt = this.getLocation();
			pt.x = Integer.parseInt(strValue);
			this.setLocation(pt);
			pointProperty.x = pt.x;
		}
		if( strName.equals("y") ) {
			Point pt = this.getLocation();
			pt.y = Integer.parseInt(strValue);
			this.setLocation(pt);
			pointProperty.y = pt.y;
		}
		if( strName.equals("width") ) {
			Dimension d = this.getSize();
			d.width = Integer.parseInt(strValue);
			this.setSize(d);
			dimensionProperty.width = d.width;
		}
		if( strName.equals("height") ) {
			Dimension d = this.getSize();
			d.height = Integer.parseInt(strValue);
			this.setSize(d);
			dimensionProperty.height = d.height;
		}
		if( strName.equals("imageNormal") ) {
			this.normalImagePath = strValue;
		}
		if( strName.equals("imageFocus") ) {
			this.focusImagePath = strValue;
		}
		if( strName.equals("imageAction") ) {
			this.actionImagePath = strValue;
		}
		// This is an else-if, so delayLoadImage is checked only when the name is not infoTipResId.
		// Any value other than "true" turns delayed loading off.
		if( strName.equals("infoTipResId") ) {
			this.infoTipResourceId = strValue;
		}
		else if( strName.equals("delayLoadImage") ) {
			if( strValue.equals("true") ) {
				isDelayLoadImage = true;
			}
			else {
				isDelayLoadImage = false;
			}
		}
		return true;
	}
	// Runs the commands in order and stops at the first one that does not return ICMD_RET_CONTINUE.
	protected void doCommands(ArrayList list) {
		// An empty list runs nothing. The size is read again on each pass.
		for( int i=0; i<list.size(); i++ ) {
			CommandPackage cp = (CommandPackage) list.get(i);
			if( ICommand.ICMD_RET_CONTINUE != cp.getCommand().run(cp.getParam1())) {
				break;
			}
		}
	}
	public void actionPerformed(ActionEvent e) {
		doCommands(m_CommandList);
	}
	
	public void addCommand(CommandPackage cp) {
		m_CommandList.add(cp);
	}
	public boolean isFocusCandidate() {
		return comNav.isFocusCandidate(this);
	}

	public void setFocusCandidateFlag(boolean isFocusCandidateFlag) {
		comNav.setFocusCandidateFlag(isFocusCandidateFlag);
	}
	
	/**
	 * Each image is shared across several states. The normal image serves the disabled state, the
	 * focus image serves disabled-focused, and the action image serves all four actioned states. A
	 * load that returns null leaves those states as they were. The result is always true.
	 */
	public boolean initObject()
	{
		if( !isDelayLoadImage ) {
			Image img1 = ImageLoader.loadImage(normalImagePath);
			if( null != img1 ) {
				this.setGraphicContent(img1, HGraphicButton.NORMAL_STATE);
				this.setGraphicContent(img1, HGraphicButton.DISABLED_STATE);
			}
			Image img2 = ImageLoader.loadImage(focusImagePath);
			if( null != img2 ) {
				this.setGraphicContent(img2, HGraphicButton.FOCUSED_STATE);
				this.setGraphicContent(img2, HGraphicButton.DISABLED_FOCUSED_STATE);
			}
			Image img3 = ImageLoader.loadImage(actionImagePath);
			if( null != img3 ) {
				this.setGraphicContent(img3, HGraphicButton.ACTIONED_STATE);
				this.setGraphicContent(img3, HGraphicButton.ACTIONED_FOCUSED_STATE);
				this.setGraphicContent(img3, HGraphicButton.DISABLED_ACTIONED_STATE);
				this.setGraphicContent(img3, HGraphicButton.DISABLED_ACTIONED_FOCUSED_STATE);
			}
		}
		return true;
	}
	public String getId()
	{
		return m_ID;
	}
	
	/**
	 * The flag makes the button register itself only once, so focusGained runs the list once per
	 * focus event however many commands are added.
	 */
	public void addFocusCommand(CommandPackage cp) {
		if( !m_isFocusListenerExist ) {
			m_isFocusListenerExist = true;
			this.addFocusListener(this);
		}
		m_FocusCommands.add(cp);
	}
	public void focusGained(FocusEvent e) {
		doCommands(m_FocusCommands);
	}
	
	boolean m_isFocusListenerExist = false;
	public void focusLost(FocusEvent e) {
	}
	
	/**
	 * Draws nothing unless g is a Graphics2D. The focus overlay is drawn only when a normal image
	 * exists. Both images are scaled to the button's current width and height.
	 */
	public void paint(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			Graphics2D g2 = (Graphics2D)g;
			// With m_fAlpha at 0.5, both the normal and the focus image are drawn half transparent
			// over what lies beneath.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, m_fAlpha));
			Image image = getGraphicContent(HGraphicButton.NORMAL_STATE);
			if (null != image)
			{
				g2.drawImage(image, 0, 0, this.getWidth(), this.getHeight(), null);
				if (hasFocus())
				{
					Image imgFocus = getGraphicContent(HGraphicButton.FOCUSED_STATE);
					if (imgFocus != null)
					{
						g2.drawImage(imgFocus, 0, 0, this.getWidth(), this.getHeight(), null);
					}
				}
			}
		}
	}
	public void setAlpha(float alpha)
	{
		m_fAlpha = alpha;
	}
	public ResourceType getResourceType() {
		return ResourceType.Button;
	}
	/**
	 * Exposes the live action list itself, so subclasses can read or change it.
	 */
	protected ArrayList getCommands() {
		return m_CommandList;
	}
	
	public String getInfoTipResourceId() {
		return infoTipResourceId;
	}
	
	public Point getPositionProperty() {
		return pointProperty;
	}

	public Dimension getSizeProperty() {
		return dimensionProperty;
	}
	
	/**
	 * Does nothing unless delayed loading is on. Only states that are still empty are loaded, so
	 * calling it again after a full load fetches nothing. Each image fills the same group of
	 * states as in initObject.
	 */
	public boolean loadImage() {
		if( isDelayLoadImage ) {
			if( null == this.getGraphicContent(HGraphicButton.FOCUSED_STATE)) {
				Image img2 = ImageLoader.loadImage(focusImagePath);
				if( null != img2 ) {
					this.setGraphicContent(img2, HGraphicButton.FOCUSED_STATE);
					this.setGraphicContent(img2, HGraphicButton.DISABLED_FOCUSED_STATE);
				}
			}
			if( null == this.getGraphicContent(HGraphicButton.NORMAL_STATE) ) {
				Image img1 = ImageLoader.loadImage(normalImagePath);
				if( null != img1 ) {
					this.setGraphicContent(img1, HGraphicButton.NORMAL_STATE);
					this.setGraphicContent(img1, HGraphicButton.DISABLED_STATE);
				}
			}

			if( null == this.getGraphicContent(HGraphicButton.ACTIONED_STATE) ) {
				Image img3 = ImageLoader.loadImage(actionImagePath);
				if( null != img3 ) {
					this.setGraphicContent(img3, HGraphicButton.ACTIONED_STATE);
					this.setGraphicContent(img3, HGraphicButton.ACTIONED_FOCUSED_STATE);
					this.setGraphicContent(img3, HGraphicButton.DISABLED_ACTIONED_STATE);
					this.setGraphicContent(img3, HGraphicButton.DISABLED_ACTIONED_FOCUSED_STATE);
				}
			}
		}
		return true;
	}
	
	/**
	 * With delayed loading on, clears the normal image and then the actioned image. Each is
	 * removed from all the states it fills, flushed, and its path is passed to
	 * ImageLoader.unloadImage. A later loadImage sees those states empty and loads them again.
	 */
	public boolean unloadImage() {
		if( isDelayLoadImage ) {
			Image image = null;
			image = this.getGraphicContent(HGraphicButton.NORMAL_STATE);
			if (null != image) {
				this.setGraphicContent(null, HGraphicButton.NORMAL_STATE);
				this.setGraphicContent(null, HGraphicButton.DISABLED_STATE);
				image.flush();
				image = null;
				ImageLoader.unloadImage(normalImagePath);
			}
			
			image = this.getGraphicContent(HGraphicButton.FOCUSED_STATE);
			image = this.getGraphicContent(HGraphicButton.ACTIONED_STATE);
			// Runs only when an actioned image is present, so a button that was never loaded skips
			// this step.
			if( null != image ) {
				this.setGraphicContent(null, HGraphicButton.ACTIONED_STATE);
				this.setGraphicContent(null, HGraphicButton.ACTIONED_FOCUSED_STATE);
				this.setGraphicContent(null, HGraphicButton.DISABLED_ACTIONED_STATE);
				this.setGraphicContent(null, HGraphicButton.DISABLED_ACTIONED_FOCUSED_STATE);
				image.flush();
				image = null;
				ImageLoader.unloadImage(actionImagePath);
			}
		}
		return true;
	}
}
