/*
 * Shows one bus line's stops for its up and down directions, with live per-stop bus counts and a
 * map of the stops. onCreate reads the line name and direction from the Intent, builds the views,
 * then runs a RealtimeLineQuery by route name with lineCallback; fillUpLine and fillDownLine turn
 * a direction's StationInfo into its BusCountList, stop list and map markers, and updateBusCounts
 * writes the query's per-stop flags into both lines. upDirection selects which direction the list,
 * map, favourite and manual refresh use. While auto-refresh is on, a one-second timer runs
 * LineCountdownTask, and onPause and onResume stop and restart it.
 */
package com.cn.ui.bus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import xxt.com.cn.R;
import app.model.StationRecord;
import app.network.RealtimeDataFetcher;
import app.network.RealtimeLineQuery;
import app.network.ResultCallback;
import xxt.com.cn.route.StationInfo;
import xxt.com.cn.route.StopPair;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.MarkerItem;
import xxt.com.cn.basic.MapPanel;
import xxt.com.cn.basic.cache.FavoriteDao;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.ui.AppMain;

/**
 * 公交实时线路显示
 */
public class RealtimeBusLine extends BasicMapActivity {

  private FavoriteDao favorDb;

  // 收藏开始站点
  private String startName;

  // 收藏结束站点
  private String endName;

  // 收藏按钮
  private ImageButton favorButton;

  Button refreshButton;

  ListView stopListView;

  BusLineAdapter upAdapter;

  BusLineAdapter downAdapter;

  TextView titleView;

  private TextView infoView;

  private RelativeLayout panelLayout;

  private ImageButton refreshToggle;

  List upStops = new ArrayList();

  List downStops = new ArrayList();

  private boolean refreshing = false;

  /**
   * False shows the down direction; set from the Intent's direction and by switchLine.
   */
  boolean upDirection = false;

  List upPoints = new ArrayList();

  List downPoints = new ArrayList();

  BusCountList upLine = new BusCountList();

  BusCountList downLine = new BusCountList();

  RealtimeLineQuery lineQuery;

  RealtimeDataFetcher dataFetcher;

  StopPair lineInfo = new StopPair();

  // 线路名称
  private String lineName;

  private String lineDirection;

  private ResultCallback lineCallback = new LineDataCallback(
      this);

  private ResultCallback refreshCallback = new StopDataCallback(
      this);

  /**
   * Seconds left in the refresh countdown, reset to AppMain.refreshInterval when auto-refresh
   * starts.
   */
  int countdown;

  private Timer refreshTimer;

  private TimerTask refreshTimerTask;

  /**
   * Set once a direction's data is filled; switchLine and updateBusCounts skip a direction without
   * it.
   */
  boolean hasUp = false;

  boolean hasDown = false;

  String startName2 = "";

  String endName2 = "";

  /**
   * 填充上行线路的站点与坐标
   */
  static void fillUpLine(RealtimeBusLine line, StationInfo info) {
    if (info != null) {
      line.upLine.title = "上行:" + info.getStrPlatName() + " 至 " + info.getEndPlatName();
      line.upLine.startStation = info.getStrPlatName();
      line.upLine.firstTime = info.getFirstTime();
      line.upLine.endStation = info.getEndPlatName();
      line.upLine.lastTime = info.getLastTime();
      line.upLine.lineCode = info.getLineId();
      line.upLine.lineType = info.getLineType();
      // Stops are numbered from 1 in the order listed, comma-separated.
      String[] stations = info.getStationNames().split(",");
      int length = stations.length;
      for (int i = 0; i < length; i++) {
        line.upLine.addStation(i + 1, stations[i]);
      }
      // Coordinates come as "lon,lat" pairs separated by semicolons and are truncated to
      // millionths of a degree: "121.5,31.25" gives latitudeE6 31250000 and longitudeE6 121500000.
      String[] coordinates = info.getMapCoords().split(";");
      int coordinateCount = coordinates.length;
      for (int i = 0; i < coordinateCount; i++) {
        String[] lonLat = coordinates[i].split(",");
        int latitudeE6 = (int) (Double.valueOf(lonLat[1]) * 1E06);
        int longitudeE6 = (int) (Double.valueOf(lonLat[0]) * 1E06);
        MarkerItem marker = new MarkerItem();
        marker.point = new NgeoPoint(latitudeE6, longitudeE6);
        // Pair i is labelled with stop i, so there must be no more pairs than stop names.
        marker.label = stations[i];
        line.upPoints.add(marker);
      }
      // upStops is cleared and refilled rather than replaced, since upAdapter holds this same
      // list.
      line.upStops.clear();
      line.upStops.addAll(line.upLine.stations);
      line.titleView.setText(info.getLineName());
      // A null info leaves hasUp false, so this direction stays unavailable.
      line.hasUp = true;
    }
  }

