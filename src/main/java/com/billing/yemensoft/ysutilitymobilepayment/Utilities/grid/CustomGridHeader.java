/*
 * Adapts header rows to a grid by writing each row's strings into the text cells of one
 * MyGridHeader built in the constructor. Every position binds into that same header instance, so
 * cell text, font and size are rewritten on each getView call. The constructor sizes the header
 * from the given cell widths and height and loads the custom font. It also decides once whether
 * the device counts as a tablet.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomGridHeader extends BaseAdapter
{

    private Activity context;
    /**
     * One entry per header row, where each row holds one string per entry of _headerColsIndex.
     */
    public ArrayList<List<String>> _HEADER_COLS;
    int[] _headerCellsWidth;
    int[] _headerColsIndex;
    String LngReturned = "";
    String DefultLng = "";
    int LangFlag = 0;
    GlobalVar MtxPref;
    boolean isTablet= false;
    public Typeface mFont;

    MyGridHeader GridHeader;

    public CustomGridHeader(Activity context,ArrayList<List<String>> header_xols,int[] headerCellsWidth ,int[] headerColsIndex,int grid_header_hight)
    {

        this.context = context;
        this._HEADER_COLS = header_xols;
        this._headerColsIndex=headerColsIndex;
        _headerCellsWidth=headerCellsWidth;
        MtxPref = new GlobalVar(context);
        DefultLng = Locale.getDefault().getLanguage();
        // Any device language other than Arabic or English falls back to English; for example "fr"
        // becomes "en".
        if(!DefultLng.equals("ar") && !DefultLng.equals("en")){
            DefultLng="en";
        }

        LangFlag = 0;

        mFont = Typeface.createFromAsset(context.getAssets(), "mahdi-regular.ttf");

        // Large and xlarge screens get header font size 14; all others get 11.
        if(PublicVar.isTablet(context)) {
            isTablet=true;
        }else {
            isTablet=false;
        }

        GridHeader=new MyGridHeader(context,headerCellsWidth,grid_header_hight);

    }

    @Override
    public int getCount() {
        // The adapter's row count is the number of header rows, so an empty list shows no header.
        return _HEADER_COLS.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);


        if (convertView == null)
        {
            convertView = new View(context);

            // The blank View is discarded at once; the shared GridHeader becomes the row view. A
            // recycled convertView is returned as given after GridHeader is updated.
            convertView=GridHeader;


        }

        for(int i=0;i< _headerColsIndex.length;i++)
        {

            // _headerColsIndex[i] picks the cell for the row's i-th string; with {2,0}, row.get(0)
            // goes to cell 2 and row.get(1) to cell 0. Each row needs at least as many strings as
            // there are indexes.
            GridHeader.HEADER_VIEW.get(_headerColsIndex[i]).setText(_HEADER_COLS.get(position).get(i));

            // The constructor sets LangFlag to 0, so unless it is changed later the custom font
            // and size are applied.
            if (LangFlag == 0) {
                GridHeader.HEADER_VIEW.get(_headerColsIndex[i]).setTypeface(mFont);
                if (isTablet) {
                    GridHeader.HEADER_VIEW.get(_headerColsIndex[i]).setTextSize(PublicVar.GridHeaderFontSizeForLargScreen);
                } else {
                    GridHeader.HEADER_VIEW.get(_headerColsIndex[i]).setTextSize(PublicVar.GridHeaderFontSizeForSmallScreen);
                }

            }


        }



        // hide header cells whose width is zero
        for(int i=0;i< _headerCellsWidth.length;i++)
        {

            // A zero width hides the cell with GONE, and nothing here makes it visible again.
            if(_headerCellsWidth[i]==0){
                GridHeader.HEADER_VIEW.get(i).setVisibility(View.GONE);
            }
        }



        return convertView;
    }


}
