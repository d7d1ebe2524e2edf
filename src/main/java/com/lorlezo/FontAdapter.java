/*
 * Fills a list with quote texts, drawing each row in white with a different bundled font. The row
 * position selects both the QuoteItem text and the font path in fontPaths, so the two line up by
 * index. Every getView call inflates a new row and loads the typeface from assets.
 */
package com.lorlezo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quickquotemaker.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QuoteItem> items;
    private Context context;
    Activity activity;

    @SuppressLint("WrongConstant")
    public FontAdapter(Activity activity, ArrayList<QuoteItem> items, Context context) {
        // The inflater comes from the activity's system service, while font assets are read
        // through the separate context argument.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the QuoteItem. Callers get the text through
        // items themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with a null parent, so the row's layout parameters are not taken from the list.
        View view = this.inflater.inflate(R.layout.activity_mylist, null);
        TextView textViewName = view.findViewById(R.id.textViewName);
        textViewName.setText(items.get(position).getText());
        textViewName.setTextColor(Color.WHITE);
        // Font index equals the row position. For example, position 4 loads fonts/font_5.ttf.
        Typeface face = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        textViewName.setTypeface(face);
        return view;
    }

    /**
     * Holds 22 paths, so items must hold at most 22 entries; row 22 onward would index past the
     * end.
     */
    private String[] fontPaths = {"fonts/font_1.ttf", "fonts/font_2.ttf", "fonts/font_3.ttf", "fonts/font_4.ttf", "fonts/font_5.ttf",
            "fonts/font_6.ttf", "fonts/font_7.ttf", "fonts/font_8.ttf", "fonts/font_9.ttf", "fonts/font_10.ttf", "fonts/font_11.ttf",
            "fonts/font_12.ttf", "fonts/font_13.ttf", "fonts/font_14.ttf", "fonts/font_15.ttf", "fonts/font_16.ttf", "fonts/font_17.ttf",
            "fonts/font_18.ttf", "fonts/font_19.ttf", "fonts/font_20.ttf", "fonts/font_21.ttf", "fonts/font_22.ttf"};

}
