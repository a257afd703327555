/*
 * Route planning form that picks a start and an end and hands their names and coordinates to
 * ParkingScheme. The end is preset from the "latit", "longi" and "name" intent extras. The start
 * and end are set through choice dialogs, a place search helper, or map picking, each handled by
 * callback objects that hold this activity. Coordinates are kept as strings in
 * startX/startY/endX/endY, with x as longitude and y as latitude. The flags pickingOnMap and
 * poiPicked decide what the back key does, and getRoute checks the text and coordinates before
 * launching.
 */
package com.cn.ui.park;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.MapPickListener;
import xxt.com.cn.basic.PoiSearchHelper;
import xxt.com.cn.ui.Logger;

public class ParkingRoute extends BasicMapActivity {
	AutoCompleteTextView startInput;
	EditText endInput;
    RelativeLayout mapContainer;
    
    PoiSearchHelper searchHelper;

    /**
     * Shared labels; the first one is also the first choice in both dialogs.
     */
    static String myLocationText = "我的位置";
    static String mapPointText = "地图上的点";

    
    String startX = "";
    String startY = "";
    String endX = "";
    String endY = "";
    
    /**
     * The two choices offered by startSelect and endSelect; both dialogs open with index 0
     * checked.
     */
    private static String[] choiceLabels = new String[]{myLocationText, "在地图上选点"};

    // 将以百万分之一度为单位的整数坐标转换为带小数点的字符串
    static String formatCoordinate(int value) {
        // The last six digits become the fraction: 121473701 gives "121.473701". A six-character
        // value gives ".xxxxxx", and a shorter one reads digits[-1] and throws.
        char[] digits = String.valueOf(value).toCharArray();
        char[] result = new char[digits.length + 1];
        for (int i = 0; i < result.length; i++) {
            // Positions after the dot take digits shifted by one, the dot slot holds '.', and
            // earlier positions copy the digits straight across.
            if (i > result.length - 7 && i < result.length) {
                result[i] = digits[i - 1];
            } else if (i == result.length - 7) {
                result[i] = '.';
            } else {
                result[i] = digits[i];
            }
        }
        return String.valueOf(result);
    }

    // 打开地点搜索框前清除起/终点的选择标记
    static void clearSelection(ParkingRoute route) {
        // Both start and end marks are cleared, and poiPicked is set so the back key closes the
        // search helper first.
        route.startPicked = false;
        route.endPicked = false;
        route.poiPicked = true;
    }

    /**
     * Refills suggestions from the stored place records, dropping any earlier entries.
     */
    protected final void loadCityMap() {
    	List poiList = PoiSearchHelper.loadPoiRecords();
    	this.suggestions.clear();
        Iterator iter = poiList.iterator();
        while (iter.hasNext()) {
            HashMap map = (HashMap) iter.next();
            this.suggestions.add(map);
        }
    }
    
    View.OnTouchListener startTouchListener = new RouteStartTouchListener(this);

    View.OnTouchListener endTouchListener = new RouteEndTouchListener(this);

