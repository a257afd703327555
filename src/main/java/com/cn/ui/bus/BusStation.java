/*
 * Bus stop lookup screen: submitStation checks the typed stop name, remembers it in Prefs and runs
 * BusStationQuery with stationCallback. showStations takes a list of stop names, stores them in
 * stations and posts a StationChoiceRunnable to the activity's handler so the choice is shown on
 * the main thread.
 */
package com.cn.ui.bus;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import xxt.com.cn.R;
import app.network.BusStationQuery;
import app.network.ResultCallback;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;

/**
 * 公交站点查询
 */
public class BusStation extends BasicActivity {

  EditText stationInput;

  AlertDialog.Builder dialogBuilder;

  /**
   * Null until showStations first stores a result.
   */
  String[] stations;

  BusStationQuery stationQuery;

  private ResultCallback stationCallback = new BusStationQueryCallback(this);

  /**
   * 保存查询到的站点并在主线程中显示
   */
  static void showStations(BusStation station, String[] stations) {
    station.stations = stations;
    // Posting through handler lets showStations be called off the main thread while the UI work
    // runs on it.
    station.handler.post(new StationChoiceRunnable(station));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bus_station);

    dialogBuilder = new AlertDialog.Builder(this);

    stationInput = (EditText) findViewById(R.id.station_inputbox);

    stationQuery = new BusStationQuery(this);
  }

  /**
   * 查询按钮
   */
  public void submitStation(View view) {

    if (validateSearchInput(stationInput)) {

      String stationInfo = stationInput.getText().toString();
      // 非空判断
      if (isBlank(stationInfo)) {
        showTitledMessage("提示信息", "请输入公交站点名称");
        stationInput.setText("");
        return;
      }
      // 非法字符敏感词过滤
      if (hasPunctuation(stationInfo)) {
        showTitledMessage("提示信息", "输入字符非法，请重新输入");
        stationInput.setText("");
        return;
      }

      if (stationQuery.isBusy()) {
        showInfo("正在查询中，请稍等...");
        return;
      }

      // Saved only after every check passes, so rejected input is never remembered.
      Prefs.putString("esurfingcom.cn.ui.bus.BusStation", stationInfo);
      stationQuery.queryByStationName(stationInfo);
      stationQuery.execute(stationCallback);

    }
  }

}
