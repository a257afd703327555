package com.cn.ui.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicTabActivity;

/**
 * A tab host with a single line-search tab. Both the tab indicator and the tab widget are hidden,
 * so only the content shows.
 */
public class TabMainBus extends BasicTabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        TabHost.TabSpec lineSpec = tabHost.newTabSpec("线路查询");
        View view1 = LayoutInflater.from(this).inflate((int) R.layout.search_tab, null);
        ((ImageView) view1.findViewById(R.id.iv_1)).setImageResource(R.drawable.search);
        lineSpec.setIndicator(view1);
        lineSpec.setContent(new Intent(this, BusLine.class));
        tabHost.addTab(lineSpec);
        // 8 is View.GONE.
        getTabHost().getTabWidget().getChildAt(0).setVisibility(8);
        getTabHost().getTabWidget().setVisibility(8);
    }
}
