/*
 * Shows transfer plans between two points given as start/end names and startX/startY/endX/endY
 * extras, then the steps of a chosen plan. onCreate builds the plan list, sets the favorite star
 * and starts a TransferQuery whose result goes to TravelRefreshCallback; showPlans fills the list
 * from that query. Tapping a plan fills the detail panel through showTransferResults, which also
 * keeps per-step arrays that viewmapClick passes to MapRouteLine through RouteData's static
 * fields. showingPlans records which panel is visible and steers the back key.
 */
package com.cn.ui.bus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.FavoriteDao;
import app.model.StationRecord;
import app.network.ResultCallback;
import app.network.TransferQuery;
import xxt.com.cn.route.StopInfo;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.RouteData;

public class RealtimeBusTravel extends BasicActivity implements AdapterView.OnItemClickListener {
    /**
     * Plan rows as HashMaps; showPlans replaces the list, and onItemClick reads "transDepict" at
     * the tapped position.
     */
    List plans = new ArrayList();
    SimpleAdapter planAdapter;
    ListView planList;
    TextView summaryText;
    TransferQuery routeQuery;
    private boolean showingPlans = true;
    private RelativeLayout resultPanel;
    private LinearLayout detailPanel;
    private TextView startText;
    private TextView endText;
    private ListView stepList;
    private TextView stepTitleText;
    private TextView stepDetailText;
    private FavoriteDao favorDb;
    private String startX;
    private String startY;
    private ResultCallback routeCallback = new TravelRefreshCallback(this);
    /**
     * "startX,startY;endX,endY" built in onCreate and saved as the favorite's data.
     */
    private String routeCoords;
    /**
     * "start--end" names, used as the favorite's code and matched against saved type-13 favorites
     * on startup.
     */
    private String routeKey;
    private ImageButton favorButton;
    private String endX;
    private String endY;
    /**
     * Rebuilt for each shown plan: every type "2" step adds its stop name, getOpenTime and
     * getCloseTime values, and lineClick and stationClick ignore buttons whose text is among them.
     */
    private List transferLineNames = new ArrayList();
    /**
     * These four arrays hold one entry per step of the shown plan, indexed like the step list,
     * reallocated by showTransferResults and read by viewmapClick.
     */
    private String[] stepDescriptions;
    private String[] stepTracks;
    private String[] firstLegs;
    private String[] lastLegs;

