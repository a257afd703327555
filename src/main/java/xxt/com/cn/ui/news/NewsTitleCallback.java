/*
 * When a title query finishes, empties the list on screen, takes the loader's items as the new
 * list and rebuilds the adapter, except in the 交委微博 category.
 */
package xxt.com.cn.ui.news;

import app.network.ResultCallback;

final class NewsTitleCallback implements ResultCallback {

    private final NewsTitle newsTitle;

    NewsTitleCallback(NewsTitle newsTitle) {
        this.newsTitle = newsTitle;
    }

    @Override
    public final void onFinish() {
    	if (!newsTitle.category.equals("交委微博")) {
            // The clear acts on the old list that the current adapter still holds, before the
            // reference is swapped.
            newsTitle.items.clear();
            if (newsTitle.adapter != null)
            	newsTitle.adapter.notifyDataSetChanged();

            newsTitle.items = newsTitle.loader.getItems();
            newsTitle.refreshList();
        }
    }
}
