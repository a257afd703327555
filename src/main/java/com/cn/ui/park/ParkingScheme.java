/*
 * Route choice screen: it shows the start and end names and starts one RouteQuery between the two
 * coordinate pairs passed by ParkingRoute. The query reports to ParkingSchemeCallback, which holds
 * this activity. disDetail and timeDetail send distanceRoute or timeRoute to ParkingDetail using
 * the extra keys it reads.
 */
package com.cn.ui.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.ResultCallback;
import app.network.RouteQuery;
import xxt.com.cn.route.RouteSummary;

public class ParkingScheme extends BasicActivity {

	private TextView startLabel;

	private TextView endLabel;

	TextView distanceText;

	TextView timeText;

	/**
	 * Summaries used by disDetail and timeDetail. Each must be set before its detail button is
	 * pressed, or that method dereferences null.
	 */
	RouteSummary distanceRoute;

	RouteSummary timeRoute;

	RouteQuery routeQuery;
	
	ResultCallback resultCallback = new ParkingSchemeCallback(this);
	
	private String startName;

	private String endName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_select_scheme);

		// 找到界面的起点和终点文本框
		startLabel = (TextView) super.findViewById(R.id.park_route_start);
		endLabel = (TextView) super.findViewById(R.id.park_route_end);

		distanceText = (TextView) super.findViewById(R.id.park_distance_summary);
		timeText = (TextView) super.findViewById(R.id.park_time_summary);

		// 得到intent中的起点和终点信息
		startName = (String) getIntent().getSerializableExtra("start");
		endName = (String) getIntent().getSerializableExtra("end");
		String startx = (String) getIntent().getSerializableExtra("startX");
		String starty = (String) getIntent().getSerializableExtra("startY");
		String endx = (String) getIntent().getSerializableExtra("endX");
		String endy = (String) getIntent().getSerializableExtra("endY");
		// 将起点和终点设置到文本框
		startLabel.setText(startName);
		endLabel.setText(endName);

		// A new query object is made per screen, and each point is sent as "x,y", for example
		// "121.4,31.2".
		routeQuery = new RouteQuery(this);
		if (routeQuery.isBusy()) {
			showMessage("正在查询中，请稍等...");
		} else {
			// 进行查询
			routeQuery.queryRoute(startx + "," + starty, endx + "," + endy);
			routeQuery.execute(resultCallback);
		}
	}
	
	/**
	 * The keys here match those read in ParkingDetail.onCreate; timeDetail sends the same keys
	 * from timeRoute.
	 */
	public void disDetail(View view) {
		Intent intent = new Intent(this, ParkingDetail.class);
		intent.putExtra("start", startName);
		intent.putExtra("end", endName);
		intent.putExtra("dis", distanceRoute.getDetailText());
		intent.putExtra("route", distanceRoute.getOrigin());
		intent.putStringArrayListExtra("depictList", distanceRoute.getNames());
		intent.putStringArrayListExtra("lenList", distanceRoute.getDistances());
		intent.putStringArrayListExtra("roadIDsList", distanceRoute.getLines());
		startActivity(intent);
	}

    public void timeDetail(View view) {
        Intent intent = new Intent(this, ParkingDetail.class);
        intent.putExtra("start",startName);
        intent.putExtra("end", endName);
        intent.putExtra("dis", timeRoute.getDetailText());
        intent.putExtra("route", timeRoute.getOrigin());
        intent.putStringArrayListExtra("depictList", timeRoute.getNames());
        intent.putStringArrayListExtra("lenList", timeRoute.getDistances());
        intent.putStringArrayListExtra("roadIDsList", timeRoute.getLines());
        startActivity(intent);
    }
}
