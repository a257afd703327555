/*
 * Plans a bus trip between a start and an end point, each kept as an input-box name plus longitude
 * and latitude strings. Points come into onPointPicked from the POI search helper, and the
 * pickingStart or pickingEnd flag set beforehand decides which end they fill; each pick is saved
 * to Prefs so onCreate can restore it. getRoute checks both ends before passing them to
 * RealtimeBusTravel, and panelVisible lets Back step out one layer at a time.
 */
package com.cn.ui.bus;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import xxt.com.cn.basic.cache.Prefs;

public class BusTravel extends BasicMapActivity implements MapPickListener {

  /**
   * Whichever of pickingStart and pickingEnd is set receives the point; if both are set, both ends
   * get it.
   */
  @Override
  public final void onPointPicked(String name, String address, String longitude,
      String latitude) {
    if (pickingStart) {
      pickingStart = false;
      startEdit.setText(name);
      startEdit.setSelection(startEdit.length());
      startX = longitude;
      startY = latitude;
      // Stored as "name,longitude,latitude"; onCreate splits at the last two commas, so a name may
      // hold a comma, and reads indexes 0, 1 and 2 from this format.
      Prefs.putString("esurfingcom.cn.ui.bus.BusTransferA", new StringBuilder(
          String.valueOf(name)).append(",").append(startX).append(",")
          .append(startY).toString());
    }
    if (pickingEnd) {
      pickingEnd = false;
      endEdit.setText(name);
      endEdit.setSelection(endEdit.length());
      endX = longitude;
      endY = latitude;
      Prefs.putString("esurfingcom.cn.ui.bus.BusTransferB", new StringBuilder(
          String.valueOf(name)).append(",").append(endX).append(",").append(
          endY).toString());
    }
    // After any pick the search view closes, the route panel returns, the coordinates are shown,
    // and the point is added to the saved POI history that loadResults reads back.
    poiSearch.hide();
    showPanel();
    showInfo("坐标 " + longitude + "," + latitude);
    PoiSearchHelper.savePoi(name, address, longitude, latitude);
  }

  protected final void loadResults() {
    List list = PoiSearchHelper.loadPoiRecords();
    results.clear();
    // The adding happens in the loop's update clause, so the body is empty.
    for (Iterator iterator = list.iterator(); iterator.hasNext(); results
        .add((HashMap) iterator.next())) {
      ;
    }
  }

  protected final void registerMapPointListener() {
    // Map taps are then reported to MapPointListener, which is given this activity.
    mapPanel.infoController.startPicking(new MapPointListener(this));
  }

  static String myLocationLabel = "我的位置";

  static String mapPointLabel = "地图上的点";

  RelativeLayout routePanel;

  PoiSearchHelper poiSearch;

  EditText startEdit;

  EditText endEdit;

  /**
   * Longitude of the start; an empty string means no start is set, which getRoute checks.
   */
  String startX;

  String startY;

  String endX;

  String endY;

  List results;

  /**
   * Set before a pick to say which end it fills; onPointPicked clears it.
   */
  boolean pickingStart;

  boolean pickingEnd;

  boolean mapPickingStart;

  boolean mapPickingEnd;

  private String choices[] = { myLocationLabel, mapPointLabel };

  private View.OnTouchListener startTouchListener = new StartPointTouchListener(
      this);

  private View.OnTouchListener endTouchListener = new EndPointTouchListener(this);

  /**
   * True while the route panel shows; onKeyDown only finishes the page in that state.
   */
  boolean panelVisible;

  public BusTravel() {
    startX = "";
    startY = "";
    endX = "";
    endY = "";
    results = new ArrayList();
    pickingStart = false;
    pickingEnd = false;
    mapPickingStart = false;
    mapPickingEnd = false;
    panelVisible = true;
  }

  /**
   * 将以百万分之一度为单位的整数坐标转为带六位小数的字符串
   */
  static String formatCoordinate(int value) {
    // Worked example: 121473700 gives 9 digits and a 10-char result with the point at index 3, so
    // indexes 0-2 copy "121", index 3 takes '.', and indexes 4-9 copy digits 3-8, giving
    // "121.473700". Input needs at least six digits; a minus sign is copied like a digit.
    char[] digits = String.valueOf(value).toCharArray();
    char[] result = new char[digits.length + 1];
    for (int index = 0; index < result.length; index++) {
      if (index > result.length - 7 && index < result.length) {
        result[index] = digits[index - 1];
      } else if (index == result.length - 7) {
        result[index] = '.';
      } else {
        result[index] = digits[index];
      }
    }
    return String.valueOf(result);
  }

  static void markPickingStart(BusTravel travel) {
    travel.pickingStart = true;
  }

  static void hidePanel(BusTravel travel) {
    // Clearing panelVisible makes Back close the map panel or picker instead of leaving the page.
    travel.panelVisible = false;
    travel.routePanel.setVisibility(View.GONE);
  }

