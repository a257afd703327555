/*
 * Lists news titles for one category at a time. Each of the three category buttons clears the
 * current list, updates the label and button selection, and asks NewsTitleLoader for that
 * category. NewsTitleCallback then swaps in the loader's items and calls refreshList, which builds
 * a fresh SimpleAdapter, and NewsTitleItemClickListener opens a NewsDetail for a tapped row. The
 * category string is shared with both helpers, which skip the 交委微博 category.
 */
package xxt.com.cn.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.NewsTitleLoader;
import app.network.ResultCallback;

public class NewsTitle extends BasicActivity {
	private Button trafficButton, publicTransportButton, cityTravelButton;
	private TextView titleView;
	private ListView listView;
	/**
	 * Rebuilt on every refreshList and null until the first load finishes, hence the null checks
	 * before notifying it.
	 */
	SimpleAdapter adapter;
	
	/**
	 * Raw list of row maps; each load replaces the reference with the loader's list instead of
	 * copying into it.
	 */
	List items;
    private List contentItems;
    String category = "";
    NewsTitleLoader loader;
    private ResultCallback loadListener = new NewsTitleCallback(this);
    
    /**
     * The 交委微博 category binds the "content" key of contentItems to one view; every other category
     * binds four keys of items to the four title-row views.
     */
    @SuppressWarnings("unchecked")
    public final void refreshList() {
        if (category.equals("交委微博")) {
            String[] from = {"content"};
            int[] to = {R.id.content_weboItem};

            adapter = new SimpleAdapter(
            							this, 
            							(List<? extends Map<String, ?>>)contentItems, 
            							R.layout.traffic_weibo_item, 
            							from, 
            							to
            		  );
        } else {
            String[] from = {"showid", "title", "status", "time"};
            int[] to = {R.id.newsTitle, R.id.newsTitleName, R.id.newsTitleStatus, R.id.newsTitleTime};
            adapter = new SimpleAdapter(this, (List<? extends Map<String, ?>>)items, R.layout.news_title_item, from, to);
        }

        listView.setAdapter(adapter);
    }
    
    private void loadData() {
        if (loader.isBusy()) {
            showInfo("正在查询，请稍候...");
            return;
        }

        loader.queryByTitle(category);
        loader.execute(loadListener);
    }

    public void onClickCityTravel(View v) {
        // Clicking the category already shown does nothing, so the same data is not cleared and
        // reloaded.
        if (!category.equals("城际出行")) {
        	// Clearing the list the adapter holds and notifying empties the screen at once while
        	// the new query runs.
        	items.clear();
        	if (adapter != null)
            	adapter.notifyDataSetChanged();
            category = "城际出行";
            titleView.setText(category);
            
            trafficButton.setSelected(false);
            publicTransportButton.setSelected(false);

            loadData();
            cityTravelButton.setSelected(true);
        }
    }

    public void onClickPublicTransport(View v) {
        if (!category.equals("公共交通")) {
        	items.clear();
        	if (adapter != null)
            	adapter.notifyDataSetChanged();
            category = "公共交通";
            titleView.setText(category);
            
            trafficButton.setSelected(false);
            cityTravelButton.setSelected(false);

            publicTransportButton.setSelected(true);

            loadData();
        }
    }

    public void onClickTrafficNews(View v) {
        if (!category.equals("交通新闻")) {
        	items.clear();
        	if (adapter != null)
            	adapter.notifyDataSetChanged();
            category = "交通新闻";
            titleView.setText(category);
            
            publicTransportButton.setSelected(false);
            cityTravelButton.setSelected(false);
            
            trafficButton.setSelected(true);

            loadData();
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_title);
        
        items = new ArrayList();
        contentItems = new ArrayList();
        trafficButton = (Button)findViewById(R.id.newsTitleButtonJTXW);
        publicTransportButton = (Button)findViewById(R.id.newsTitleButtonGGJT);
        cityTravelButton = (Button)findViewById(R.id.newsTitleButtonCJCX);
        titleView = (TextView)findViewById(R.id.newsTitleLabel);
        listView = (ListView)findViewById(R.id.newsTitleList);
        // A cache color hint of 0 (transparent) keeps the list background visible while scrolling.
        listView.setCacheColorHint(0);
            
        /*设置列表的各项响应事件*/
        listView.setOnItemClickListener(new NewsTitleItemClickListener(this));

        /*加载信息数据*/
        trafficButton.requestFocus();
        // The loader must exist before onClickTrafficNews, which calls loadData.
        loader = new NewsTitleLoader(this);
        // category starts as "", so this first call passes its guard and loads 交通新闻 as the
        // default.
        onClickTrafficNews(null);
    }
}
