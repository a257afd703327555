/*
 * Drives the traffic map screen: it owns the three tab layouts and icons, builds the road, nearby
 * and travel-route sub-controllers, and turns intents from other pages into map output. Each show
 * method reads a fixed set of bundle keys, builds NgeoPoint values with the y text first, and
 * hands them to the map panel or a sub-controller. Every tab switch clears all map overlays before
 * toggling visibility. Route drawing writes the static RouteData fields before parsing tracks into
 * routePoints.
 */
package com.cn.ui.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.MapPanel;
import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.basic.MessageDialog;
import xxt.com.cn.basic.cache.FavoriteDao;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.RouteData;
import xxt.com.cn.basic.RouteParser;

/**
 * 交通地图页面控制器
 * 管理地图视图切换、交通选项卡、图标状态和路线/POI展示
 */
public final class TrafficMapController {

	/**
	 * Shared with all three sub-controllers, so what they draw lives on the same panel that the
	 * tab methods clear.
	 */
	private MapPanel mapHost;
	private RelativeLayout mapLayout;
	private RelativeLayout pointLayout;
	private RelativeLayout routeLayout;
	private RoadPicker highlightTab;
	private PlacePicker nearbyTab;
	private TravelRouteController travelTab;
	private ImageView mapIcon;
	private ImageView pointIcon;
	private ImageView routeIcon;
	/**
	 * Filled only by showRouteTracks and drawn as one path.
	 */
	private List routePoints = new ArrayList();
	private Logger logger = new Logger("[TabMap]");
	/**
	 * Reused by every showHighlight call; each call overwrites the fields it sets.
	 */
	private MapPlace pageInfo = new MapPlace();



	/**
	 * Shows the route-search layout, which is the same view TravelRouteController uses as its
	 * routePanel.
	 */
	private void showSearchTab() {
		mapHost.clearOverlays();
		mapLayout.setVisibility(View.GONE);
		pointLayout.setVisibility(View.GONE);
		routeLayout.setVisibility(View.VISIBLE);
		mapIcon.setBackgroundResource(R.drawable.trafficmap_map_q);
		pointIcon.setBackgroundResource(R.drawable.trafficmap_near_b);
		routeIcon.setBackgroundResource(R.drawable.trafficmap_navi);
	}

	public TrafficMapController(Activity activity, MapPanel mapPanel, MessageDialog msgDialog, FavoriteDao favoriteDao) {
		this.mapHost = mapPanel;
		this.highlightTab = new RoadPicker(activity, this.mapHost, favoriteDao);
		this.nearbyTab = new PlacePicker(activity, this.mapHost, favoriteDao);
		this.travelTab = new TravelRouteController(activity, this.mapHost, msgDialog);
		this.mapLayout = (RelativeLayout) activity.findViewById(R.id.rl_map);
		this.pointLayout = (RelativeLayout) activity.findViewById(R.id.r2_map);
		this.routeLayout = (RelativeLayout) activity.findViewById(R.id.rl_search);
		this.mapIcon = (ImageView) activity.findViewById(R.id.idv_map);
		this.pointIcon = (ImageView) activity.findViewById(R.id.idv_cityservce);
		this.routeIcon = (ImageView) activity.findViewById(R.id.idv_poi);
		// These page-type strings are codes that switchTab also recognises.
		this.mapIcon.setOnClickListener(new TabIconClickListener(this, "1"));
		this.pointIcon.setOnClickListener(new TabIconClickListener(this, "2"));
		this.routeIcon.setOnClickListener(new TabIconClickListener(this, "4"));

	}

	public final void showMapTab() {
		mapHost.clearOverlays();
		mapLayout.setVisibility(View.VISIBLE);
		routeLayout.setVisibility(View.GONE);
		pointLayout.setVisibility(View.GONE);
		mapIcon.setBackgroundResource(R.drawable.trafficmap_map);
		pointIcon.setBackgroundResource(R.drawable.trafficmap_near_b);
		routeIcon.setBackgroundResource(R.drawable.trafficmap_navi_b);
	}

