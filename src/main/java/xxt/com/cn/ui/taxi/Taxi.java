/*
 * Map screen for finding empty taxis around a chosen centre. The package's listeners set the
 * centre from the address panel, history, a map pick or GPS. They write it into the shared
 * longitudeText, latitudeText, selectedPoint, currentPoint and pointList fields, then call
 * resetResults and startQuery. startQuery sends "longitude,latitude" and searchRadius to
 * TaxiQuery. ResultsRefreshListener copies the replies back, and refreshResults draws the centre
 * and taxi markers. Tapping a taxi shows its company and plate, and the track button leads to
 * TaxiLocusActivity.
 */
package xxt.com.cn.ui.taxi;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import app.network.ResultCallback;
import app.network.TaxiQuery;
import app.network.TrackQuery;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.basic.gps.GpsLocator;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.route.LatLng;
import xxt.com.cn.route.RouteEndpoints;
import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.ChoiceDialog;
import xxt.com.cn.ui.ConfirmDialog;
import xxt.com.cn.ui.FavoriteCallback;

public class Taxi extends BasicMapActivity {

    /**
     * ModeSelectListener matches chosen text against index 0 and 1, and emptyQuery compares the
     * box text with the first label, so the order and wording matter.
     */
    static String[] WAY_OPTIONS = {"我的位置", "历史地址"};

    /**
     * Joins longitude before latitude in the query string, e.g. "113.5" and "22.25" give
     * "113.5,22.25".
     */
    private final static String COORD_SEPARATOR = ",";

    TaxiQuery dataHelper;

    private Button clearButton;

    TrackQuery locusHelper;
    
    private LinearLayout emptyLayout;

    private LinearLayout resultLayout;
    private SlidingDrawer drawer;

    TextView countText;
    TextView radiusText;

    ImageButton drawerButton;

    ImageButton radius1kmButton;
    ImageButton radius500mButton;
    ImageButton radius200mButton;

    private ImageButton rangeUpButton;
    private ImageButton rangeDownButton;
    private ImageButton rangeUpAltButton;
    private ImageButton rangeDownAltButton;
    private ImageButton rangeResetButton;

    private ChoiceDialog waySelectDialog;
    ConfirmDialog queryDialog;
    ConfirmDialog nearbyDialog;

    EditText inputText;

    TaxiAddressSearch queryManager;

    /**
     * Radius in metres paired with its step: level 3 is 1000, 2 is 500, 1 is 200. The range
     * listeners always change both together, and the start values match level 3.
     */
    int searchRadius = 1000;
    int radiusLevel = 3;

    /**
     * Decimal-degree text of the centre; an empty string means no centre is known yet.
     */
    String longitudeText = "";
    String latitudeText = "";
    String queryText;
    /**
     * currentPoint is the centre the range circle is drawn around. selectedPoint holds the latest
     * candidate until ConfirmPointListener copies it across.
     */
    NgeoPoint currentPoint;
    NgeoPoint selectedPoint;
    /**
     * resultList holds RouteEndpoints used to build taxi markers, and itemList holds PlaceMark
     * entries that TaxiItemClickListener reads by the tapped marker's index.
     */
    List resultList = new ArrayList();
    List itemList = new ArrayList();
    List historyList = new ArrayList();

    private View.OnTouchListener searchTouchListener = new SearchTouchListener(this);

    private ActionListener confirmListener = new ConfirmPointListener(this);
    private ActionListener mapPointListener = new MapPointListener(this);
    private SlidingDrawer.OnDrawerOpenListener drawerOpenListener = new DrawerOpenedListener(this);
    private SlidingDrawer.OnDrawerCloseListener drawerCloseListener = new DrawerClosedListener(this);
    private ResultCallback resultsListener = new ResultsRefreshListener(this);
    private FavoriteCallback waySelectListener = new ModeSelectListener(this);
    private OnPlaceChosenListener collectListener = new CollectChosenListener(this);
    private View.OnClickListener radiusMidListener = new RadiusMidClickListener(this);

    /**
     * Holds the single centre marker that refreshResults shows in its own layer.
     */
    List pointList = new ArrayList();
    ConfirmDialog infoDialog;
    /**
     * Plate and company of the last tapped taxi, read by the track query and the track screen.
     */
    String plateNumber;
    String companyName;

