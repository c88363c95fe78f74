/*
 * Array adapter that shows SpinnerItem captions in a spinner, using a font loaded from the app's
 * assets. The constructor passes the SpinnerItem list to ArrayAdapter through an unchecked cast.
 * It keeps the same list in SpinnerItemArrayList for building rows, and loads the typeface and the
 * layout inflater once. getView and getDropDownView each inflate a new view_spinner_item row
 * without reusing convertView. Each row shows the caption at the given position in black.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.billing.yemensoft.ysutilitymobilepayment.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemAdapter extends ArrayAdapter<String> {

    private Activity activity;
    LayoutInflater inflater;
    public  ArrayList<SpinnerItem> SpinnerItemArrayList;
    private ArrayList data;
    public Resources res;

    Typeface font = null;


    /*************  SpinnerItemAdapter Constructor *****************/
    public SpinnerItemAdapter(Activity a, int textViewResourceId,
                       ArrayList<SpinnerItem> objects) {
        // the base adapter only keeps the list; rows are built from SpinnerItemArrayList
        super(a, textViewResourceId, (List<String>) (List) objects);




        /********** Take passed values **********/
        SpinnerItemArrayList  = objects;
        this.activity = a;


        // Loaded once here so that every row reuses the same typeface instead of reading the asset
        // again for each row.
        font = Typeface.createFromAsset(a.getAssets(),"mahdi-regular.ttf");

        /***********  Layout inflator to call external xml layout () **********************/
        inflater = (LayoutInflater)a.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    // This funtion called for each row
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /********** Inflate view_spinner_item.xml file for each row ************/
        CheckedTextView Item_Caption = (CheckedTextView) inflater.inflate(R.layout.view_spinner_item, parent, false);


        Item_Caption.setTypeface(font);

        // position indexes SpinnerItemArrayList, which is the same list the base adapter counts,
        // so indices stay in step with getCount.
        Item_Caption.setText(SpinnerItemArrayList.get(position).getItem_Caption());
        Item_Caption.setTypeface(font);
        // ARGB value with alpha 0xff and zero colour channels, so the text is opaque black.
        Item_Caption.setTextColor(0xff000000);

        return Item_Caption;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        CheckedTextView Item_Caption = (CheckedTextView) inflater.inflate(R.layout.view_spinner_item, parent, false);
        Item_Caption.setTypeface(font);
        Item_Caption.setTextColor(0xff000000);
        Item_Caption.setText(SpinnerItemArrayList.get(position).getItem_Caption());
        return Item_Caption;
    }
}
