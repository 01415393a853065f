/*
 * Holds the year of a calendar. setProperty parses the "year" value after the superclass handles
 * the name and keeps it within 1970..2999, returning false when the value had to be changed.
 * getThumbnailIndex gives -1 because years have no thumbnail.
 */
package com.cyrerix.bluray.command.calendar;

/**
 * YearData.java : Description
 */
public class YearData extends CalendarData {
    
    private static final String VERSION_YearData = "ver.1.0.0.0";
    
    private int year = 1970;
    
    private static final int MaxYear = 2999;
    
    private static final int MinYear = 1970;
    
    /**
     * @see com.cyrerix.bluray.command.CommandData#setInnerProperty(java.lang.Object)
     */
    public boolean setInnerProperty(Object obj)
    {
        return super.setInnerProperty(obj);
    }

    
    /**
     * @see com.cyrerix.bluray.command.CommandData#setProperty(java.lang.String, java.lang.String)
     */
    public boolean setProperty(String name, String value)
    {
        boolean valid = super.setProperty(name, value);
        
        if (name.equals("year"))
            {
            try
            {
                year = Integer.parseInt(value);
                boolean negative = 0 > year;
                boolean overMax = MaxYear < year;
                boolean belowMin = MinYear > year;
                // Order matters: a negative year is checked first and stores 0, not 1970. "3000"
                // stores 2999 and "1969" stores 1970, and each returns false.
                if(negative)
                {
                    valid = false;
                    year =0;
                }
                else if (overMax)
                {
                    valid = false;
                    year =MaxYear;
                }
                else if (belowMin)
                {
                    valid = false;
                    year = MinYear;
                }
            }
            catch (Exception e)
            {
                valid = false;
                // Unparsable text also stores 0, which is below the minimum.
                year=0;
            }
        }
        
        // valid already starts from the superclass result, so a rejection there carries through.
        return valid;
    }

    public int getYear() {
        return year;
    }
    
    
    /**
     * year data has no thumbnail
     * 
     * @return always -1.
     */
    public int getThumbnailIndex() {
        int thumbnailIndex = -1;
        
        return thumbnailIndex;
    }    
}
