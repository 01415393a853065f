/*
 * Builds an on-screen button from parsed data by putting an optional image button and an optional
 * text button inside one container. Both inner buttons report presses back to this object, which
 * then runs its action command list. Focus gained on the container runs a separate focus command
 * list. Both lists run in insertion order and stop at the first command that does not return
 * continue. Properties can be set later by key, and the image button is created on demand when an
 * image key arrives.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.command.CommandPackage;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.ImageLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import org.havi.ui.HContainer;
import org.havi.ui.HState;
import org.havi.ui.HTextButton;
import org.havi.ui.HVisible;
import org.havi.ui.event.HActionListener;

public class SceneButton extends BasicContainer implements 
HActionListener, ISetProperty, INavigation, FocusListener
{
    private static final String VERSION_SceneButton = "ver.1.0.0.0";
    
    /**
     * Public, and also applied as the component name when the "id" property is set.
     */
    public String m_ID = "";
    
    /**
     * Either inner button may stay null, depending on the constructor used and the properties set
     * later.
     */
    private BasicGraphicButton m_GraphicBtn;
    private HTextButton        m_TextBtn;
    
    //Base data
    private ButtonData m_BtnData;
    
    //Button group
    private HContainer BtnGroup = null;
    //Navigation
    protected CommonNavigation  comNav = new CommonNavigation();

    //command
    private ArrayList          m_Commands = new ArrayList();
    /**
     * Run by focusGained, kept apart from m_Commands, which a press runs.
     */
    private ArrayList m_FocusCommands = new ArrayList();
    /**
     * Default constructor
     */
    public SceneButton()
    {
        super();
        m_ID = new String("");
        // With no data, both inner buttons start null, so isSelected and hasFocus return false
        // until an image property creates the graphic button.
        m_GraphicBtn = null;
        m_TextBtn = null;
        m_BtnData = null;

        //add focus listener for focus command
        this.addFocusListener(this);
        
    }

    /**
     * Constructor
     * @param data 
     */
    public SceneButton(String data)
    {
        m_ID = new String("");

        //init button data
        m_BtnData = new ButtonData(data);

        // All three paths are loaded, but only the normal image decides whether a graphic button
        // is built; a null focus or action image is passed on as is.
        Image normalImage = ImageLoader.loadImage(m_BtnData.m_strimageNormal);
        Image focusImage = ImageLoader.loadImage(m_BtnData.m_strimageFocus);
        Image ActionImage = ImageLoader.loadImage(m_BtnData.m_strimagrAction);
        
        if(normalImage != null)
        {
            //create graphic button
            m_GraphicBtn = 
                new BasicGraphicButton(normalImage, focusImage, ActionImage,0,0,m_BtnData.m_Width, m_BtnData.m_Height);
            m_GraphicBtn.setResizeMode(HVisible.RESIZE_ARBITRARY);
            // Reusing the action image for the actioned-focused state shows the pressed look when
            // the button is pressed while focused.
            m_GraphicBtn.setGraphicContent(ActionImage, HState.ACTIONED_FOCUSED_STATE);
            m_GraphicBtn.setBordersEnabled(false);
            m_GraphicBtn.addHActionListener(this);
            this.add(m_GraphicBtn);
            DebugOut.showMessage(this, DebugOut.MSG_INFO, "Graphic button created");
        }
        
        // A text button is built only for non-empty normal text; focus and action text are not
        // checked for null.
        if(m_BtnData.m_TextNormal != null && 0<m_BtnData.m_TextNormal.length())
        {
            // Places a 40-pixel strip along the bottom edge: for a height of 120 the strip starts
            // at y 80 and spans the full width.
            m_TextBtn = 
                new HTextButton(m_BtnData.m_TextNormal,0,m_BtnData.m_Height-40, m_BtnData.m_Width, 40);
            m_TextBtn.setBackgroundMode(HVisible.NO_BACKGROUND_FILL);
            m_TextBtn.setTextContent(m_BtnData.m_TextFocus, HState.FOCUSED_STATE);
            m_TextBtn.setTextContent(m_BtnData.m_TextAction, HState.ACTIONED_STATE);
            m_TextBtn.setTextContent(m_BtnData.m_TextAction, HState.ACTIONED_FOCUSED_STATE);
            m_TextBtn.setForeground(Color.white);
            m_TextBtn.setBordersEnabled(false);
            m_TextBtn.addHActionListener(this);
            this.add(m_TextBtn);
            // Keeps the text above the image button that was added earlier.
            this.popToFront(m_TextBtn);
            DebugOut.showMessage(this, DebugOut.MSG_INFO, "Text button created");
        }
        
        // The children were placed at 0,0 relative to the container, so only the container takes
        // the data's position.
        this.setBounds(m_BtnData.m_x, m_BtnData.m_y, m_BtnData.m_Width, m_BtnData.m_Height);

        //add focus listener for focus command
        this.addFocusListener(this);
     }

    /**
     * addCommand
     * @param cp 
     */
    public void addCommand(CommandPackage cp)
    {
        // Appended, so commands run in the order they were added.
        m_Commands.add(cp);
    }
    /**
     * add focus gain command
     * @param cp 
     */
    public void addFocusCommand(CommandPackage cp)
    {
        m_FocusCommands.add(cp);
    }
    
    /**
     * m_getButtonData
     * @return 
     */
    public ButtonData m_getButtonData()
    {
        return new ButtonData(m_BtnData);
    }
    
    /**
     * DoCommands: runs the commands in order, stopping at the first
     * one that does not return ICMD_RET_CONTINUE
     */
    protected void doCommands(ArrayList CommandPackageList)
    {
        // With commands A, B, C where B returns anything but continue, A and B run and C is
        // skipped.
        for(int i=0; i< CommandPackageList.size();i++)
        {
            CommandPackage cp = (CommandPackage)CommandPackageList.get(i);
            // A command returning anything other than ICMD_RET_CONTINUE ends the run, so later
            // commands in the list are skipped; an empty list runs nothing.
            if(ICommand.ICMD_RET_CONTINUE != cp.getCommand().run(cp.getParam1()) )
                break;
        }
        
    }

    /**
     * actionPerformed
     * @param e 
     */
    public void actionPerformed(ActionEvent e) 
    {
        // Both inner buttons register this listener, so a press on either runs the same list.
        doCommands(m_Commands);
    }

    /**
     * Check pushed or not
     * @return 
     */
    public boolean isSelected()
    {
        // True if either inner button reports selected; false when neither exists.
        boolean bRtn = false;
        if(m_GraphicBtn != null)
            bRtn = m_GraphicBtn.isSelected();
        
        if(m_TextBtn != null)
            bRtn |= m_TextBtn.isSelected();
        
        return bRtn;
    }

    /**
     * setInnerProperty
     * @param value
     * @return 
     */
    public boolean setInnerProperty(Object value) {
        boolean bRtn = false;

       return bRtn;
    }

    /**
     * set property
     * @param key
     * @param value
     * @return 
     */
    public boolean setProperty(String key, String value) {
        boolean bRtn = false;
        
        // Each key is checked on its own; a null key throws NullPointerException here.
        if(key.equals("id"))
        {
            m_ID = value;
            this.setName(m_ID);
        }

        if(key.equals("x"))
        {
            Point pt = this.getLocation();
            // A non-numeric value throws NumberFormatException and leaves the location unchanged.
            pt.x=Integer.parseInt(value);
            this.setLocation(pt);
        }

        if(key.equals("y"))
        {
            Point pt = this.getLocation();
            pt.y=Integer.parseInt(value);
            this.setLocation(pt);
        }
        
        if(key.equals("width"))
        {
            Dimension Size = this.getSize();
            Size.width=Integer.parseInt(value);
            this.setSize(Size);
        }

        if(key.equals("height"))
        {
            Dimension Size = this.getSize();
            Size.height=Integer.parseInt(value);
            this.setSize(Size);
        }
        
        // Image keys are the only ones whose result depends on success.
        if(key.equals("imageNormal")
                || key.equals("imageFocus"))
        {
                if(null == this.m_GraphicBtn)
                {
                    //create graphic button
                    m_GraphicBtn = new BasicGraphicButton();
                    m_GraphicBtn.setResizeMode(HVisible.RESIZE_ARBITRARY);
                    m_GraphicBtn.setBordersEnabled(false);
                    m_GraphicBtn.addHActionListener(this);
                    // Takes the container's current size, so width and height set after this point
                    // do not resize the graphic button.
                    m_GraphicBtn.setSize(this.getSize());
                    this.add(m_GraphicBtn);
                    DebugOut.showMessage(this, DebugOut.MSG_INFO, "Graphic button created");
                }

                bRtn |= this.createGraphicButton(key, value);
        }
        else
        {
            // Any key other than the two image keys, including an unknown one, reports true.
            bRtn = true;
        }
        return bRtn;
    }
    /**
     * setTextContent
     * @param text
     * @param mode 
     */
    public void setTextContent(String text, int mode)
    {
        if(this.m_TextBtn != null)
            m_TextBtn.setTextContent(text, mode);
    }
    
    /**
     * Create graphic button
     * @param key
     * @param value
     * @return 
     */
    protected boolean createGraphicButton(String key, String value)
    {
        if(key.equals("imageNormal"))
        {
            Image normalImage = ImageLoader.loadImage(value);
            // A failed load returns false and leaves the previous image for that state in place.
            if(normalImage == null)
                return false;

            m_GraphicBtn.setGraphicContent(normalImage, HState.NORMAL_STATE);
        }

        if(key.equals("imageFocus"))
        {
            Image focusImage = ImageLoader.loadImage(value);
            if(focusImage == null)
                return false;

            m_GraphicBtn.setGraphicContent(focusImage, HState.FOCUSED_STATE);
        }
        return true;
    }

    /**
     * Request focus
     */
    public void requestFocus()
    {
        // The container takes focus first; then one inner button, chosen graphic first, requests
        // it.
        super.requestFocus();

        if(null != this.m_GraphicBtn)
        {
            m_GraphicBtn.requestFocus();
        }
        else
        if(null != this.m_TextBtn)
        {
            m_TextBtn.requestFocus();
        }
        return;
    }
    
    public boolean hasFocus()
    {
        boolean bRtn = false;
        
        // When a graphic button exists, the text button's focus is ignored, matching the order
        // used in requestFocus.
        if(null != this.m_GraphicBtn)
        {
            bRtn = m_GraphicBtn.hasFocus();
        }
        else
        if(null != this.m_TextBtn)
        {
            bRtn = m_TextBtn.hasFocus();
        }
       return bRtn;
    }
    /**
     * Check focus candidate(Interface)
     * 
     */
    public boolean isFocusCandidate()
    {
        // Whether this counts as a candidate is decided by the shared navigation helper.
        return comNav.isFocusCandidate(this);
    }
    public void setFocusCandidateFlag(boolean b_isFocusCandidate)
    {
        comNav.setFocusCandidateFlag(b_isFocusCandidate);
    }

    /**
     * focusGained
     * @param e 
     */
    public void focusGained(FocusEvent e)
    {
        // Runs on every focus gain of the container, so the focus commands repeat each time focus
        // returns.
        doCommands(m_FocusCommands);
    }
    public void focusLost(FocusEvent e)
    {
    }
}