	/**
	 * Reads the bundle RankingResultListener builds: name, address and highlight become uid,
	 * description and title, while lx/ly and rx/ry are longitude and latitude texts. Example: lx
	 * "113.3" and ly "23.1" give fromStrings("23.1", "113.3").
	 */
	public final void showHighlight(Intent intent) {
		Bundle bundle = intent.getExtras();
		String uid = bundle.getString("name");
		String desc = bundle.getString("address");
		String title = bundle.getString("highlight");
		String fromX = bundle.getString("lx");
		String fromY = bundle.getString("ly");
		String toX = bundle.getString("rx");
		String toY = bundle.getString("ry");

		pageInfo.uid = uid;
		pageInfo.description = desc;
		pageInfo.title = title;
		pageInfo.fromPoint = NgeoPoint.fromStrings(fromY, fromX);
		pageInfo.toPoint = NgeoPoint.fromStrings(toY, toX);
		// The center is the start point, not a midpoint; zoomToSpan then frames both ends.
		pageInfo.centerPoint = pageInfo.fromPoint;

		logger.log("[highlight] " + pageInfo.toKey());
		mapHost.clearOverlays();
		mapHost.markerController.showItem(pageInfo, null, -1);
		mapHost.zoomController.zoomToSpan(pageInfo.fromPoint, pageInfo.toPoint);
		highlightTab.setRoad(pageInfo);
	}

	/**
	 * "4" and "5" both open search, and any unknown code falls back to the map tab.
	 */
	public final void switchTab(String pageType) {
		if(pageType.equals("1")) {
			showMapTab();
		}else if(pageType.equals("2")) {
			showPointTab();
		}else if(pageType.equals("4")) {
			showSearchTab();
		}else if(pageType.equals("5")) {
			showSearchTab();
		}else {
			showMapTab();
		}
	}

	public final void showPointTab() {
		mapHost.clearOverlays();
		mapLayout.setVisibility(View.GONE);
		routeLayout.setVisibility(View.GONE);
		pointLayout.setVisibility(View.VISIBLE);
		mapIcon.setBackgroundResource(R.drawable.trafficmap_map_q);
		pointIcon.setBackgroundResource(R.drawable.trafficmap_near);
		routeIcon.setBackgroundResource(R.drawable.trafficmap_navi_b);
	}

	public final void showNgeoPoint(Intent intent) {
		Bundle bundle = intent.getExtras();
		String uid = bundle.getString("name");
		String description = bundle.getString("address");
		// A missing address becomes an empty description.
		String desc = description == null ? new String() : description;
		String x = bundle.getString("x");
		String y = bundle.getString("y");

		MapPlace poi = new MapPlace();
		poi.uid = uid;
		poi.description = desc;
		poi.centerPoint = NgeoPoint.fromStrings(y, x);
		logger.log("[NgeoPoint]" + poi.toKey());
		nearbyTab.setPlace(poi);
		mapHost.markerController.showItem(poi, null, 0);
		// A single place is centered on the map, not span-zoomed as a highlighted road is.
		mapHost.zoomController.centerOn(poi.centerPoint);
	}

	/**
	 * Only passes the name and point to the travel tab; unlike showTravelRoute, it neither saves
	 * them nor searches.
	 */
	public final void showStartPoint(Intent intent) {
		Bundle bundle = intent.getExtras();
		String start = bundle.getString("name");
		String x = bundle.getString("x");
		String y = bundle.getString("y");
		NgeoPoint startPoint = NgeoPoint.fromStrings(y, x);
		logger.log("[NgeoPoint-Start]" + startPoint.toString());
		travelTab.setStartPoint(start, startPoint);
	}

	public final void showEndPoint(Intent intent) {
		Bundle bundle = intent.getExtras();
		String end = bundle.getString("name");
		String x = bundle.getString("x");
		String y = bundle.getString("y");
		NgeoPoint endPoint = NgeoPoint.fromStrings(y, x);
		logger.log("[NgeoPoint-End]" + endPoint.toString());
		travelTab.setEndPoint(end, endPoint);
	}

