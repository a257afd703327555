/*
 * Holds the travel-route form: start and end fields, their points, the option dialogs and the
 * search. Helper listeners in this package read and write its package-private fields directly.
 * Option listeners set a point or a picking flag. MapPointPickListener stores a picked point and
 * posts text updates through handler. RouteResultListener reads the two routes searchRoute
 * requested. Endpoints are saved in Prefs under two keys as "name,x,y" and restored by the
 * constructor.
 */
package com.cn.ui.traffic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xxt.com.cn.R;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.basic.MapPanel;
import xxt.com.cn.basic.MessageDialog;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.map.NgeoPoint;
import app.network.ResultCallback;
import app.network.RouteQuery;
import xxt.com.cn.route.RouteSummary;
import xxt.com.cn.ui.ChoiceDialog;
import xxt.com.cn.ui.FavoriteCallback;

public final class TravelRouteController {
	/**
	 * Created on the first valid search and reused after that; RouteResultListener reads both
	 * routes from it.
	 */
	RouteQuery routeSearcher;
	public EditText startEdit;
	public EditText endEdit;
	public RelativeLayout routePanel;
	/**
	 * The hosting activity, cast; it backs the route query and shows the no-route message.
	 */
	DialogHost routeHost;
	RouteSummary routeOne;
	RouteSummary routeTwo;
	Context context;
	/**
	 * Starts true, and RouteOptionOneClickListener sets it false. Its value goes to the detail
	 * page as "flag".
	 */
	boolean shortestTime = true;
	MapPanel mapHost;
	private MessageDialog messageDialog;
	private ImageView swapButton;
	private ImageView startChoiceButton;
	private ImageView endChoiceButton;
	ImageView shortestTimeIcon;
	ImageView shortestDistanceIcon;
	private ImageView searchButton;
	ChoiceDialog endPlaceSelector;
	ChoiceDialog startPlaceSelector;
	/**
	 * Shared option titles: option listeners match index 0 and index 1, and treat any other title
	 * as favorites.
	 */
	static String[] placeLabels = (new String[] { "我的位置", "在地图上选点", "我的收藏" });
	private View.OnTouchListener startTouchListener = new StartPlaceTouchListener(this);
	private View.OnTouchListener endTouchListener = new EndPlaceTouchListener(this);
	/**
	 * Created along with the controller, so posted runnables run on the looper of the thread that
	 * built it.
	 */
	Handler handler = new Handler();
	public boolean startedFlag = false;
	/**
	 * Set by an option listener before picking starts and cleared by MapPointPickListener when a
	 * point arrives. These flags decide whether the point becomes the start or the end.
	 */
	boolean pickingStart = false;
	boolean pickingEnd = false;
	/**
	 * Null until restored, picked or set; searchRoute refuses to search while either is null.
	 */
	NgeoPoint startPoint;
	NgeoPoint endPoint;
	private ResultCallback routeCallback = new RouteResultListener(this);
	FavoriteCallback startOptionListener = new StartOptionListener(this);
	FavoriteCallback endOptionListener = new EndOptionListener(this);
	private View.OnClickListener swapListener = new SwapFieldsClickListener(this);
	private View.OnClickListener startChoiceListener = new ShowPlaceChoiceClickListener(this);
	private View.OnClickListener endChoiceListener = new ShowRoadChoiceClickListener(this);
	private View.OnClickListener shortestTimeListener = new ToggleIconClickListener(this);
	private View.OnClickListener shortestDistanceListener = new RouteOptionOneClickListener(this);
	private View.OnClickListener searchListener = new SearchRouteClickListener(this);
	Activity activity;

