package com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Saves shared variables for the grid classes.
 **/
public class PublicVar {
    /**
     * Version info
     */
    public static final String Ver_Info="V1.0 14.05.2017";

    public static final int NameLen=3;



    public static final int Perc_HightDate=4;

    public static final int Perc_HightHeader=5;

    public static final int GridreduceValue=5;

    /**
     *grid_data_hight for Custom Grid Data
     */
    public static  int grid_data_hight=70;

    /**
     *grid_header_hight for Custom Grid Header
     */
    public static  int grid_header_hight=40;

    /**
     * Word Font Size For Data GridView For Large Screen
     */
    public static final int  GridDataFontSizeForLargScreen=14;

    /**
     * Word Font Size For Header GridView For Large Screen
     */
    public static final int  GridHeaderFontSizeForLargScreen=14;

    /**
     * Word Font Size For Data GridView For Small Screen
     */
    public static final int  GridDataFontSizeForSmallScreen=11;

    /**
     * Word Font Size For Header GridView For Small Screen
     */
    public static final int  GridHeaderFontSizeForSmallScreen=11;


    public static final int Col_HightHeader=80;

    public static final int Col_HightData=80;


    /**
     * Is Tablet: true for large and xlarge screen layouts.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Splits the text on whitespace; null gives an empty array.
     */
    public static String[] getWords(String dayname){
        if(dayname!=null) {
            // Each single whitespace character splits the text, so "a  b" gives {"a", "", "b"}. A
            // leading space gives a leading empty word. Trailing empty words are dropped.
            return dayname.split("\\s");
        }else{
            // A new zero-length array lets callers loop over the result without a null check.
            return new String[0];
        }
    }

}