  /**
   * 填充下行线路的站点与坐标
   */
  static void fillDownLine(RealtimeBusLine line, StationInfo info) {
    // Same steps as fillUpLine, feeding the down fields, downStops, downPoints and hasDown.
    if (info != null) {
      line.downLine.title = "上行:" + info.getStrPlatName() + " 至 " + info.getEndPlatName();
      line.downLine.startStation = info.getStrPlatName();
      line.downLine.firstTime = info.getFirstTime();
      line.downLine.endStation = info.getEndPlatName();
      line.downLine.lastTime = info.getLastTime();
      line.downLine.lineCode = info.getLineId();
      line.downLine.lineType = info.getLineType();
      String[] stations = info.getStationNames().split(",");
      int length = stations.length;
      for (int i = 0; i < length; i++) {
        line.downLine.addStation(i + 1, stations[i]);
      }
      String[] coordinates = info.getMapCoords().split(";");
      int coordinateCount = coordinates.length;
      for (int i = 0; i < coordinateCount; i++) {
        String[] lonLat = coordinates[i].split(",");
        int latitudeE6 = (int) (Double.valueOf(lonLat[1]) * 1E06);
        int longitudeE6 = (int) (Double.valueOf(lonLat[0]) * 1E06);
        MarkerItem marker = new MarkerItem();
        marker.point = new NgeoPoint(latitudeE6, longitudeE6);
        marker.label = stations[i];
        line.downPoints.add(marker);
      }
      line.downStops.clear();
      line.downStops.addAll(line.downLine.stations);
      line.titleView.setText(info.getLineName());
      line.hasDown = true;
    }
  }

  private void initViews() {
    panelLayout = (RelativeLayout) findViewById(R.id.panel_realtime);
    refreshButton = (Button) findViewById(R.id.btn_refresh);
    refreshToggle = (ImageButton) findViewById(R.id.btn_start);
    mapPanel.hideAll();
    mapPanel.hideExpandButton();
    // 上下行适配器加载
    upAdapter = new BusLineAdapter(this, upStops);
    downAdapter = new BusLineAdapter(this, downStops);
    Drawable selectDrawable = getResources().getDrawable(
        R.drawable.realtime_bus_item_selector);
    stopListView = (ListView) findViewById(R.id.bus_stop_list);
    // "1" opens on the up list and "0" on the down list; any other or missing value sets no
    // adapter and leaves upDirection false.
    if (lineDirection != null) {
      if (lineDirection.equals("1")) {
        upDirection = true;
        stopListView.setAdapter(upAdapter);
      } else if (lineDirection.equals("0")) {
        upDirection = false;
        stopListView.setAdapter(downAdapter);
      }
    }
    stopListView.setSelector(selectDrawable);
    stopListView.setCacheColorHint(0);

    // 头部线路名
    titleView = (TextView) findViewById(R.id.realtime_line_title);
    infoView = (TextView) findViewById(R.id.realtime_line_info);
    lineQuery = new RealtimeLineQuery(this);
    dataFetcher = new RealtimeDataFetcher(this);
    dataFetcher.disableDialog();

    favorButton = (ImageButton) findViewById(R.id.btn_favor);
    favorDb = new FavoriteDao(this);
    // Type 11 holds line favourites keyed by line name, as addFavor stores them.
    List<StationRecord> favorites = favorDb
        .getByType(11);
    // A matching record marks the button as favourited and stops the loop; each non-match before
    // it sets the plain icon, and an empty list leaves the layout's icon.
    for (StationRecord record : favorites) {
      if (record.getCode().equals(
          lineName)) {
        favorButton.setBackgroundResource(R.drawable.favormedown);
        break;
      } else {
        favorButton.setBackgroundResource(R.drawable.favoremedownys);
      }
    }

  }