    ResultCallback locusListener = new LocusOpenListener(this);

    public void closeSearch(View v) {
        drawer.animateClose();
    }

    /**
     * Refills the same historyList object instead of replacing it, so lists already handed to the
     * panel see the new content. Each collected entry must be a HashMap.
     */
    protected final void loadHistory() {
        List collected = queryManager.loadCollected();
        historyList.clear();
        for (HashMap m : (List<HashMap>) collected) {
            historyList.add(m);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.taxi);
        initMap();
        
        // Centres the map on the last GPS fix before any search has run.
        mapPanel.zoomController.centerOn(GpsLocator.getLastPoint());
        locusHelper = new TrackQuery(this);
        inputText = (EditText) findViewById(R.id.taxiSearchInput);
        // Not focusable, so touching it opens the address panel through SearchTouchListener
        // instead of typing.
        inputText.setFocusable(false);
        inputText.setOnTouchListener(searchTouchListener);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyQueryLayout);
        emptyLayout.setVisibility(View.GONE);
        clearButton = (Button) findViewById(R.id.clearQueryButton);
        clearButton.setVisibility(View.GONE);
        resultLayout = (LinearLayout) findViewById(R.id.resultSummaryLayout);
        resultLayout.setVisibility(View.GONE);
        countText = (TextView) findViewById(R.id.foundCountText);
        radiusText = (TextView) findViewById(R.id.radiusValueText);
        drawerButton = (ImageButton) findViewById(R.id.refreshImgBtn);
        drawer = (SlidingDrawer) findViewById(R.id.searchSlidingDrawer);
        drawer.setOnDrawerOpenListener(drawerOpenListener);
        drawer.setOnDrawerCloseListener(drawerCloseListener);
        radius1kmButton = (ImageButton) findViewById(R.id.radius1kmButton);
        radius500mButton = (ImageButton) findViewById(R.id.radius500mButton);
        radius200mButton = (ImageButton) findViewById(R.id.radius200mButton);
        rangeUpButton = (ImageButton) findViewById(R.id.radiusUpButton);
        rangeDownButton = (ImageButton) findViewById(R.id.radiusDownButton);
        // The main and alternate up/down buttons each get their own listener instance, but all of
        // them act on the same radius fields.
        rangeUpButton.setOnClickListener(new RangeUpClickListener(this));
        rangeDownButton.setOnClickListener(new RangeDownClickListener(this));
        rangeUpAltButton = (ImageButton) findViewById(R.id.radiusUpAltButton);
        rangeDownAltButton = (ImageButton) findViewById(R.id.radiusDownAltButton);
        rangeResetButton = (ImageButton) findViewById(R.id.radiusResetButton);
        rangeResetButton.setOnClickListener(radiusMidListener);
        rangeUpAltButton.setOnClickListener(new RangeUpClickListener(this));
        rangeDownAltButton.setOnClickListener(new RangeDownClickListener(this));
        // queryManager must be built before any key or touch handler runs, since onKeyDown and the
        // listeners call it without a null check.
        queryManager = new TaxiAddressSearch(this, progressHelper);
        queryManager.hide();
        queryManager.setPlaceListener(collectListener);
        dataHelper = new TaxiQuery(this);
        // The message is filled in before each show by emptyQuery or CollectChosenListener.
        queryDialog = new ConfirmDialog(this, "提示信息", "");
        queryDialog.setPositiveButton("确定", confirmListener);
        queryDialog.setNegativeButton("取消", queryDialog.dismissListener);
        nearbyDialog = new ConfirmDialog(this, "提示信息", "是否搜索选中位置周边空载的士？");
        nearbyDialog.setPositiveButton("确定", mapPointListener);
        nearbyDialog.setNegativeButton("取消", nearbyDialog.dismissListener);
        