	/**
	 * The activity must also implement DialogHost. The edit fields are not focusable, so a touch
	 * opens the editor instead of the keyboard. The last saved endpoints are restored in
	 * "name,x,y" form, split at the last two commas, so a name may hold a comma.
	 */
	public TravelRouteController(Activity activity, MapPanel mapPanel, MessageDialog msgDialog) {
		this.context = activity;
		this.mapHost = mapPanel;
		this.messageDialog = msgDialog;
		this.activity = activity;
		this.routeHost = (DialogHost) activity;
		mapHost.hideAll();
		routePanel = (RelativeLayout) activity.findViewById(R.id.rl_search);
		startEdit = (EditText) activity.findViewById(R.id.et_start);
		startEdit.setFocusable(false);
		startEdit.setOnTouchListener(startTouchListener);
		endEdit = (EditText) activity.findViewById(R.id.et_end);
		endEdit.setFocusable(false);
		endEdit.setOnTouchListener(endTouchListener);
		swapButton = ((ImageView) activity.findViewById(R.id.idv_reverse));
		swapButton.setOnClickListener(swapListener);
		startChoiceButton = ((ImageView) activity.findViewById(R.id.idv_star));
		startChoiceButton.setOnClickListener(startChoiceListener);
		endChoiceButton = ((ImageView) activity.findViewById(R.id.idv_switch));
		endChoiceButton.setOnClickListener(endChoiceListener);
		shortestTimeIcon = ((ImageView) activity.findViewById(R.id.idv_star_s));
		shortestTimeIcon.setOnClickListener(shortestTimeListener);
		shortestDistanceIcon = ((ImageView) activity.findViewById(R.id.idv_star_end));
		shortestDistanceIcon.setOnClickListener(shortestDistanceListener);
		searchButton = ((ImageView) activity.findViewById(R.id.idv_search));
		searchButton.setOnClickListener(searchListener);
		String lastSearch = Prefs.getString("esurfingcom.cn.ui.travel.TravelA");
		if(!lastSearch.equals("")) {
			// The regex splits only at the last two commas. Example: "A,B,113.1,23.2" gives "A,B",
			// "113.1", "23.2".
			String sA[] = lastSearch.split(",(?=[^,]*(,[^,]*)?$)");
			startEdit.setText(sA[0]);
			startEdit.setSelection(sA[0].length());
			// fromStrings takes the y text before the x text, so index 2 goes first.
			startPoint = NgeoPoint.fromStrings(sA[2], sA[1]);
		}
		lastSearch = Prefs.getString("esurfingcom.cn.ui.travel.TravelB");
		if(!lastSearch.equals("")) {
			String sY[] = lastSearch.split(",(?=[^,]*(,[^,]*)?$)");
			endEdit.setText(sY[0]);
			endEdit.setSelection(sY[0].length());
			endPoint = NgeoPoint.fromStrings(sY[2], sY[1]);
		}
	}

	public final void searchRoute() {
		// Checks run in the order end, start, then same location, so with both points missing only
		// the destination prompt shows.
		if (null == endPoint) {
			messageDialog.showShortToast("请输入目的地");
		} else if (null == startPoint) {
			messageDialog.showShortToast("请输入起始地");
		} else if (startPoint.sameLocation(endPoint)) {
			messageDialog.showShortToast("起始地和目的地相同，请重新输入");
		} else {
			if (routeSearcher == null) {
				routeSearcher = new RouteQuery(routeHost);
			}
			String sA = startEdit.getText().toString();
			String sY = endEdit.getText().toString();
			// Saved before the query is sent, so these fields are restored on the next start even
			// if the search finds nothing.
			Prefs.putString("esurfingcom.cn.ui.travel.TravelA", new StringBuilder(String.valueOf(sA)).append(",")
					.append(startPoint.joinLngLatText(",")).toString());
			Prefs.putString("esurfingcom.cn.ui.travel.TravelB", new StringBuilder(String.valueOf(sY)).append(",")
					.append(endPoint.joinLngLatText(",")).toString());
			// Parameters must be set before execute. The callback is RouteResultListener, which
			// reads the results.
			routeSearcher.queryRoute(startPoint.joinLngLatText(","), endPoint.joinLngLatText(","));
			routeSearcher.execute(routeCallback);
		}
	}

	public final void setStartPoint(String _string, NgeoPoint startPoint) {
		// Callers are TrafficMapController's result handlers, which pass a name and a point built
		// from returned extras.
		startEdit.setText(_string);
		startEdit.setSelection(_string.length());
		this.startPoint = startPoint;
	}

	public final void setEndPoint(String _string, NgeoPoint endPoint) {
		endEdit.setText(_string);
		endEdit.setSelection(_string.length());
	    this.endPoint = endPoint;
	}
	
    /**
     * 进入地图选点模式
     */
    protected final void startPointPicking() {
		// Hides the form while picking; the text updaters posted after a pick make it visible
		// again. Callers set a picking flag before calling this.
		routePanel.setVisibility(View.GONE);
		mapHost.infoController.startPicking(new MapPointPickListener(this));
    }
}
