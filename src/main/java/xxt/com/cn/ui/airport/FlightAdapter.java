/*
 * Binds each flight's row map to a row view, where each key in columnKeys maps by index to a view
 * id in viewIds. getView inflates a row only when it gets no recycled view, and caches the found
 * child views in the row's tag. It fills text views with HTML-parsed text and image views with a
 * resource id, then tints rows in turn.
 */
package xxt.com.cn.ui.airport;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class FlightAdapter extends SimpleAdapter
{
    /**
     * Background colours, taken in turn by row position.
     */
    public static final int ROW_COLORS[] = {
        0x03000000, 0x300010ff
    };

    public FlightAdapter(Context context, List listdata, int listItem, String columns[], int widgets[])
    {
        super(context, listdata, listItem, columns, widgets);
        items = listdata;
        layoutResource = listItem;
        rowLayout = listItem;
        columnKeys = columns;
        viewIds = widgets;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        int layout = rowLayout;
        // Recycled rows reuse the View array in their tag, so every row must come from the same
        // layout and id list. Each inflated row does the id lookup only once.
        if (view == null)
        {
            view = inflater.inflate(layout, viewgroup, false);
            int scrapView[] = viewIds;
            int length = scrapView.length;
            View holder[] = new View[length];
            for (int c = 0; c < length; c++)
                holder[c] = view.findViewById(scrapView[c]);

            view.setTag(holder);
        }
        Map data = (Map)items.get(position);
        if (data != null)
        {
            SimpleAdapter.ViewBinder binder = viewBinder;
            View holders[] = (View[])view.getTag();
            String keys[] = columnKeys;
            int length = viewIds.length;
            for (int i = 0; i < length; i++)
            {
                View v = holders[i];
                // An id missing from the layout finds null, and that column is skipped.
                if (v == null)
                    continue;
                Object value = data.get(keys[i]);
                // A missing key shows as empty text.
                String text = value != null ? value.toString() : "";
                if (text == null)
                    text = "";
                boolean bound = false;
                if (binder != null)
                    bound = binder.setViewValue(v, value, text);
                if (bound)
                    continue;
                if (v instanceof TextView)
                {
                    ((TextView)v).setText(Html.fromHtml(text));
                    continue;
                }
                if (v instanceof ImageView)
                    setViewImage((ImageView)v, ((Integer)value).intValue());
            }

        }
        // With two colours, even positions get the first and odd the second: position 3 gives 3 %
        // 2 = 1.
        int colorPos = position % ROW_COLORS.length;
        view.setBackgroundColor(ROW_COLORS[colorPos]);
        return view;
    }

    @Override
    public final void setViewImage(ImageView v, int value)
    {
        v.setImageResource(value);
    }

    private List items;
    private int layoutResource;
    private SimpleAdapter.ViewBinder viewBinder;
    private int rowLayout;
    private String columnKeys[];
    private int viewIds[];
    private LayoutInflater inflater;
}