        // Restores the last collected place. Entries are split on ";" and fields on ",", where
        // field 0 is the URL-encoded name, 2 the longitude and 3 the latitude. For example,
        // "a,x,1.5,2.5;b,y,3.5,4.5" yields name "b", longitude "3.5" and latitude "4.5". Each
        // entry needs at least four fields.
        String name = Prefs.getString("esurfingcom.cn.basic.TaxiCollect");
        String nameStr[] = name.split(";");
        if(!name.equals("")){
        	inputText.setText(Uri.decode(nameStr[nameStr.length-1].split(",")[0]).trim());
        	longitudeText = nameStr[nameStr.length-1].split(",")[2];
        	latitudeText = nameStr[nameStr.length-1].split(",")[3];
        	if (!("".equals(longitudeText)) && !("".equals(latitudeText))) {
        		selectedPoint = new NgeoPoint(Double.valueOf(latitudeText). doubleValue(),
        				Double.valueOf(longitudeText).doubleValue());
        	}
        }
        // Map picking starts last, after nearbyDialog, which the pick listener shows, has been
        // created.
        mapPanel.infoController.startPicking(new LocationPickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only BACK is consumed, and only its first press acts, closing the search panel first and
        // finishing the activity only when it is already hidden. Other keys go on as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (queryManager.isShown()) {
                queryManager.hide();
            } else {
                finish();
            }
        }
        // Returning true for every BACK event also swallows repeats that did nothing above.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the last GPS fix the centre, storing it both as a point and as E6-formatted text, and
     * the single centre marker named "我的位置".
     */
    private void locateCurrent() {
        NgeoPoint n = GpsLocator.getLastPoint();
        latitudeText = formatE6(n.getLatitudeE6());
        longitudeText = formatE6(n.getLongitudeE6());
        currentPoint = n;
        MapPlace m = new MapPlace();
        m.centerPoint = n;
        pointList.clear();
        pointList.add(m);
        queryText = "我的位置";
    }

    /**
     * Saves the box text and coordinates as "text;longitude;latitude". Text equal to the first way
     * option searches around GPS at once in nearby mode. Any other text asks for confirmation, and
     * the confirm button runs ConfirmPointListener.
     */
    public void emptyQuery(View v) {
        String q = inputText.getText().toString();
        Prefs.putString("esurfingcom.cn.ui.taxi.TaxiName", q + ";" + longitudeText + ";" + latitudeText);
        MapPlace m = new MapPlace();
        if (!("".equals(latitudeText)) && !("".equals(longitudeText))) {
            m.centerPoint = new NgeoPoint(Double.valueOf(latitudeText).doubleValue(),
                    Double.valueOf(longitudeText).doubleValue());
            pointList.clear();
            pointList.add(m);
        }
        queryText = q;
        // Must equal WAY_OPTIONS[0], which ModeSelectListener writes into the box.
        if (q.equals("我的位置")) {
            resetResults();
            locateCurrent();
            // The GPS branch queries only when longitude text is present, otherwise it asks for an
            // address or a map point.
            if (longitudeText.equals("")) {
                showTitledMessage("提示信息",
                        "无法定位您当前的位置，请输入地址或从地图上选点");
            } else {
                dataHelper.setNearbyMode();
                startQuery();
            }
        } else {
            queryDialog.setMessage(new StringBuilder("是否查询 \u201c").append(q)
                    .append("\u201d 附近的的士？").toString());
            queryDialog.show();
        }
    }

    /**
     * Reruns the search around the known coordinates in refresh mode. With none known, it falls
     * back to GPS in nearby mode.
     */
    public void emptyRefresh(View v) {
        resetResults();
        if (!(longitudeText.equals(""))) {
            dataHelper.setRefreshMode();
            startQuery();
        } else {
            locateCurrent();
            dataHelper.setNearbyMode();
            startQuery();
        }
    }

    public void waySelect(View v) {
        // The dialog is built once and reused on later calls.
        if (waySelectDialog == null) {
            waySelectDialog = new ChoiceDialog(this, "请选择", WAY_OPTIONS, waySelectListener);
        }
        waySelectDialog.show();
    }

    /**
     * Called through UpdateViewRunnable. It sets the label and count, then rebuilds the markers.
     * Each RouteEndpoints becomes one MapPlace: the mid point is the marker position, start and
     * end fill the from and to points, and the three names fill description, uid and title.
     */
    static void refreshResults(Taxi t) {
        if (t.searchRadius == 200)
            t.radiusText.setText("200米范围空车 ");
        else if (t.searchRadius == 500)
            t.radiusText.setText("500米范围空车 ");
        else if (t.searchRadius == 1000)
            t.radiusText.setText("1公里范围空车 ");

        if (t.resultList.isEmpty()) {
            t.countText.setText("0");
        } else {
            t.countText.setText(String.valueOf(t.resultList.size()));
        }
        // Old markers are removed before both layers are drawn again.
        t.mapPanel.markerController.clearItems();
        List resultItems = t.resultList;
        List pointItems = new ArrayList();
        for (Object o : resultItems) {
            RouteEndpoints p = (RouteEndpoints) o;
            MapPlace m = new MapPlace();
            m.description = p.getMidName();
            m.uid = p.getEndName();
            m.title = p.getStartName();
            LatLng l = p.getMid();
            m.centerPoint = new NgeoPoint(l.getLatE6(), l.getLngE6());
            LatLng s = p.getStart();
            m.fromPoint = new NgeoPoint(s.getLatE6(), s.getLngE6());
            LatLng e = p.getEnd();
            m.toPoint = new NgeoPoint(e.getLatE6(), e.getLngE6());
            pointItems.add(m);
        }
        // The centre layer goes first and the taxi layer second, each with its own tap listener.
        t.mapPanel.markerController.showItems(t.pointList, new ResultTextListener(t), 4);
        t.mapPanel.markerController.showItems(pointItems, new TaxiItemClickListener(t), 1);
        // The range circle is drawn only when taxis were found, around currentPoint with
        // searchRadius metres.
        if (t.resultList.size() > 0) {
            t.mapPanel.rangeOverlay.setCenter(t.currentPoint);
            t.mapPanel.rangeOverlay.setRadius(t.searchRadius);
        }
    }

    /**
     * Only the label reset goes through the handler; the lists are emptied in place at once, to be
     * replaced by ResultsRefreshListener.
     */
    final void resetResults() {
        handler.post(new ResetCountRunnable(this));
        resultLayout.setVisibility(View.VISIBLE);
        resultList.clear();
        itemList.clear();
        mapPanel.markerController.clearItems();
    }

    /**
     * 把放大 1E6 倍的整数坐标转成带小数点的度数字符串
     */
    static String formatE6(int e6) {
        // Inserts a dot before the last six digits. For example, 22543000 becomes "22.543000":
        // eight characters give a nine-slot array with the dot at slot 2. A negative value keeps
        // its sign, as in -22543000 to "-22.543000". Input needs at least six digit characters.
        String e6str = String.valueOf(e6);
        char[] inchararr = e6str.toCharArray();
        char[] outchararr = new char[inchararr.length + 1];
        for (int i = 0; i < outchararr.length; i++) {
            if ((i > outchararr.length - 7) && (i < outchararr.length)) {
                outchararr[i] = inchararr[(i - 1)];
            } else if (i == outchararr.length - 7)
                outchararr[i] = '.';
            else {
                outchararr[i] = inchararr[i];
            }
        }
        return String.valueOf(outchararr);
    }

    static void showVehicleInfo(Taxi t, String plateNumber, String companyName) {
        // The dialog is built once; its track button later reads plateNumber from the activity,
        // not from this method's arguments.
        if (t.infoDialog == null) {
            t.infoDialog = new ConfirmDialog(t, "的士信息", "");
            t.infoDialog.setPositiveButton("行车轨迹", new QueryConfirmListener(t));
            t.infoDialog.setNegativeButton("关闭", t.infoDialog.dismissListener);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("公司：").append(companyName).append("\n");
        sb.append("车牌：").append(plateNumber);
        t.infoDialog.setMessage(sb.toString());
        t.infoDialog.show();
    }

    /**
     * Only one query runs at a time; while TaxiQuery is busy the request is dropped with a notice,
     * not queued. Callers set the query mode first.
     */
    final void startQuery() {
        if (dataHelper.isBusy())
            showInfo("正在查询中，请稍等...");
        else {
            // Sends e.g. "113.5,22.25" and "500"; empty coordinate text is passed through
            // unchecked.
            dataHelper.queryTaxis(new StringBuilder(longitudeText).append(COORD_SEPARATOR)
                    .append(latitudeText).toString(), String.valueOf(searchRadius));
            dataHelper.execute(resultsListener);
        }
    }
}