    /**
     * Turns a plan's StopInfo steps into detail rows and fills the per-step arrays, then swaps
     * panels; the step count sizes all four arrays.
     */
    private void showTransferResults(List stops) {
    	List item = new ArrayList();
        StopInfo si = null;
        int lineNum = stops.size();
        this.stepTracks = new String[lineNum];
        this.stepDescriptions = new String[lineNum];
        this.firstLegs = new String[lineNum];
        this.lastLegs = new String[lineNum];
        this.transferLineNames.clear();
        for (int i = 0; i < stops.size(); i++) {
            HashMap map = new HashMap();
            si = (StopInfo) stops.get(i);
            String linename = si.getStopName();
            String lineType = si.getStopCode();
            // Type "2" steps are recorded so their buttons open neither a line nor a station
            // screen.
            if (lineType.equals("2")) {
                this.transferLineNames.add(si.getStopName());
                this.transferLineNames.add(si.getOpenTime());
                this.transferLineNames.add(si.getCloseTime());
            }
            String lineNo = String.valueOf(si.getSeq());
            String stime = si.getOpenTime();
            String etime = si.getCloseTime();
            String track = si.getLabel();
            this.stepTracks[i] = track;
            // The label holds the legs between stops ("lng,lat;lng,lat") joined by "&", seq of them.
            // With seq 3, "a&b&c" gives first a and last c, at index 3-1. When seq is 1 or less,
            // both are the first leg.
            if (si.getSeq() > 1) {
                this.firstLegs[i] = track.split("&")[0];
                this.lastLegs[i] = track.split("&")[Integer.parseInt(lineNo) - 1];
            } else {
                this.firstLegs[i] = track.split("&")[0];
                this.lastLegs[i] = track.split("&")[0];
            }
            this.stepDescriptions[i] = "从" + stime + "乘坐" + linename + ",途径" + lineNo + "站,在" + etime + "下车";
            // The "trasferlinename" spelling must stay identical to the adapter's from-key below
            // or that column stays empty.
            map.put("trasferlinename", linename);
            map.put("transferlinenum", lineNo);
            map.put("transferstart", stime);
            map.put("transferend", etime);
            map.put("lineType", lineType);
            item.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, item, R.layout.schedule_transfer_line_row_item, new String[]{"trasferlinename", "transferlinenum", "transferstart", "transferend"}, new int[]{R.id.transfer_linename_text, R.id.transfer_linenum_text, R.id.transfer_start_text, R.id.transfer_end_text});
        this.stepList.setAdapter(adapter);
        this.showingPlans = false;
        // The result list is swapped for the detail panel.
        this.resultPanel.setVisibility(View.GONE);
        this.detailPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the route count and swaps in the query's plan list with a new adapter, since the old
     * adapter still holds the previous list.
     */
    static void showPlans(RealtimeBusTravel travel) {
        travel.summaryText.setText("共有 " + travel.routeQuery.getRouteCount() + " 种换乘方案");
        travel.plans = travel.routeQuery.getPlans();
        travel.planAdapter = new SimpleAdapter(travel, travel.plans, R.layout.schedule_bus_travel_plan_row_item, new String[]{"lefttitle", "description", "timedistance"}, new int[]{R.id.lefttitle_text, R.id.description_text, R.id.timedistance_text});
        travel.planAdapter.notifyDataSetChanged();
        travel.planList.setAdapter(travel.planAdapter);
    }

    /**
     * Saves the route as a type-13 favorite keyed by routeKey, labelled 共有N站 from the route count,
     * with routeCoords as data. Result 0 or 1 turns the star on; any other value, 2 included,
     * shows the generic failure message and turns it off.
     */
    public void addFavor(View v) {
        String name = "共有" + this.routeQuery.getRouteCount() + "站";
        int result = this.favorDb.addFavorite(13, this.routeKey, name, "", this.routeCoords);
        if (result == 0) {
            showInfo("新增收藏记录");
            this.favorButton.setBackgroundResource(R.drawable.ic_fav_on);
        } else if (result == 1) {
            showInfo("收藏记录已存在...");
            this.favorButton.setBackgroundResource(R.drawable.ic_fav_on);
        } else {
            showInfo("操作失败，请查看日志");
            this.favorButton.setBackgroundResource(R.drawable.ic_fav_off);
        }
    }

    /**
     * Takes the tapped Button's text as a line name and opens RealtimeBusLine for it, unless the
     * text is in transferLineNames.
     */
    public void lineClick(View view) {
        String text = ((Button) view).getText().toString();
        if (!this.transferLineNames.contains(text)) {
            openActivityWithExtras(RealtimeBusLine.class, new String[]{"LineName"}, new String[]{text});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_bus_travel_view);
        this.resultPanel = (RelativeLayout) findViewById(R.id.route_result);
        this.detailPanel = (LinearLayout) findViewById(R.id.route_detail);
        this.stepTitleText = (TextView) findViewById(R.id.detail_step_title);
        this.stepDetailText = (TextView) findViewById(R.id.detail_step_text);
        this.stepList = (ListView) findViewById(R.id.route_detail_list);
        this.favorButton = (ImageButton) findViewById(R.id.plan_favor_btn);
        this.startText = (TextView) findViewById(R.id.route_from_text);
        this.endText = (TextView) findViewById(R.id.route_to_text);
        this.summaryText = (TextView) findViewById(R.id.route_summary);
        this.planAdapter = new SimpleAdapter(this, this.plans, R.layout.schedule_bus_travel_plan_row_item, new String[]{"lefttitle", "description", "timedistance"}, new int[]{R.id.lefttitle_text, R.id.description_text, R.id.timedistance_text});
        Drawable d = getResources().getDrawable(R.drawable.listbg);
        this.planList = (ListView) findViewById(R.id.plan_list_view);
        this.planList.setAdapter(this.planAdapter);
        this.planList.setSelector(d);
        this.planList.setCacheColorHint(0);
        this.planList.setOnItemClickListener(this);
        this.favorDb = new FavoriteDao(this);
        String start = getIntentString("start");
        String end = getIntentString("end");
        this.startX = getIntentString("startX");
        this.startY = getIntentString("startY");
        this.endX = getIntentString("endX");
        this.endY = getIntentString("endY");
        // With start "A" and end "B" the key is "A--B"; a missing extra becomes the text "null"
        // here rather than failing.
        this.routeKey = new StringBuilder(String.valueOf(start)).append("--").append(end).toString();
        // E.g. startX 120.1, startY 30.2, endX 120.3, endY 30.4 give "120.1,30.2;120.3,30.4".
        this.routeCoords = new StringBuilder(String.valueOf(this.startX)).append(",").append(this.startY).append(";").append(this.endX).append(",").append(this.endY).toString();
        this.startText.setText(start);
        this.endText.setText(end);
        this.routeQuery = new TransferQuery(this);
        // The star turns on at the first record whose code equals routeKey and the loop stops;
        // earlier non-matches set it off, and with no records the layout's background stays.
        for (StationRecord r : (List<StationRecord>) this.favorDb.getByType(13)) {
            if (r.getCode().equals(this.routeKey)) {
                this.favorButton.setBackgroundResource(R.drawable.ic_fav_on);
                break;
            } else {
                this.favorButton.setBackgroundResource(R.drawable.ic_fav_off);
            }
        }
        // Each endpoint goes to the query as an "x,y" pair, the same pairs stored in routeCoords.
        this.routeQuery.queryTransfer(new StringBuilder(String.valueOf(this.startX)).append(",").append(this.startY).toString(), new StringBuilder(String.valueOf(this.endX)).append(",").append(this.endY).toString());
        this.routeQuery.execute(this.routeCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.favorDb != null) {
            this.favorDb.close();
            this.favorDb = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // transDepict is split on ":" and the second part on ";". With "方案:A;B" the detail reads
        // "1. A；", a newline, then "2. B；", the last step getting no newline.
        String summary = (String) ((HashMap) this.plans.get(position)).get("transDepict");
        // Sections are fetched by the same position as the plan row, so plans and the query's
        // sections correspond by index.
        ArrayList<StopInfo> stops = this.routeQuery.getLineSects(position);
        int planNumber = position + 1;
        String[] ss = summary.split(":");
        String[] steps = ss[1].split(";");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < steps.length; i++) {
            buffer.append(String.valueOf(i + 1) + ". ");
            buffer.append(steps[i]);
            buffer.append("；");
            if (i == steps.length - 1) {
                break;
            }
            buffer.append("\n");
        }
        // The title counts from 1, so position 0 shows 换乘方案 followed by an ideographic space and
        // 1.
        this.stepTitleText.setText(new StringBuilder("换乘方案\u3000").append(planNumber).toString());
        this.stepDetailText.setText(buffer);
        showTransferResults(stops);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: it leaves only from the plan list, otherwise it
        // returns to that list. Other keys take their usual course.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.showingPlans) {
                finish();
            } else {
                this.showingPlans = true;
                this.resultPanel.setVisibility(View.VISIBLE);
                this.detailPanel.setVisibility(View.GONE);
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Same check as lineClick, but the text opens RealtimeBusStation as a station name.
     */
    public void stationClick(View view) {
        String text = ((Button) view).getText().toString();
        if (!this.transferLineNames.contains(text)) {
            openActivityWithExtras(RealtimeBusStation.class, new String[]{"stationName"}, new String[]{text});
        }
    }

    /**
     * Hands the arrays from the last shown plan to MapRouteLine through RouteData, with routeType
     * 0; before any plan has been opened they are null.
     */
    public void viewmapClick(View view) {
        RouteData.routeType = 0;
        RouteData.stepDescriptions = this.stepDescriptions;
        RouteData.encryptData = this.stepTracks;
        RouteData.startData = this.firstLegs;
        RouteData.endData = this.lastLegs;
        openActivityWithExtras(MapRouteLine.class, new String[]{"type"}, new String[]{"type"});
    }
}
