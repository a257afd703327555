/*
 * Shows the live bus lines at the station named by the stationName extra, with favoriting, opening
 * a line, and manual or timed refresh. onCreate sets up the list and DAOs and runs the first
 * ArrivalQuery, whose result goes to StationDataCallback; refreshAdapter rebuilds the list from
 * stationLines. Timed refresh runs StationCountdownTask on a Timer, stopped by cancelRefresh when
 * it is switched off, a line is opened or the activity is destroyed.
 */
package com.cn.ui.bus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.ArriveAlertDao;
import xxt.com.cn.basic.cache.FavoriteDao;
import app.model.StationRecord;
import app.network.ArrivalQuery;
import app.network.ResultCallback;
import app.network.RemindQuery;
import xxt.com.cn.ui.AppMain;

public class RealtimeBusStation extends BasicActivity implements AdapterView.OnItemClickListener {
    /**
     * Static: every onCreate that gets a station name replaces it, so other classes see the newest
     * screen's query.
     */
    public static RemindQuery remindQuery;
    public static BusStationAdapter stationAdapter;
    List stationLines = new ArrayList();
    String stationName;
    ListView stationList;
    ArrivalQuery realtimeQuery;
    Button refreshButton;

    /**
     * Flipped only by a tap on the refresh icon; onResume restarts the countdown while it is true.
     */
    private boolean autoRefresh = false;
    private TextView stationNameView;
    private ImageButton refreshIcon;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    int refreshSeconds;
    private ArriveAlertDao alertDb;
    private FavoriteDao favorDb;
    private ImageButton favorButton;
    private ResultCallback refreshCallback = new StationDataCallback(this);

    // Rebuilds the adapter while keeping the current scroll position.
    static void refreshAdapter(RealtimeBusStation station) {
        int firstVisiblePosition = station.stationList.getFirstVisiblePosition();
        stationAdapter = new BusStationAdapter(station, station.stationLines, station.stationName);
        station.stationList.setAdapter(stationAdapter);
        station.stationList.setSelection(firstVisiblePosition);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so updateRefresh makes a new one after this; both
     * fields are null until timed refresh first starts.
     */
    private void cancelRefresh() {
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
        }
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
    }

    /**
     * Saves the station as a type-12 favorite keyed by its name; result 0 (added) or 1 (already
     * saved) turns the star on, 2 (list full) or any other value turns it off.
     */
    public void addFavor(View view) {
        int result = favorDb.addFavorite(12, stationName, "", "", "");
        if (result == 0) {
            showInfo("新增收藏记录");
            favorButton.setBackgroundResource(R.drawable.ic_fav_on);
        } else if (result == 1) {
            showInfo("收藏记录已存在...");
            favorButton.setBackgroundResource(R.drawable.ic_fav_on);
        } else if (result == 2) {
            showInfo("记录已满，请删除...");
            favorButton.setBackgroundResource(R.drawable.ic_fav_off);
        } else {
            showInfo("操作失败，请查看日志");
            favorButton.setBackgroundResource(R.drawable.ic_fav_off);
        }
    }

    /**
     * Called with the clicked view or, from onCreate, with null; while the query is busy a tap
     * only shows a wait message and starts nothing.
     */
    public void dataRefresh(View v) {
        if (this.realtimeQuery.isBusy()) {
            showInfo("正在查询中，请稍等...");
            return;
        }
        this.realtimeQuery.queryStationDetail(this.stationName);
        this.realtimeQuery.execute(this.refreshCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_station_view);
        this.stationName = getIntentString("stationName");
        // With no name the activity closes before views or DAOs exist, which is why onDestroy
        // checks for null.
        if (this.stationName == null || this.stationName.equals("")) {
            finish();
            return;
        }
        this.refreshButton = (Button) findViewById(R.id.refresh_button);
        this.refreshIcon = (ImageButton) findViewById(R.id.refresh_icon);
        stationAdapter = new BusStationAdapter(this, this.stationLines, this.stationName);
        this.stationList = (ListView) findViewById(R.id.station_list_view);
        this.stationList.setAdapter(stationAdapter);
        Drawable d = getResources().getDrawable(R.drawable.listbg);
        this.stationList.setSelector(d);
        this.stationList.setCacheColorHint(0);
        this.stationList.setOnItemClickListener(this);
        this.stationNameView = (TextView) findViewById(R.id.station_name_text);
        this.stationNameView.setText(this.stationName);
        this.realtimeQuery = new ArrivalQuery(this);
        this.favorDb = new FavoriteDao(this);
        this.alertDb = new ArriveAlertDao(this);
        remindQuery = new RemindQuery(this);
        this.favorButton = (ImageButton) findViewById(R.id.station_favor_btn);
        // The star turns on at the first record matching the name and the loop stops; each earlier
        // non-match sets it off, and with no records the layout's background stays.
        for (StationRecord r : (List<StationRecord>) this.favorDb.getByType(12)) {
            if (r.getCode().equals(this.stationName)) {
                this.favorButton.setBackgroundResource(R.drawable.ic_fav_on);
                break;
            }
            this.favorButton.setBackgroundResource(R.drawable.ic_fav_off);
        }
        dataRefresh(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer would otherwise keep firing after the screen is gone.
        cancelRefresh();
        if (this.favorDb != null) {
            this.favorDb.close();
            this.favorDb = null;
        }
        if (this.alertDb != null) {
            this.alertDb.close();
            this.alertDb = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Opens the tapped line with its direction and pauses timed refresh; autoRefresh stays as
        // it is, so onResume resumes the countdown on return.
        HashMap station = (HashMap) this.stationLines.get(position);
        String linename = (String) station.get("name");
        String direction = (String) station.get("linedirection");
        openActivityWithExtras(RealtimeBusLine.class, new String[]{"LineName", "lineDirection"}, new String[]{linename, direction});
        cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.autoRefresh) {
            updateRefresh(null);
        }
    }

    /**
     * The icon passes its view and toggles the mode; onResume passes null and only reapplies it.
     * When on, the button shows the interval, e.g. 30 as "30秒", and is not clickable; when off it
     * reads 刷新 again.
     */
    public void updateRefresh(View view) {
        if (view != null) {
            this.autoRefresh = !this.autoRefresh;
        }
        if (!this.autoRefresh) {
            cancelRefresh();
            this.refreshIcon.setBackgroundResource(R.drawable.refresh_icon);
            this.refreshButton.setText("刷新");
            this.refreshButton.setClickable(true);
        } else {
            this.refreshIcon.setBackgroundResource(R.drawable.btn_bus);
            this.refreshButton.setText(new StringBuilder(String.valueOf(AppMain.refreshInterval)).append("秒").toString());
            this.refreshSeconds = AppMain.refreshInterval;
            // A daemon timer ticks every 1000 ms starting at once, in place of any running one.
            // refreshSeconds starts at AppMain.refreshInterval for the countdown task.
            cancelRefresh();
            this.refreshTimer = new Timer(true);
            this.refreshTask = new StationCountdownTask(this);
            this.refreshTimer.schedule(this.refreshTask, 0, 1000);
            this.refreshButton.setClickable(false);
        }
        // The icon remains usable in both modes so timed refresh can be switched back off.
        this.refreshIcon.setClickable(true);
        this.refreshIcon.setEnabled(true);
    }
}