  /**
   * Null checks cover the case where auto-refresh was never started; cancelled objects are
   * replaced when updateRefresh starts it again.
   */
  private void stopTimers() {
    if (refreshTimerTask != null) {
      refreshTimerTask.cancel();
    }
    if (refreshTimer != null) {
      refreshTimer.cancel();
    }
  }

  /**
   * 将实时查询到的各站车辆数写入上下行线路
   */
  static void updateBusCounts(RealtimeBusLine line) {
    // Stop indexes and arrive flags are parallel arrays and are read pair by pair.
    if (line.hasUp) {
      // Dir0 data feeds the up line and Dir1 the down line.
      int[] stopIndexes = line.lineQuery.getDir0StationSeqs();
      int[] arriveFlags = line.lineQuery.getDir0AdFlags();
      for (int i = 0; i < stopIndexes.length; i++) {
        line.upLine.updateBusFlag(stopIndexes[i], arriveFlags[i]);
      }
    }
    if (line.hasDown) {
      int[] stopIndexes = line.lineQuery.getDir1StationSeqs();
      int[] arriveFlags = line.lineQuery.getDir1AdFlags();
      for (int i = 0; i < stopIndexes.length; i++) {
        line.downLine.updateBusFlag(stopIndexes[i], arriveFlags[i]);
      }
    }
  }

  /**
   * 添加收藏
   */
  public void addFavor(View v) {
    // The favourite's description is the current direction's "start--end", for example "A--B".
    if (upDirection) {
      startName = upLine.startStation;
      endName = upLine.endStation;
    } else {
      startName = downLine.startStation;
      endName = downLine.endStation;
    }
    int result = favorDb.addFavorite(
        11, lineName, startName
            + "--" + endName, "", "");
    // 0 is a new record and 1 an existing one, both shown as favourited; 2 means the list is full
    // and any other value a failure, both shown as not favourited.
    if (result == 0) {
      showInfo("新增收藏记录");
      favorButton.setBackgroundResource(R.drawable.favormedown);
    } else if (result == 1) {
      showInfo("收藏记录已存在...");
      favorButton.setBackgroundResource(R.drawable.favormedown);
    } else if (result == 2) {
      showInfo("记录已满，请删除...");
      favorButton.setBackgroundResource(R.drawable.favoremedownys);
    } else {
      showInfo("操作失败，请查看日志");
      favorButton.setBackgroundResource(R.drawable.favoremedownys);
    }

  }