	/**
	 * Sets both endpoints and saves them under the keys searchRoute also uses, then searches.
	 * searchRoute saves them again from the edit fields.
	 */
	public final void showTravelRoute(Intent intent) {
		Bundle bundle = intent.getExtras();
		String start = bundle.getString("start");
		String sX = bundle.getString("startX");
		String sY = bundle.getString("startY");
		NgeoPoint startPoint = NgeoPoint.fromStrings(sY, sX);
		travelTab.setStartPoint(start, startPoint);
		// Stored as "name,x,y". The TravelRouteController constructor reads the last two fields as
		// x and y, so a comma in the name stays in the name.
		Prefs.putString("esurfingcom.cn.ui.travel.TravelA", new StringBuilder(String.valueOf(start)).append(",").append(startPoint.joinLngLatText(",")).toString());
		String end = bundle.getString("end");
		String eX = bundle.getString("endX");
		String eY = bundle.getString("endY");
		NgeoPoint endPoint = NgeoPoint.fromStrings(eY, eX);
		travelTab.setEndPoint(end, endPoint);
		Prefs.putString("esurfingcom.cn.ui.travel.TravelB", new StringBuilder(String.valueOf(end)).append(",").append(endPoint.joinLngLatText(",")).toString());
		travelTab.searchRoute();
	}

	public final void showRouteTracks(Intent intent) {
    	// Hides the route form so the drawn path is visible.
    	travelTab.routePanel.setVisibility(View.GONE);
		Bundle bundle = intent.getExtras();
		int index = bundle.getInt("index");
		String type = bundle.getString("type");
		String[] listTrack = bundle.getStringArray("listTrack");
		// Cleared first so only this intent's tracks are drawn.
		routePoints.clear();
		// RouteData fields are static, so these values stay set after this call returns.
		RouteData.routeIndex = index;
		RouteData.routeMode = 1;
		RouteData.encryptData = listTrack;
		if(RouteData.routeMode == 1 && (RouteData.encryptData == null || RouteData.encryptData.length <= 0)) {
			Logger.print("illegal routeEncryptData param!!");
			Logger.print((new StringBuilder("routeEncryptData is Null? ")).append(RouteData.encryptData == null).toString());
			Logger.print((new StringBuilder("routeEncryptData length?")).append(RouteData.encryptData.length).toString());
		}
		// Type "tp", sent by TravelDetailItemClickListener, holds encoded tracks that RouteParser
		// decodes. The points of every entry are appended to one list.
		if(type.equals("tp")) {
			for(int i = 0; i < RouteData.encryptData.length; ++i) {
				List extParsedRoute = RouteParser.parse(RouteData.encryptData[i]);
				routePoints.addAll(extParsedRoute);
			}
		}else {
			// Other types hold text segments separated by "&", each "x,y;x,y" giving a start and
			// an end. Example: "1,2;3,4&3,4;5,6" adds (1,2) and (3,4) from the starts, then (5,6)
			// as the last end, so shared joints appear once.
			for(int i = 0; i <  RouteData.encryptData.length; i++) {
				try {
					String routeStr = RouteData.encryptData[i];
					String[] extGps = routeStr.split("&");
					for(String gps : extGps) {
						try {
							gps = gps.split(";")[0];
							String[] str = gps.split(",");
							NgeoPoint point = NgeoPoint.fromStrings(str[1], str[0]);
							routePoints.add(point);
						}catch(Exception e) {
							// A malformed segment is logged and skipped, and the remaining
							// segments of the entry still parse.
							logger.logError("数据解析异常", e);
						}
					}
					// 最后一段的终点
					String lastSegment = extGps[(extGps.length - 1)];
					lastSegment = lastSegment.split(";")[1];
					String[] endCoords = lastSegment.split(",");
					NgeoPoint point = NgeoPoint.fromStrings(endCoords[1], endCoords[0]);
					routePoints.add(point);
				}catch(Exception e) {
					// A failure here drops only the rest of this entry; points already added stay,
					// and later entries are still read.
					logger.logError("数据解析异常", e);
				}
			}
		}
		// All entries are drawn as one path, even when several tracks were passed.
		mapHost.pathController.showPath(routePoints);
	}

}
