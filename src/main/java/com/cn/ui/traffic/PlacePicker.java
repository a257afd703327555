/*
 * Binds the place row of a traffic screen to a MapPanel, a FavoriteDao and saved preferences. The
 * row is a non-focusable input box plus refresh, favorite and menu buttons, and the constructor
 * wires each one to a small listener class that calls back into this object's package-visible
 * fields. The constructor also restores the last place that setPlace saved in Prefs. refreshPlace
 * marks the current place on the map, using the last GPS point when the input is empty or ends
 * with the my-location label, and setPlace replaces and persists the place. Each path ends by
 * choosing the favorite icon from favoriteDb.exists.
 */
package com.cn.ui.traffic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import xxt.com.cn.R;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.basic.MapPanel;
import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.basic.OnIndexChangedListener;
import xxt.com.cn.basic.cache.FavoriteDao;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.ChoiceDialog;
import xxt.com.cn.ui.FavoriteCallback;

public final class PlacePicker {
	private View.OnTouchListener touchListener = new PlaceEditTouchListener(this);

	public boolean locating = false;
	protected Handler handler = new Handler();
	/**
	 * Starts as an empty MapPlace, so the favorite check in the constructor has an object even
	 * when nothing is restored.
	 */
	MapPlace place = new MapPlace();

	/**
	 * This is the hosting activity cast to DialogHost; messages from this class and its listeners
	 * go through it.
	 */
	DialogHost listener;

	MapPanel placeHost;
	public AutoCompleteTextView placeInput;
	Context context;
	Activity activity;
	FavoriteCallback placeCallback = new FavoritePlaceCallback(this);

	OnIndexChangedListener placeChangeCallback = new NoOpPlaceCallback(this);
	/**
	 * Index 0 is also the text refreshPlace compares against to switch to the GPS position, so
	 * reordering this array changes that behavior.
	 */
	String[] places = { "我的位置", "我的收藏" };

	FavoriteDao favoriteDb;

	/* 菜单按钮、刷新按钮 */
	/*
	 * 菜单按钮：菜单功能包含两个子选项，分别是我的位置和我的收藏 刷新按钮：根据地点输入框的内容，重新在地图上查找并标记该地点
	 */
	private ImageView menuButton, refreshButton, favoriteButton;
	private View.OnClickListener menuClickListener = new PlaceMenuClickListener(this);

	ChoiceDialog menuDialog;

	private View.OnClickListener refreshClickListener = new RefreshPlaceClickListener(this);

	/* 收藏按钮 */
	/*
	 * 收藏地点
	 */
	private View.OnClickListener favoriteClickListener = new FavoriteClickListener(this);

	public PlacePicker(Activity activity, MapPanel mapPanel, FavoriteDao favoriteDao) {
		// The cast throws ClassCastException if the activity does not implement DialogHost.
		listener = (DialogHost) activity;
		this.context = activity;
		this.activity = activity;
		favoriteDb = favoriteDao;

		this.placeHost = mapPanel;

		/* 地点信息的编辑器控件，功能设置 */
		placeInput = (AutoCompleteTextView) activity.findViewById(R.id.placeInput);
		// The box cannot take focus; touches reach PlaceEditTouchListener, which opens the editor
		// screen.
		placeInput.setFocusable(false);
		placeInput.setOnTouchListener(touchListener);

		/* 绑定地点刷新按钮 */
		refreshButton = (ImageView) activity.findViewById(R.id.placeRefresh);
		refreshButton.setOnClickListener(refreshClickListener);

		/* 绑定地点收藏按钮 */
		favoriteButton = (ImageView) activity.findViewById(R.id.placeFavorite);
		favoriteButton.setOnClickListener(favoriteClickListener);

		/* 绑定地点菜单按钮，如我的收藏、我的位置等 */
		menuButton = (ImageView) activity.findViewById(R.id.placeOpenMenu);
		menuButton.setOnClickListener(menuClickListener);

		String str = Prefs.getString("esurfingcom.cn.ui.traffic.PlaceName");
		// A saved value is split at its last three commas, so a name may hold a comma; fewer than
		// 4 parts leave place empty.
		if (!str.equals("")) {
			String[] pathInfo = str.split(",(?=[^,]*(,[^,]*){0,2}$)");
			// For example, "A,B,Park,1.5,2.5" splits into "A,B", "Park", "1.5" and "2.5", which is
			// four parts, so all of them are restored.
			if (pathInfo.length == 4) {
				placeInput.setText(pathInfo[0]);
				placeInput.setSelection(pathInfo[0].length());

				place.uid = pathInfo[0];
				place.description = pathInfo[1];
				// Parts 3 and 2 are passed in reverse order, matching the order joinLngLatText
				// wrote them in setPlace.
				place.centerPoint = NgeoPoint.fromStrings(pathInfo[3], pathInfo[2]);
			}
		}
		ImageView localImageView = (ImageView) this.activity.findViewById(R.id.placeFavorite);
		// A result of exactly 1 selects hover_d; any other result selects hover_s.
		if (1 == favoriteDb.exists(21, place.uid))
			localImageView.setImageResource(R.drawable.hover_d);
		else
			localImageView.setImageResource(R.drawable.hover_s);
	}

