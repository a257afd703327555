/*
 * Parking search screen with two modes: search for lots by name, or search for lots around a point
 * within a radius. The point can be the GPS fix, a named place from the city list, or a point
 * picked on the map. onCreate restores the last name and place from preferences, wires the panels,
 * the radius seek bar, the place search helper and the map picker, and can show one lot passed in
 * as a "listItem" extra. Each search runs as a ParkQuery whose callback object holds this
 * activity. showStops renders rows in the list and showPoisOnMap renders poiList as map markers.
 * pointX/pointY (longitude/latitude strings) and the static searchRadius are shared by the search
 * paths, and a row tap opens ParkFavorDetial.
 */
package com.cn.ui.park;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.MapPickListener;
import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.basic.PoiSearchHelper;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;
import app.network.ParkQuery;
import app.network.ResultCallback;
import xxt.com.cn.ui.ConfirmDialog;

/**
 * Also the click listener for the result list, so onItemClick below receives row taps.
 */
public class Parking extends BasicMapActivity implements AdapterView.OnItemClickListener
{
    private RelativeLayout psearchPanel;
    RelativeLayout listPanel;
    private RelativeLayout nearPanel;
    private EditText parkNameInput;
    AutoCompleteTextView poiInput;
    RelativeLayout mapPanel;
    private ImageView toggleImage;
    private ListView listView;
    private SeekBar zoomBar;
    private Button nearButton;
    private Button psearchButton;
    PoiSearchHelper searchHelper;
    //查询中心点的坐标x,y
    String pointX = "", pointY = "";
     /**
      * True while full lots are shown; ChanggeState flips it and moves full lots out of, or back
      * into, the shown lists.
      */
     private boolean listMode = true;
    int selectedIndex;

    /**
     * Rows and markers hidden while listMode is false, kept here so the next toggle can put them
     * back.
     */
    List fullStops = new ArrayList();
    List removedPois = new ArrayList();

    /**
     * Place records keyed by their "name" value, used by nearBySearch to turn typed text into
     * coordinates.
     */
    private Hashtable cityPoiMap = new Hashtable();
    ListViewItem selectedItem = null;
    
    /**
     * Rebuilds cityPoiMap from the stored place records, replacing anything loaded before.
     */
    protected final void loadCityMap() {
        List poiList = PoiSearchHelper.loadPoiRecords();
        cityPoiMap.clear();
        Iterator iter = poiList.iterator();
        while (iter.hasNext()) {
            HashMap map = (HashMap) iter.next();
            // A later record with the same name overwrites the earlier one, and a record with no
            // name makes Hashtable throw because it rejects null keys.
            cityPoiMap.put((String) map.get("name"), map);
        }
    }
    
    View.OnTouchListener mapTouchListener = new ParkingSearchTouchListener(this);

    private MapPickListener searchCallback = new ParkPoiNameCallback(this);

    private ResultCallback searchResultCallback = new ParkListCallback(this);


   /**
    * Static, so a radius set here outlives a single activity instance; it is used both for the
    * query and for the circle drawn on the map.
    */
   static int searchRadius = 1000;
   /**
    * Centre of the last nearby search; showPoisOnMap centres the range circle on it.
    */
   NgeoPoint searchPoint;

