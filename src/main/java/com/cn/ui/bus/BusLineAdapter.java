/*
 * Binds a list of station maps to bus_query_station_item rows and restyles each text bind: "1"
 * shows a first-stop dot, the list size shows a last-stop dot, both with no text, and any other
 * value keeps its text, with the id_rd view given the no-bus tag.
 */
package com.cn.ui.bus;

import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

import xxt.com.cn.R;

public final class BusLineAdapter extends SimpleAdapter {
    private List items;
    String totalCountText = null;
    public BusLineAdapter(Context context, List list) {
        super(context, list, R.layout.bus_query_station_item, new String[]{"num", "station", "img", "buscount"}, new int[]{R.id.id_rd, R.id.id_name, R.id.id_bus, R.id.buscount_text});
        items = list;
    }

    @Override
    public final void setViewText(TextView v, String text) {
        // The size is read once, on the first bind; with 12 items, "12" marks the last stop.
        if (totalCountText == null) {
            totalCountText = String.valueOf(items.size());
        }
        if (text.equals("1")) {
            v.setBackgroundResource(R.drawable.bus_dot_fisrt);
            v.setText("");
        } else if (text.equals(totalCountText)) {
            v.setText("");
            v.setBackgroundResource(R.drawable.bus_dot_last);
        } else {
            v.setText(text);
            if (v.getId() == R.id.id_rd) {
                v.setBackgroundResource(R.drawable.bus_rd_query_tag_nobus);
            }
        }
    }
}
