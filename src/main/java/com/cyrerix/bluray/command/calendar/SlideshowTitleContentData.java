/*
 * A title content entry that also carries a start time, parsed from the "startTime" property, so
 * that play jumps into the title at that time instead of at its beginning. It counts as one photo
 * when asked for photo counts.
 */
package com.cyrerix.bluray.command.calendar;

import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.TitleChapterSelector;
import com.cyrerix.bluray.util.XmlAttributeParser;

import javax.media.Time;

/**
 * SlideshowTitleContentData.java : Description
 */
public class SlideshowTitleContentData extends TitleContentData {

    private static final String VERSION_SlideshowTitleContentData = "ver.1.0.0.0";

    /**
     * Defaults to zero, so play starts at the title's beginning when no startTime was set.
     */
    private Time startTime = new Time(0.0); 

    /**
     * @see com.cyrerix.bluray.command.CommandData#setProperty(java.lang.String, java.lang.String)
     */
    public boolean setProperty(String name, String value) {
        boolean ret = super.setProperty(name, value);

        if (name.equals("startTime")) {
            startTime = XmlAttributeParser.getInstance().parseFullTime(value);
        }

        return ret;
    }

    protected Time getStartTime() {
        return startTime;
    }
    

    public void play() {
        // get title index (found by title Id)
        int titleIdx = AppContext.getInstance().getTitlelist().getTitleNo(getTitleId());     
        TitleChapterSelector.getInstance().jumpTitle(titleIdx, getStartTime());
    }
    
 
    /* 
     * count of the photo contents
     */
    protected int doCount(int type) {
        int count = 0;

        // Only the photo count type counts this entry; every other type, including titles, yields
        // 0.
        if (CountType_Photo == type)
            count = 1;

        return count;
    }

}