   ConfirmDialog infoDialog;
   /**
    * Kept between calls so isBusy can stop a second query from starting while one is still
    * running.
    */
   ParkQuery stationQuery;
    @Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.loc_park);
           parkNameInput = (EditText)super.findViewById(R.id.park_psearch_input);
           nearButton = (Button)super.findViewById(R.id.nearby_query_button);
           psearchButton = (Button)super.findViewById(R.id.feed_list_button);
           poiInput = (AutoCompleteTextView)findViewById(R.id.return_input);
           psearchButton.setSelected(true);
           psearchButton.setFocusable(true);
           psearchButton.setTextColor(Color.WHITE);
           // Restores the name typed before the last name search, which parkingSearch saves.
           String ParkName = Prefs.getString("esurfingcom.cn.ui.park.ParkName");
           parkNameInput.setText(ParkName);
           parkNameInput.setSelection(parkNameInput.length());
           String ParkPoiName = Prefs.getString("esurfingcom.cn.ui.park.ParkPoiName");
			if (ParkPoiName != null && !ParkPoiName.equals("")) {
				// The regex splits only at the last two commas, so a place name that contains
				// commas survives: "A,B,121.4,31.2" gives ["A,B", "121.4", "31.2"]. The stored
				// value is expected in the form name,x,y.
				String[] tempParkPoiNameArr = ParkPoiName.split(",(?=[^,]*(,[^,]*)?$)");
				poiInput.setText(tempParkPoiNameArr[0]);
				poiInput.setSelection(poiInput.length());
			    // x holds longitude and y holds latitude throughout this class.
			    pointX = tempParkPoiNameArr[1];
			    pointY = tempParkPoiNameArr[2];
			} 
           initMap();
    	   super.mapPanel.rangeOverlay.reset();
    	   psearchPanel = (RelativeLayout)super.findViewById(R.id.route_psearch_panel);
           nearPanel = (RelativeLayout)super.findViewById(R.id.nearby_query_panel);
           mapPanel = (RelativeLayout)super.findViewById(R.id.loc_map_view);
           listPanel = (RelativeLayout)super.findViewById(R.id.list_view);
           psearchPanel.setVisibility(View.VISIBLE);
           super.mapPanel.rangeOverlay.reset();
           nearPanel.setVisibility(View.GONE);
           
           toggleImage = (ImageView)super.findViewById(R.id.toggle_image);
           
           zoomBar = (SeekBar)super.findViewById(R.id.seekBar1);
           // The listener gets this activity so seek bar moves can act on the radius and map.
           zoomBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));

           searchHelper = new PoiSearchHelper(this, progressHelper);
           searchHelper.hide();
           searchHelper.setCallback(searchCallback);
           // Not focusable, so a tap reaches mapTouchListener instead of opening the keyboard.
           poiInput.setFocusable(false);
           poiInput.setOnTouchListener(mapTouchListener);
           
           // Map taps from now on go to ParkingPointCallback, which receives this activity.
           super.mapPanel.infoController.startPicking(new ParkingPointCallback(this));
           
           super.hideKeyboard(this.parkNameInput.getWindowToken());
           
           // Starts on the nearby panel with markers and range circle cleared; the view argument
           // is not read.
           selectNear(null);
           //显示传入的停车场，并标注在地图上
           Intent intent = this.getIntent();
           if(intent!=null){
        	   // A ListViewItem passed by the caller; when present, that single lot is shown on
        	   // the map instead of waiting for a search.
        	   selectedItem = (ListViewItem) intent.getParcelableExtra("listItem");
               if(selectedItem!=null){
            	   poiInput.setText(selectedItem.getDisplayName());
            	   pointX = selectedItem.getLongitude();
            	   pointY = selectedItem.getLatitude();
                   // NgeoPoint takes latitude first, then longitude, the reverse of the
                   // pointX/pointY order.
                   NgeoPoint curSel = new NgeoPoint(Double.valueOf(selectedItem.getLatitude()),
   										   			Double.valueOf(selectedItem.getLongitude()));
                   MapPlace place = new MapPlace();
                   place.centerPoint = curSel;
                   // poiList is replaced by this one place, so any earlier results leave the map.
                   this.poiList.clear();
   			       this.poiList.add(place);
                   super.mapPanel.markerController.showItems(poiList, new ParkingFinishListener(this), 2);
                   if (this.poiList.size() > 0) {
                       super.mapPanel.rangeOverlay.setCenter(curSel);
                       super.mapPanel.rangeOverlay.setRadius(searchRadius);
                   }

            } 
           }
       }
    
    List poiList = new ArrayList();

    /**
     * Name search: runs only when validateSearchInput accepts the field, then clears old results
     * before querying.
     */
    public void parkingSearch(View view) {
        String ParkName;
        if (super.validateSearchInput(parkNameInput)) {
        	ParkName = parkNameInput.getText().toString().trim();
            // Saved so the next onCreate can restore it.
            Prefs.putString("esurfingcom.cn.ui.park.ParkName", ParkName);
            this.resetResults();
            // Results are already cleared here even when a running query blocks a new one and only
            // a wait message appears.
            if (stationQuery != null && stationQuery.isBusy()) {
                super.showMessage("正在查询中，请稍等...");
            } else {
                stationQuery = new ParkQuery(this);
                stationQuery.searchByName(ParkName);
                stationQuery.execute(this.searchResultCallback);
            }
        }
    }

    /**
     * Nearby search. Empty input means the current GPS fix; otherwise the text is looked up in
     * cityPoiMap.
     */
    public void nearBySearch(View view) {
        String poiName = poiInput.getText().toString().trim();
        if (poiName.equals("")) {
            // Fills the box with a label for the current position, so the next tap takes the other
            // branch.
            poiInput.setText("当前位置");
            this.resetResults();
            NgeoPoint current = GpsLocator.getLastPoint();
            // No fix yet: nothing is queried and the user is asked to wait.
            if (current == null) {
                super.showMessage("正在获取当前位置，请稍等...");
            } else {
                searchPoint = current;
                pointX = current.longitudeText();
                pointY = current.latitudeText();
                this.searchNearby();
            }
        } else {
            // An unknown name leaves pointX/pointY as they were, from preferences, the listItem
            // extra or an earlier pick.
            HashMap map = (HashMap) cityPoiMap.get(poiName);
            if (map != null) {
                pointX = (String) map.get("x");
                pointY = (String) map.get("y");
            }
            // Parses the coordinate strings; the latitude (pointY) goes first.
            searchPoint = new NgeoPoint(Double.valueOf(pointY).doubleValue(), Double.valueOf(pointX).doubleValue());
            this.searchNearby();
        }
    }
    
    /**
     * Shows the nearby panel and clears the markers and the range circle.
     */
    public void selectNear(View view) {
    	psearchPanel.setVisibility(View.GONE);
        super.mapPanel.rangeOverlay.reset();
        super.mapPanel.markerController.clearItems();
        nearPanel.setVisibility(View.VISIBLE);
        nearButton.setSelected(false);
        psearchButton.setSelected(true);
        psearchButton.setTextColor(Color.WHITE);
        nearButton.setTextColor(Color.BLACK);
        
    }
    
    /**
     * Shows the name-search panel and clears the markers; the range overlay is left as it is.
     */
    public void selectPsearch(View view) {
    	psearchPanel.setVisibility(View.VISIBLE);
        nearPanel.setVisibility(View.GONE);
        super.mapPanel.markerController.clearItems();
        nearButton.setSelected(true);
        psearchButton.setSelected(false);
        psearchButton.setTextColor(Color.BLACK);
        nearButton.setTextColor(Color.WHITE);
    }

    /**
     * Sends the point as "longitude,latitude", for example "121.4,31.2", with searchRadius.
     * Results go to nearbyCallback.
     */
    final void searchNearby() {
        if (stationQuery != null && stationQuery.isBusy()) {
            super.showMessage("正在查询中，请稍等...");
        } else {
            stationQuery = new ParkQuery(this);
        	stationQuery.searchByCoord(pointX+","+pointY,searchRadius);
            stationQuery.execute(this.nearbyCallback);
        }
    }

    ResultCallback nearbyCallback = new ParkQueryCallback(this);


    /**
     * Empties poiList, the list view and the markers, so a new search never mixes with old
     * results.
     */
    final void resetResults() {
        this.poiList.clear();
        this.showStops(new ArrayList());
        super.mapPanel.markerController.clearItems();
    }


    //用于在地图上显示查询停车场结果集
    final void showPoisOnMap() {
        // Draws every place in poiList; a marker tap goes to ParkingItemSelectCallback.
        super.mapPanel.markerController.showItems(this.poiList, new ParkingItemSelectCallback(this), 2);
        // The range circle is drawn only when at least one place is shown.
        if (this.poiList.size() > 0) {
            super.mapPanel.rangeOverlay.setCenter(this.searchPoint);
            super.mapPanel.rangeOverlay.setRadius(searchRadius);
        }
    }

    //询问是否查询选中位置周边的停车场
    void showNearbyConfirmDialog() {
        // The dialog is built once and then reused on each call; the positive button runs
        // ParkingSearchAction with this activity.
        if (infoDialog == null) {
            infoDialog = new ConfirmDialog(this, "提示信息", "是否查询选中位置的周边停车场？");
            infoDialog.setPositiveButton("确定", new ParkingSearchAction(this));
            infoDialog.setNegativeButton("取消", infoDialog.dismissListener);
        }
        infoDialog.show();
    }

    /**
     * Opens ParkFavorDetial with the item under the same "listItem" key that onCreate reads.
     */
    void openDetail(ListViewItem item) {
        Intent intent = new Intent();
        intent.putExtra("listItem", item);
        intent.setClass(this, ParkFavorDetial.class);
        startActivity(intent);
    }

    List stopList = new ArrayList();

    //用于在列表中显示查询停车场结果集
    void showStops(List stops) {
        SimpleAdapter routeAdapter = new SimpleAdapter(this, stops,
                R.layout.loc_park_list_item, new String[]{"parkStopName","parkStopSpaceLeft",},
                new int[]{R.id.park_list_item_title,R.id.park_list_item_left,});
        Drawable mainImage = getResources().getDrawable(R.drawable.common_list_selector);
        // The list view is looked up and set up once, on the first call only.
        if (listView == null) {
    		listView = (ListView)findViewById(R.id.list_view_full);
    		listView.setSelector(mainImage);
    		listView.setCacheColorHint(0x00000000);
    		listView.setOnItemClickListener(this);
        }
		listView.setAdapter(routeAdapter);
    }
    
    /**
     * Switches between showing all lots and hiding full ones, in both the list and the map.
     */
    public void ChanggeState(View view) {
		if (listMode) {
			toggleImage.setImageDrawable(getResources().getDrawable(R.drawable.locpark_toggle_off));
			listMode = false;
			if(stopList!=null && stopList.size()>0){
				for (int i = 0; i < stopList.size(); i++) {
	    				Map dataRow = (Map)stopList.get(i);
	    				String rowCnt = (String)dataRow.get("parkStopLeft");
	    				// A row counts as full when its "parkStopLeft" string is exactly "0".
	    				// Example: stopList [A "3", B "0", C "0"] gives fullStops [B, C] and
	    				// leaves [A].
	    				if(rowCnt.equals("0")){
	    					fullStops.add(dataRow);
	    				}
	                }
				stopList.removeAll(fullStops);
				this.showStops(this.stopList);
			}
			
			if (poiList != null && poiList.size() > 0) {
				// Each hidden row's name is compared with each marker's uid; a matching marker
				// moves to removedPois.
				for (int i = 0; i < fullStops.size(); i++) {
	                	for (int j = 0; j < poiList.size(); j ++) {
	                		String placeName = (String)((Map)fullStops.get(i)).get("parkStopName");
	                		String InplaceName = ((MapPlace) poiList.get(j)).uid;
	                		
	                		if (placeName.equals(InplaceName)) {
	                			removedPois.add((MapPlace) poiList.get(j));
	                			// j-- undoes the index step after the removal, so the element that
	                			// slid into slot j is still checked.
	                			poiList.remove(j--);
	                		}
	                	}
	                }
				// If every marker was removed, the map is cleared, because showPoisOnMap would
				// leave the old markers in place.
				if (poiList == null || poiList.size() == 0) {
					super.mapPanel.markerController.clearItems();
				} else {
					this.showPoisOnMap();
				}
			}

		} else {
			toggleImage.setImageDrawable(getResources().getDrawable(R.drawable.locpark_toggle_on));
			listMode = true;
			
			// Hidden rows are appended at the end, so after a round trip the full lots sit after
			// the others: [A] then [A, B, C].
			if (fullStops != null && fullStops.size() >0) {
				this.stopList.addAll(this.fullStops);
				this.fullStops.clear();
				this.showStops(this.stopList);
			} 
			
			if (removedPois != null && removedPois.size() > 0) {
				this.poiList.addAll(this.removedPois);
				this.removedPois.clear();
				this.showPoisOnMap();
			}
		}
	}
    
    /**
     * Swaps to the list panel by hiding the map panel; showMap below does the reverse.
     */
    public void ShowList(View view) {
    	mapPanel.setVisibility(View.GONE);
    	listPanel.setVisibility(View.VISIBLE);
	}
    
    public void showMap(View view) {
		mapPanel.setVisibility(View.VISIBLE);
		listPanel.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Builds the item from the adapter row at this position, not from stopList.
		selectedItem = createItem(position);
		// Selects the marker at the same index, which assumes the list rows and the markers share
		// one order.
		super.mapPanel.markerController.selectIndex(position);
		Intent intent = new Intent();
		intent.putExtra("listItem", selectedItem);
		intent.setClass(this, ParkFavorDetial.class);
		startActivity(intent);
	}
	
	/**
	 * Copies one adapter row's string values into a ListViewItem. The row must be a Map whose
	 * values are Strings, or the casts throw.
	 */
	ListViewItem createItem(int pos) {
		Map dataRow = (Map) listView.getAdapter().getItem(pos);
		ListViewItem item = new ListViewItem();
		item.setName((String) dataRow.get("parkStopName"));
		item.setSpacesLeft((String)(dataRow.get("parkStopLeft")));
		item.setAddress((String) dataRow.get("parkStopAddr"));
		item.setType((String) dataRow.get("parkStopType"));
		item.setFee((String)dataRow.get("parkStopFeeStandard"));
		item.setPhone((String)dataRow.get("parkStopTel"));
		item.setParkCode((String)dataRow.get("parkID"));
		// Latitude goes first, then longitude.
		item.setLocation((String)dataRow.get("parkStopLatitude"), (String)dataRow.get("parkStopLongitude"));
		return item;
	}
}