    MapPickListener poiCallback = new RouteCoordCallback(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loc_route_psearch);
        initMap();
        mapPanel.clearOverlays();
        mapContainer = (RelativeLayout)super.findViewById(R.id.loc_route_map);
        startInput = (AutoCompleteTextView)super.findViewById(R.id.route_start_input);
        endInput = (EditText)super.findViewById(R.id.route_end_input);
        // Neither box takes focus, so taps go to the touch listeners set below instead of the
        // keyboard.
        startInput.setFocusable(false);
        endInput.setFocusable(false);
        // Latitude goes to endY and longitude to endX.
        this.endY = super.getIntentString("latit");
        this.endX = super.getIntentString("longi");
        this.placeName = super.getIntentString("name");
        endInput.setText(this.placeName);
        endInput.setSelection(endInput.length());
        searchHelper = new PoiSearchHelper(this, progressHelper);
        searchHelper.hide();
        searchHelper.setCallback(poiCallback);
        startInput.setOnTouchListener(startTouchListener);
        endInput.setOnTouchListener(endTouchListener);
        logger = new Logger("ParkingRouteLog");
    }

    private String placeName;

  

    boolean startChosen = false;
    boolean endChosen = false;
    boolean pickingOnMap = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled. Map picking without an open search is left first;
        // otherwise an open search is hidden; otherwise the activity finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(pickingOnMap && !poiPicked) {
                pickingOnMap = false;
                mapPanel.clearOverlays();
                 mapContainer.setVisibility(View.VISIBLE);
            } else if(!pickingOnMap && poiPicked) {
                poiPicked = false;
                searchHelper.hide();
            } else {
                this.finish();
            }
        }
        // Back is always reported as consumed, including repeats; other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * The choice is handled by RouteStartDialogListener; endSelect mirrors this for the end point.
     */
    public void startSelect(View view) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择");
        listDialog.setSingleChoiceItems(choiceLabels,0,new RouteStartDialogListener(this));
        listDialog.show();
    }

    public void endSelect(View view) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择");
        listDialog.setSingleChoiceItems(choiceLabels,0,new RouteEndDialogListener(this));
        listDialog.show();
    }

    /**
     * Swaps coordinates and text together so each name stays paired with its own point.
     */
    public void exchangeStation(View view) {
        String tempX = startX;
        String tempY = startY;
        startX = endX;
        startY = endY;
        endX = tempX;
        endY = tempY;
        String tempStart = startInput.getText().toString();
        String tempEnd = endInput.getText().toString();
        startInput.setText(tempEnd);
        startInput.setSelection(startInput.length());
        endInput.setText(tempStart);
        endInput.setSelection(endInput.length());
    }

    /**
     * The next map tap is delivered to RoutePointCallback.
     */
    protected final void startMapPicking() {
         mapPanel.infoController.startPicking(new RoutePointCallback(this));
    }

    boolean startPicked = false;
    boolean endPicked = false;
    List suggestions = new ArrayList();
    boolean poiPicked = false;

    /**
     * Empty text is checked before coordinates. A filled box whose point was never resolved still
     * has an empty x, which gives the "not found" messages. Only the x values decide those
     * branches.
     */
    public void getRoute(View view) {
    	if (startInput.getText().toString().trim().equals("")
                && endInput.getText().toString().trim().equals("")) {
            showTitledMessage("提示信息", "请输入起点和终点");
        } else if (startInput.getText().toString().trim().equals("")
                && !endInput.getText().toString().trim().equals("")) {
            showTitledMessage("提示信息", "请输入起点");
        } else if (!startInput.getText().toString().trim().equals("")
                && endInput.getText().toString().trim().equals("")) {
            showTitledMessage("提示信息", "请输入终点");
        } else if (!startX.equals("") && !endX.equals("")) {
            // The two points count as the same only when both x and y match, and the route is then
            // refused.
            if (!(startX.equals(endX) && startY.equals(endY))) {
            	// These extra keys are the ones ParkingScheme reads in its onCreate.
            	Intent intent = new Intent(this, ParkingScheme.class);
                intent.putExtra("start",startInput.getText().toString());
                intent.putExtra("end", endInput.getText().toString());
                intent.putExtra("startX", startX);
                intent.putExtra("startY", startY);
                intent.putExtra("endX", endX);
                intent.putExtra("endY", endY);
                startActivity(intent);
            } else {
            	showTitledMessage("提示信息", "起点和终点为同一地点，请重新输入起点或终点");
            }
        } else if (startX.equals("") && !endX.equals("")) {
        	showTitledMessage("提示信息", "查询无该起点，请重新输入起点");
        } else if (!startX.equals("") && endX.equals("") ) {
        	showTitledMessage("提示信息", "查询无该终点，请重新输入终点");
        } else if (startX.equals("") && endX.equals("")) {
        	showTitledMessage("提示信息", "查询无该起点和终点，请重新输入起点和终点");
        }
    }
    
}