	// 根据地点输入框的内容，在地图上标记该地点并刷新收藏按钮状态
	static void refreshPlace(PlacePicker picker) {
		String str = picker.placeInput.getText().toString();
		// An empty box is filled with the my-location label, which then takes the GPS branch
		// below.
		if (str.equals("")) {
			picker.placeInput.setText(picker.places[0]);
			picker.placeInput.setSelection(picker.places[0].length());
			str = picker.places[0];
		}
		// The check uses endsWith rather than equals, so any text ending with the label also uses
		// the GPS point.
		if (str.endsWith(picker.places[0])) {
			NgeoPoint localNgeoPoint = GpsLocator.getLastPoint();
			// Without a last GPS fix the method returns early, leaving the map and the favorite
			// icon untouched.
			if (localNgeoPoint == null) {
				picker.listener.showInfo("正在获取当前位置，请稍等");
				return;
			}
			picker.place = new MapPlace();
			picker.place.uid = picker.places[0];
			picker.place.centerPoint = localNgeoPoint;
		} else if (picker.place == null) {
			picker.listener.showInfo("请输入");
		}
		// A place without a center point is not drawn, but the favorite icon below is still
		// refreshed.
		if ((picker.place != null)
				&& (picker.place.centerPoint != null)) {
			// The place is shown as marker index 0 with the no-op callback, and the map is then
			// centered on the same point.
			picker.placeHost.markerController.showItem(picker.place,
					picker.placeChangeCallback, 0);
			picker.placeHost.zoomController.centerOn(picker.place.centerPoint);
		}

		ImageView imageView = (ImageView) picker.activity
				.findViewById(R.id.placeFavorite);
		if (1 == picker.favoriteDb.exists(21, picker.place.uid))
			imageView.setImageResource(R.drawable.hover_d);
		else
			imageView.setImageResource(R.drawable.hover_s);
	}

	/**
	 * Replaces the current place, shows its uid with the cursor at the end, saves it for the
	 * constructor to restore, and updates the favorite icon. place, its uid and its centerPoint
	 * must all be non-null.
	 */
	public final void setPlace(MapPlace place) {
		this.place = place;
		placeInput.setText(place.uid);
		placeInput.setSelection(place.uid.length());
		// Stored as "uid,description,coords"; the constructor splits it at the last three commas,
		// so a comma inside uid stays in uid.
		Prefs.putString("esurfingcom.cn.ui.traffic.PlaceName",
				place.uid + "," + place.description + "," + place.centerPoint.joinLngLatText(","));
		ImageView icon = (ImageView) this.activity.findViewById(R.id.placeFavorite);
		if (1 == favoriteDb.exists(21, this.place.uid))
			icon.setImageResource(R.drawable.hover_d);
		else
			icon.setImageResource(R.drawable.hover_s);
	}
}
