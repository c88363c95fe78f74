package com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Data twin of CustomGridHeader: one grid item per row, built as a MyGridHeader with the same
 * cell widths. Value i of a row goes to cell _headerColsIndex[i], as the header does with its
 * texts, so only the first _headerColsIndex.length values are shown and any later ones stay
 * hidden. Positions and item ids are row indexes.
 */
public class CustomGridData extends BaseAdapter
{

    private Activity context;
    public ArrayList<List<String>> _DATA_COLS;
    int[] _cellsWidth;
    int[] _headerColsIndex;
    int _rowHeight;
    DisplayMetrics _displayMetrics;
    boolean isTablet = false;
    public Typeface mFont;

    public CustomGridData(Activity context, ArrayList<List<String>> data_cols, int[] cellsWidth, int[] headerColsIndex, int rowHeight, DisplayMetrics displayMetrics)
    {
        this.context = context;
        this._DATA_COLS = data_cols;
        this._cellsWidth = cellsWidth;
        this._headerColsIndex = headerColsIndex;
        this._rowHeight = rowHeight;
        this._displayMetrics = displayMetrics;

        mFont = Typeface.createFromAsset(context.getAssets(), "mahdi-regular.ttf");

        // Same tablet rule and font as the header, with the data font sizes.
        isTablet = PublicVar.isTablet(context);
    }

    @Override
    public int getCount() {
        return _DATA_COLS.size();
    }

    @Override
    public Object getItem(int position) {
        return _DATA_COLS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MyGridHeader row;
        if (convertView instanceof MyGridHeader) {
            row = (MyGridHeader) convertView;
        } else {
            row = new MyGridHeader(context, _cellsWidth, _rowHeight);
            // A recycled row added back to the grid loses the direction it inherited, and its
            // fixed size cells ask for no new layout, so it keeps the grid's direction as its own.
            row.setLayoutDirection(parent.getLayoutDirection());
        }

        int fontSize = isTablet ? PublicVar.GridDataFontSizeForLargScreen : PublicVar.GridDataFontSizeForSmallScreen;
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, _displayMetrics);

        List<String> values = _DATA_COLS.get(position);
        for (int i = 0; i < _headerColsIndex.length; i++)
        {
            row.HEADER_VIEW.get(_headerColsIndex[i]).setText(values.get(i));
            row.HEADER_VIEW.get(_headerColsIndex[i]).setTypeface(mFont);
            row.HEADER_VIEW.get(_headerColsIndex[i]).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }

        // cells of zero width are hidden, as in the header
        for (int i = 0; i < _cellsWidth.length; i++)
        {
            if (_cellsWidth[i] == 0) {
                row.HEADER_VIEW.get(i).setVisibility(View.GONE);
            }
        }

        return row;
    }
}
