/*
 * Applies a given typeface to an activity's views, its action bar title and its menu items.
 * setActivityFont stores the activity, font and title. It then walks the view tree under the
 * container id through setFont, and finally sets the action bar title through SetActionbarTitle.
 * Most views get the font through setTypeface. EditText hints, action bar titles and menu titles
 * are instead rebuilt as a SpannableString with a CustomTypefaceSpan over the whole text.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.font_lib;

import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontHelper {
    Typeface mfont;
    AppCompatActivity mActivity;
    String mTitle = "";



    public void SetActionbarTitle(AppCompatActivity context, String Title,Typeface font,boolean show_back){

        if (context.getSupportActionBar() != null) {
            // This runs before the null-title check, so the back-arrow setting applies even when
            // no title is given.
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(show_back); // show or hide the default home button
        }

        if(Title == null)
            return;

        SpannableString s = new SpannableString(Title);
        s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Update the action bar title with the TypefaceSpan instance
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setTitle(s);
        }

    }


    public void setActivityFont(AppCompatActivity activity, int res, String title, Typeface font, boolean show_back, int mode ){
        mActivity = activity;
        mfont = font;
        mTitle = title;
        //0 : MODE_ALL
        //1 : MODE_ACTIONBAR_ONLY

        ViewGroup mContainer = (ViewGroup) mActivity.findViewById(res);
        // findViewById returns null when the id is not in the current layout. In that case only
        // the action bar title is styled.
        if (mContainer != null) {
            setFont(mContainer,mfont,mode);
        }

        //set font in titlebar:
        SetActionbarTitle(mActivity, mTitle, mfont,show_back);
    }

    public void setFont(ViewGroup group, Typeface font, int mode) {

        int count = group.getChildCount();
        View v;

        // Mode 0 styles the whole tree. Mode 1 and any other value leave the views untouched, so
        // setActivityFont then changes only the title.
        switch (mode){
            case 0 : // all views

                for (int i = 0; i < count; i++) {
                    v = group.getChildAt(i);

                    // TextInputLayout is tested first. Because it is also a ViewGroup, the
                    // recursive branch never visits its inner EditText. A Button is a TextView, so
                    // the TextView branch must exclude it to let buttons get 12 instead of 14.
                    if (v instanceof TextInputLayout) {
                        ((TextInputLayout) v).setTypeface(font);

                    } else if (v instanceof EditText) {
                        // The EditText's own text typeface is left alone; only its hint is
                        // restyled.
                        setEditeTextHintFont(((EditText) v),font);
                    } else if (v instanceof TextView && !(v instanceof EditText) && !(v instanceof Button)) { //don't sort this...
                        ((TextView) v).setTypeface(font);
                        ((TextView) v).setTextSize(14);
                    } else if (v instanceof Button) {
                        ((Button) v).setTypeface(font);
                        ((Button) v).setTextSize(12);
                    }else if (v instanceof ViewGroup) //inner group view
                        setFont((ViewGroup) v, font,mode);
                }
                break;
            case 1 : //only action bar
                break;
        }

    }

    public void setEditeTextHintFont(EditText editText,Typeface font){

        if(editText == null)
            return;

        // A null or empty hint is left unchanged, so no span is ever built over empty text.
        if(editText.getHint() == null)
            return;

        if (editText.getHint().equals(""))
            return;

        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", font);

        SpannableString spannabletext = new SpannableString(editText.getHint().toString());
        spannabletext.setSpan(typefaceSpan, 0, spannabletext.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        editText.setHint(spannabletext);

    }

    public void setMenuFont(Menu menu, Typeface font) {


        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            //for SubMenu
            SubMenu sub = item.getSubMenu();
            // Submenu items are styled only one level deep. The parent item is styled after its
            // submenu by the call below.
            if (sub != null && sub.size() > 0) {

                for (int j = 0; j < sub.size(); j++) {
                    MenuItem subItem = sub.getItem(j);
                    applyFontToMenuItem(subItem,font);
                }

            }

            applyFontToMenuItem(item,font);
        }





    }



    public void  applyFontToMenuItem(MenuItem item, Typeface font){

        // Rebuilds the title as a span over its full text and sets it back, so the whole title
        // uses the given font.
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(s);
    }



}
