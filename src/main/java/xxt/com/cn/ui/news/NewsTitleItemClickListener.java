/*
 * Opens the detail screen for a tapped news title, passing the row's id as the "id" extra; rows
 * are ignored in the 交委微博 category.
 */
package xxt.com.cn.ui.news;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class NewsTitleItemClickListener implements AdapterView.OnItemClickListener {
    private final NewsTitle newsTitle;

    NewsTitleItemClickListener(NewsTitle newsTitle) {
        this.newsTitle = newsTitle;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long which) {
        if (!newsTitle.category.equals("交委微博")){
            // position indexes items directly, so each row map must hold a non-null "id" whose
            // text NewsDetail can parse as an integer.
            Map map = (Map) newsTitle.items.get(position);
            String id = map.get("id").toString();
            newsTitle.openActivityWithExtra(NewsDetail.class, "id", id);
        }
    }
}