  /**
   * 功能:实时刷新
   */
  public void dataRefresh(View view) {
    // The up list uses the line key of the line's up direction, and the down list that of its
    // down direction.
    String lineKey = null;
    if (upDirection) {
      lineKey = lineInfo.getFrom().getLineKey();
    } else {
      lineKey = lineInfo.getTo().getLineKey();
    }
    dataFetcher.queryByTerminal(lineKey);
    dataFetcher.execute(refreshCallback);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bus_realtime_list);
    lineName = getIntentString("LineName");
    lineDirection = getIntentString("lineDirection");
    Log.i("i", "线路方向：" + lineDirection);
    // Without a line name there is nothing to query, so the page closes at once.
    if (lineName == null || lineName.equals("")) {
      finish();
      return;
    }
    initMap();
    initViews();
    // One query at a time; a busy query shows a notice and the line is not requested.
    if (lineQuery.isBusy()) {
      showInfo("正在查询中，请稍等...");
      return;
    }
    lineQuery.queryByRouteName(lineName);
    lineQuery.execute(lineCallback);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Nulled after closing so a repeated destroy does not close it twice.
    if (favorDb != null) {
      favorDb.close();
      favorDb = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      // 判断是否为第一层（无任何选择菜单打开）
      if (mapPanel.isPanelVisible()) {
        mapPanel.hideAll();
        panelLayout.setVisibility(View.VISIBLE);
      } else {
        finish();
      }
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The timer stops while the page is hidden; refreshing keeps its value so onResume can restart
    // it.
    stopTimers();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (refreshing) {
      // A null view restarts the timer without flipping refreshing.
      updateRefresh(null);
    }
  }

  public void switchLine(View view) {
    if (upDirection) {
      // Switching is refused when the other direction has no data.
      if (!hasDown) {
        showTitledMessage("提示信息", "本条线路没有下行信息。");
        return;
      }
      upDirection = false;
      stopListView.setAdapter(downAdapter);
      // The info text lists the start stop, end stop and first/last bus times of the newly shown
      // direction.
      StringBuilder sb = new StringBuilder();
      sb.append("始发站：").append(downLine.startStation).append("\n");
      sb.append("终点站：").append(downLine.endStation).append("\n");
      sb.append("首/末班车时间：").append(downLine.firstTime.trim()).append("/").append(
          downLine.lastTime);
      infoView.setText(sb.toString());
      showInfo("下行");
    } else {
      if (!hasUp) {
        showTitledMessage("提示信息", "本条线路没有上行信息。");
        return;
      }
      upDirection = true;
      stopListView.setAdapter(upAdapter);
      StringBuilder sb = new StringBuilder();
      sb.append("始发站：").append(upLine.startStation).append("\n");
      sb.append("终点站：").append(upLine.endStation).append("\n");
      sb.append("首/末班车时间：").append(upLine.firstTime.trim()).append("/").append(
          upLine.lastTime);
      infoView.setText(sb.toString());
      showInfo("上行");
    }
  }

  public void updateRefresh(View view) {
    // A tap toggles refreshing; a null view, as from onResume, only reapplies the current state.
    if (view != null) {
      refreshing = !refreshing;
    }
    if (!refreshing) {
      stopTimers();
      refreshToggle.setBackgroundResource(R.drawable.realtimebtn);
      refreshButton.setText("刷新");
      refreshButton.setClickable(true);
    } else {
      refreshToggle.setBackgroundResource(R.drawable.chasebtn);
      refreshButton.setText(new StringBuilder().append(
          AppMain.refreshInterval).append("秒").toString());
      countdown = AppMain.refreshInterval;
      // A daemon timer ticks every second from now; the countdown starts at
      // AppMain.refreshInterval, and the manual refresh button is disabled while it runs.
      refreshTimer = new Timer(true);
      refreshTimerTask = new LineCountdownTask(this);
      refreshTimer.schedule(refreshTimerTask, 0L, 1000L);
      refreshButton.setClickable(false);
    }
    // The toggle stays usable in both states so auto-refresh can be switched off.
    refreshToggle.setClickable(true);
    refreshToggle.setEnabled(true);
  }

  public void viewMap(View view) {
    mapPanel.showAll();
    panelLayout.setVisibility(View.GONE);
    // The map shows the markers of whichever direction the list shows.
    if (upDirection) {
      mapPanel.pathController.showMarkers(upPoints);
    } else {
      mapPanel.pathController.showMarkers(downPoints);
    }
  }
}
