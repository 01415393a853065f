/*
 * Holds one month of a calendar, filled by setProperty from named string values. "month" is
 * clamped to 1..12 and "startDay" to 0..6, while "days" must lie in 28..31 or is replaced by 30.
 * Each branch runs after the superclass has handled the same name, and the method returns false if
 * either the superclass or the range check rejects the value. DayData reads getStartDay from its
 * grandparent to place day thumbnails, while getThumbnailIndex maps the month itself to a
 * zero-based position.
 */
package com.cyrerix.bluray.command.calendar;

/**
 * MonthData.java : Description
 */
public class MonthData extends CalendarData {
    private static final String VERSION_MonthData = "ver.1.0.0.1";
    //number of days in this month
    private int days = 0;
    //number of month in a year
    private int month = 0;
    //start day in the month
    private int startDay = 0;

    private static final int MinMonth = 1;
    
    private static final int MaxMonth = 12;
    
    private static final int MinDays = 28;
    
    private static final int MaxDays = 31;
    
    private static final int NormalDays = 30;
    
    private static final int MinStartDay = 0;
    
    private static final int MaxStartDay = 6;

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
        boolean valid = true;

        if (name.equals("month")) {
            try {
                // Out-of-range months snap to the nearest bound, and the call returns false: "0"
                // stores 1 and "13" stores 12.
                month = Integer.parseInt(value);
                boolean belowMin = MinMonth > month;
                boolean overMax = MaxMonth < month;
                if (belowMin) {
                    valid = false;
                    month = MinMonth;
                }
                else if (overMax) {
                    valid =false;
                    month =MaxMonth;
                }
            }
            catch (Exception e) {
                valid = false;
                month=0;
            }
        }
        else if (name.equals("days")) {
            try {
                days = Integer.parseInt(value);
                boolean belowMin = MinDays > days;
                boolean overMax = MaxDays < days;
                if (belowMin) {
                    valid = false;
                    // Unlike month and startDay, an out-of-range day count is not clamped to the
                    // nearest bound: both "27" and "35" store 30.
                    days = NormalDays;
                }
                else if (overMax) {
                    valid = false;
                    days = NormalDays;
                }
            }
            catch (Exception e) {
                valid = false;
                // An unparsable value stores 0, which is outside the allowed range.
                days=0;
            }
        }
        else if (name.equals("startDay")) {
            try {
                // The start day is the offset that DayData adds to each day number to find its
                // thumbnail index.
                startDay = Integer.parseInt(value);
                boolean belowMin = MinStartDay > startDay;
                boolean overMax = MaxStartDay < startDay;
                if (belowMin) {
                    valid = false;
                    startDay = MinStartDay;
                }
                else if(overMax) {
                    valid = false;
                    startDay = MaxStartDay;
                }
            }
            catch (Exception e) {
                valid = false;
                startDay=0;
            }
        }

        return ret && valid;

    }

    public int getDays() {
        return days;
    }

    public int getMonth() {
        return month;
    }

    public int getStartDay() {
        return startDay;
    }
    
    /**
     * get thumbnail index based on the month info 
     * 
     * @return the value of thumbnail index in the thumbnail list.
     */
    public int getThumbnailIndex() {
        int thumbnailIndex = -1;
        
        // Month 1 maps to index 0 and month 12 to index 11. After a parse failure month is 0, so
        // this returns -1.
        thumbnailIndex = getMonth()-1;
        
        return thumbnailIndex;
    }
}
