/*
 * Converts attribute text into ints, doubles, media times, rectangles and int arrays, through one
 * lazily created shared instance. parseFullTime splits on colons and fills fields from the right,
 * so the last token is always hundredths of a second. It reuses parseInt, so a bad or missing
 * field becomes zero rather than an error. parseRectangle and parseIntList split on commas and let
 * NumberFormatException reach the caller.
 */
package com.cyrerix.bluray.util;

import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.media.Time;

public class XmlAttributeParser
{
    private final static String VERSION_XmlAttributeParser = "ver.1.0.0.2";
    private static XmlAttributeParser parser=null;
    private XmlAttributeParser()
    {
    }
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static XmlAttributeParser getInstance(){
        if (null==parser)
        {
            parser = new XmlAttributeParser();
        }
        return parser;
    }
    /**
     * Any exception, including null or non-numeric text, yields 0, so callers cannot tell "0" from
     * bad input.
     */
    public int parseInt(String str){
        int intValue=0;
        try{
            intValue=Integer.parseInt(str);
        }catch(Exception e){
            intValue=0;
        }
        return intValue;
    }
    /**
     * Malformed text prints a stack trace and returns defaultValue; null text is not caught here,
     * since Double.parseDouble throws NullPointerException for it.
     */
    public double parseDouble(String str,double defaultValue){
        double doubleValue=defaultValue;
        try{
            doubleValue=Double.parseDouble(str);
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
        return doubleValue;
    }
    public Time parseFullTime(String str)
    {
        int hour=0,minute=0,second=0,msecond=0;
        try
        {
            String strHour="0",strMinute="0",strSecond="0",strmSecond="0";
            StringTokenizer st = new StringTokenizer(str,":");
            int tokenCounter= st.countTokens();
            
            // Tokens are mapped from the right: one token is hundredths, two are
            // seconds:hundredths, three are minutes:seconds:hundredths, four are
            // hours:minutes:seconds:hundredths, and any fifth token is ignored.
            if (st.hasMoreTokens())
            {
                String strArray0=st.nextToken();
                if (st.hasMoreTokens())
                {
                    String strArray1=st.nextToken();
                    if (st.hasMoreTokens())
                    {
                        String strArray2=st.nextToken();
                        if (st.hasMoreTokens())
                        {
                            strHour=strArray0;
                            strMinute=strArray1;
                            strSecond=strArray2;
                            strmSecond=st.nextToken();
                        }
                        else
                        {
                            strMinute=strArray0;
                            strSecond=strArray1;
                            strmSecond=strArray2;
                        }
                    }
                    else
                    {
                        strSecond=strArray0;
                        strmSecond=strArray1;
                    }
                }
                else
                {
                    strmSecond=strArray0;
                }
            }
            hour=this.parseInt(strHour);
            minute=this.parseInt(strMinute);
            second=this.parseInt(strSecond);
            msecond=this.parseInt(strmSecond);
        }
        catch(Exception e)
        {
            // Reached for null input, since StringTokenizer rejects it, which gives a zero Time.
            hour=minute=second=msecond=0;
        }
        // convert hours, minutes, seconds and hundredths of a second to nanoseconds
        long nanoSec= hour*60*60*1000000000L + minute*60*1000000000L + second*1000000000L
                + msecond*1000000000L/100L;
        // Example "1:02:03:50" is 3723 seconds plus 50 hundredths, so 3723500000000 nanoseconds.
        Time time = new Time(nanoSec);
        return time;
    }
    public Rectangle parseRectangle(String str)
    {
        // Fewer than four numbers leave the remaining fields at zero; a fifth throws
        // ArrayIndexOutOfBoundsException.
        int[] ary=new int[4];

        StringTokenizer st = new StringTokenizer(str,",");
        int i=0;
        while (st.hasMoreTokens())
        {
            ary[i]=Integer.parseInt(st.nextToken());
            i++;
        }
        // Order is x, y, width, height.
        Rectangle rect = new Rectangle(ary[0],ary[1],ary[2],ary[3]);
        return rect;
    }
    public int[] parseIntList(String str)
    {
        StringTokenizer st = new StringTokenizer(str,",");
        // Sized from the token count, so empty text gives an empty array.
        int[] ary=new int[st.countTokens()];
        int i=0;
        while (st.hasMoreTokens())
        {
            ary[i]=Integer.parseInt(st.nextToken());
            i++;
        }

        return ary;
    }
}