  static void markPickingEnd(BusTravel travel) {
    travel.pickingEnd = true;
  }

  public void endSelect(View v) {
    // Dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("请选择");

    // Set up Dialog and list
    builder.setSingleChoiceItems(choices, 0, new EndChoiceListener(this));
    // Item 0 is preselected; EndChoiceListener handles the choice for the end point.
    builder.show();
  }

  /**
   * Swaps the coordinates and the trimmed box texts together so each name stays with its point;
   * the saved Prefs entries are left as they were.
   */
  public void exchangeStation(View view) {
    String tempx = startX;
    String tempy = startY;
    startX = endX;
    startY = endY;
    endX = tempx;
    endY = tempy;
    String temp_start = startEdit.getText().toString().trim();
    String temp_end = endEdit.getText().toString().trim();
    startEdit.setText(temp_end);
    startEdit.setSelection(startEdit.length());
    endEdit.setText(temp_start);
    endEdit.setSelection(endEdit.length());
  }

  public void getRoute(View view) {
    // Only longitudes decide whether an end is set; a missing end is reported before the
    // same-place check.
    if (!startX.equals("") && endX.equals("")) {
      showTitledMessage("提示信息", "查询无该终点,请重新输入终点");
      return;
    }
    if (startX.equals("") && !endX.equals("")) {
      showTitledMessage("提示信息", "查询无该起点,请重新输入起点");
      return;
    }
    if (startX.equals("") && endX.equals("")) {
      showTitledMessage("提示信息", "查询无该起点和终点,请重新输入起点和终点");
      return;
    }
    // Start and end count as the same place when both their longitudes and latitudes match.
    if (startX.equals(endX) && startY.equals(endY)) {
      showTitledMessage("提示信息", "起点和终点为同一地点，请重新输入起点或终点");
      return;
    } else {
      // keys and values are parallel; the guard in the loop stops at the shorter one.
      String keys[] = { "start", "end", "startX", "startY", "endX", "endY" };
      String values[] = { startEdit.getText().toString(),
          endEdit.getText().toString(), startX, startY, endX, endY };
      Intent intent = new Intent(this, RealtimeBusTravel.class); // 创建Intent对象
      for (int j = 0; j < keys.length; j++) {
        if (j >= values.length) {
          break;
        }
        intent.putExtra(keys[j], values[j]);
      }
      startActivity(intent); // 启动Intent
      return;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bus_transfer);

    initMap();
    // The helper is made after initMap, hidden until searching, and reports picks to onPointPicked
    // through setCallback.
    poiSearch = new PoiSearchHelper(this, progressHelper);
    // 默认隐藏模式
    poiSearch.hide();
    poiSearch.setCallback(this);
    routePanel = (RelativeLayout) findViewById(R.id.panel_route);
    showPanel();
    mapPanel.hideAll();
    startEdit = (EditText) findViewById(R.id.start_inputbox);
    startEdit.setOnTouchListener(startTouchListener);
    endEdit = (EditText) findViewById(R.id.end_inputbox);
    endEdit.setOnTouchListener(endTouchListener);

    String lastStart = Prefs.getString("esurfingcom.cn.ui.bus.BusTransferA");
    if (lastStart != null && !lastStart.equals("")) {
      // The pattern matches a comma followed by at most one more comma, that is the last two:
      // "A,B,120.1,30.2" gives "A,B", "120.1" and "30.2".
      String[] location = lastStart.split(",(?=[^,]*(,[^,]*)?$)");
      startEdit.setText(location[0]);
      startEdit.setSelection(startEdit.length());
      startX = location[1];
      startY = location[2];
    }

    String lastEnd = Prefs.getString("esurfingcom.cn.ui.bus.BusTransferB");
    if (lastEnd != null && !lastEnd.equals("")) {
      String[] location = lastEnd.split(",(?=[^,]*(,[^,]*)?$)");
      endEdit.setText(location[0]);
      endEdit.setSelection(endEdit.length());
      endX = location[1];
      endY = location[2];
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps out one level: it leaves the page only when the route panel is showing, otherwise
    // it closes the open map panel or picker first. Back is reported as handled, other keys take
    // their usual course.
    if (keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0) {
      // 判断是否为第一层（无任何选择菜单打开）
      if (panelVisible) {
        // 关闭当前页面
        finish();
      } else if (mapPanel.isPanelVisible()) {
        mapPanel.hideAll();
        showPanel();
      } else if (poiSearch.isShown()) {
        poiSearch.hide();
        showPanel();
      }
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  /**
   * Same dialog as endSelect, with StartChoiceListener handling the choice for the start point.
   */
  public void startSelect(View view) {
    // Dialog
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("请选择");

    // Set up Dialog and list
    builder.setSingleChoiceItems(choices, 0, new StartChoiceListener(
        this));
    builder.show();
  }

  final void showPanel() {
    panelVisible = true;
    routePanel.setVisibility(View.VISIBLE);
  }

}
