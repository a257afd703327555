/*
 * Adds three tabs, for BusLine, BusStation and BusTravel in that order, each with its own
 * indicator inflated from search_tab whose iv_1 image is set per tab.
 */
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
 * A tab host with the line-search, station-search and transfer-search tabs.
 */
public class TabMainBus extends BasicTabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        // The tag names the tab inside the TabHost; the first tab added is the one shown on start.
        TabHost.TabSpec lineSpec = tabHost.newTabSpec("线路查询");
        // Inflated with no parent because the TabHost attaches the indicator itself, and each tab
        // needs a fresh view since a view can have only one parent.
        View view1 = LayoutInflater.from(this).inflate(R.layout.search_tab, null);
        ((ImageView) view1.findViewById(R.id.iv_1)).setImageResource(R.drawable.search);
        lineSpec.setIndicator(view1);
        // Content is an Intent, so each tab runs as its own activity inside this host.
        lineSpec.setContent(new Intent(this, BusLine.class));
        tabHost.addTab(lineSpec);
        TabHost.TabSpec stationSpec = tabHost.newTabSpec("站点查询");
        View view2 = LayoutInflater.from(this).inflate(R.layout.search_tab, null);
        ((ImageView) view2.findViewById(R.id.iv_1)).setImageResource(R.drawable.icon_station);
        stationSpec.setIndicator(view2);
        stationSpec.setContent(new Intent(this, BusStation.class));
        tabHost.addTab(stationSpec);
        TabHost.TabSpec travelSpec = tabHost.newTabSpec("换乘查询");
        View view3 = LayoutInflater.from(this).inflate(R.layout.search_tab, null);
        ((ImageView) view3.findViewById(R.id.iv_1)).setImageResource(R.drawable.icon_transfer);
        travelSpec.setIndicator(view3);
        travelSpec.setContent(new Intent(this, BusTravel.class));
        tabHost.addTab(travelSpec);
    }
}
