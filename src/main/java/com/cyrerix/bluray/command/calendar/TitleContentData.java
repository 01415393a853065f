/*
 * A content entry that names a title by its id. setProperty stores the "titleId" value after the
 * superclass handles the name, play resolves that id to a title number through the application's
 * title list and jumps there, and doCount reports the entry as one title.
 */
package com.cyrerix.bluray.command.calendar;

import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.TitleChapterSelector;

/**
 * TitleContentData.java : Description
 */

public class TitleContentData extends ContentData {

    private static final String VERSION_TitleContentData = "ver.1.0.0.0";

    /**
     * Stays empty until a "titleId" property arrives; play looks this id up in the title list.
     */
    private String titleId = "";

    /**
     * @see com.cyrerix.bluray.command.CommandData#setInnerProperty(java.lang.Object)
     */
    public boolean setInnerProperty(Object obj) {
        return super.setInnerProperty(obj);
    }

    /**
     * @see com.cyrerix.bluray.command.CommandData#setProperty(java.lang.String, java.lang.String)
     */
    public boolean setProperty(String name, String value) {
        boolean ret = super.setProperty(name, value);

        if (name.equals("titleId")) {
            titleId = value;
        }

        return ret;
    }

    public boolean initObject() {
        return true;
    }

    public String getTitleId() {
        return titleId;
    }

    public void play() {
        // get title index
        int titleIdx = AppContext.getInstance().getTitlelist().getTitleNo(getTitleId());   
        TitleChapterSelector.getInstance().jumpTitle(titleIdx);
    }

    protected int doCount(int type) {
        int count = 0;
        if (CountType_Title == type)
            count = 1;

        return count;
    }
}
