/*
 * Drives a flight search screen with two modes: by route (start and end city) and by flight
 * number. Results go to the detail screen. Route mode uses a city picker that hides the search
 * panels while open. The chosen city comes back through AirportCityPickCallback, which fills the
 * view that selectingStart names. doSearch validates the input and submits a FlightRequest for
 * today. The matching callback then reads the results and starts AirportDetail. onCreate restores
 * the last cities and flight number from Prefs, which the callbacks write after each finished
 * query.
 */
package xxt.com.cn.ui.airport;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import app.network.FlightRequest;
import app.network.ResultCallback;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.CityPickCallback;
import xxt.com.cn.basic.SearchProgressController;
import xxt.com.cn.basic.cache.Prefs;

public class Airport extends BasicActivity
{

    private RelativeLayout resultPanel;
    private LinearLayout listPanel;
    private LinearLayout nameSearchLayout;
    private LinearLayout flightNoLayout;
    private TextView tipText;
    EditText flightNoInput;
    private Button searchButton;
    private SearchProgressController cityPicker;
    FlightRequest flightQuery;
    /**
     * Latest result list from flightQuery, filled by the query callbacks just before they start
     * the detail screen.
     */
    List results;
    TextView startCityView;
    TextView endCityView;
    /**
     * True while the city picker is showing; onKeyDown uses it to decide whether back closes the
     * picker or the whole screen.
     */
    boolean cityPickerOpen;
    /**
     * Target of the picker's selection: true fills the start view, false the end view.
     */
    boolean selectingStart;
    /**
     * Current search mode. doSearch and both query callbacks branch on it, so switching mode
     * between submit and finish changes what the callback saves and passes on.
     */
    boolean searchByRoute;

    private CityPickCallback cityPickCallback;
    private ResultCallback routeCallback;
    private ResultCallback flightNoCallback;

    /**
     * Undoes showCityPicker: shows the search button and panels again, hides the picker and clears
     * the open flag. Called from the picker callback and from back.
     */
    final void restoreSearchView()
    {
        searchButton.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.VISIBLE);
        resultPanel.setVisibility(View.VISIBLE);
        cityPicker.hide();
        cityPickerOpen = false;
    }

    /**
     * Hides the search UI and opens the picker seeded with the tapped view's current text.
     */
    private void showCityPicker(String city)
    {
        searchButton.setVisibility(View.GONE);
        listPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        cityPicker.showWithQuery(city);
        cityPickerOpen = true;
    }

    /**
     * Click handler for the two mode buttons, matched by view id; any other view changes nothing.
     * Switching to route mode also hides the soft keyboard tied to the flight-number input.
     */
    public void changeSearchType(View v){
        if(v.getId() == R.id.button03){
            searchByRoute = false;
            nameSearchLayout.setVisibility(View.GONE);
            flightNoLayout.setVisibility(View.VISIBLE);
        }
        if(v.getId() == R.id.button02){
            searchByRoute = true;
            nameSearchLayout.setVisibility(View.VISIBLE);
            flightNoLayout.setVisibility(View.GONE);
            InputMethodManager m = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(flightNoInput.getWindowToken(), 0);
        }
    }
    
    /**
     * Validates input for the current mode and submits at most one query. The result arrives later
     * through routeCallback or flightNoCallback, not as a return value.
     */
    public void doSearch(View view)
    {
        if(searchByRoute)
        {
            String startCity = startCityView.getText().toString().trim();
            String endCity = endCityView.getText().toString().trim();
            // If a view still holds its fixed prompt string, no city was picked yet, so the search
            // stops with a message.
            if (startCity.equals("点击选择起点"))
            {
                showTitledMessage("提示信息", "请选择出发城市！");
                return;
            }
            if (endCity.equals("点击选择终点"))
            {
                showTitledMessage("提示信息", "请选择抵达城市！");
                return;
            }
            // The same city at both ends is rejected, e.g. 西安 to 西安.
            if (startCity.equals(endCity))
            {
                showTitledMessage("提示信息", "出发和抵达不能选择一样城市！");
                return;
            }
            
            // Queries always ask for today, formatted as eight digits: year, month, day.
            String queryDate = dateFormat.format(new Date());
            // Only one request runs at a time; a second tap while busy shows a wait notice and
            // leaves the running query alone.
            if (flightQuery.isBusy())
            {
                showInfo("正在查询中，请稍等...");
                return;
            } else
            {
                flightQuery.queryByRoute(startCity, endCity, queryDate);
                flightQuery.submit(routeCallback);
                return;
            }
        }else{
            String flightNo = flightNoInput.getText().toString().trim();
            // Input passes if it has at least one ASCII digit or letter anywhere. "MU2101" and
            // "2101" pass; "西安" and "#" fail. Other characters mixed in are not rejected, so "MU
            // 西安" passes.
            Pattern p = Pattern.compile("[0-9]+");
            Pattern q = Pattern.compile("[a-zA-Z]+");
            Matcher m = p.matcher(flightNo);
            Matcher n = q.matcher(flightNo);
            boolean success = true;
            // Whitespace-only input trims to empty and gets the enter-a-number message rather than
            // the character message.
            if(flightNo.trim().equals("")){
                showTitledMessage("提示信息", "请输入航班编号！");
                success = false;
            }else if(!m.find()&&!n.find()){
                showTitledMessage("提示信息", "抱歉，暂不支持中文和特殊字符查询");
                success = false;
            }
            if(success){
                String queryDate = dateFormat.format(new Date());
                if (flightQuery.isBusy())
                {
                    showInfo("正在查询中，请稍等...");
                    return;
                } else
                {
                    flightQuery.queryByFlightNo(flightNo, queryDate);
                    flightQuery.submit(flightNoCallback);
                    return;
                }
            }
        }
        
    }

    /**
     * Opens the picker for the end city; unlike inputStartText it does not check the search mode.
     */
    public void inputEndText(View view)
    {
        selectingStart = false;
        showCityPicker(endCityView.getText().toString());
    }

    /**
     * Opens the picker for the start city only in route mode; in flight-number mode the tap is
     * ignored.
     */
    public void inputStartText(View view){
        if(searchByRoute)
        {
            selectingStart = true;
            showCityPicker(startCityView.getText().toString());
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
    	
        super.onCreate(bundle);
        setContentView(R.layout.airport);
        
        // Starts in route mode with the picker closed and the start city as default picker target.
        cityPickerOpen = false;
        selectingStart = true;
        searchByRoute = true;
        // The callbacks keep this activity and write straight into its package-private fields.
        cityPickCallback = new AirportCityPickCallback(this);
        results = new ArrayList();
        routeCallback = new RouteQueryCallback(this);
        flightNoCallback = new FlightNoQueryCallback(this);


        resultPanel = (RelativeLayout)findViewById(R.id.resultPanel);
        nameSearchLayout = (LinearLayout)findViewById(R.id.nameSearchLayout);
        flightNoLayout = (LinearLayout)findViewById(R.id.flightNoLayout);
        flightNoInput = (EditText)findViewById(R.id.flightNoInput);
        listPanel = (LinearLayout)findViewById(R.id.listPanel);
        searchButton = (Button)findViewById(R.id.btnSearch);
        startCityView = (TextView)findViewById(R.id.startCity);
        endCityView = (TextView)findViewById(R.id.arrCity);
        tipText = (TextView)findViewById(R.id.airportTip);
        tipText.setText("1.本系统只能查询从西安出发和到达西安的所有航班信息\n2.本系统只能查询当天的所有航班信息");
        
        flightQuery = new FlightRequest(this);
        // Restore the values of the last finished search; an empty string means nothing was saved,
        // so the layout's own text stays.
        String startCity = Prefs.getString("esurfingcom.cn.ui.airport.AirportA");
        if (!startCity.equals(""))
            startCityView.setText(startCity);
        String endCity = Prefs.getString("esurfingcom.cn.ui.airport.AirportB");
        if (!endCity.equals(""))
            endCityView.setText(endCity);
        String flightNo = Prefs.getString("esurfingcom.cn.ui.airport.AirportNo");
        if (!flightNo.equals(""))
            flightNoInput.setText(flightNo);
        // The picker is built after the views, uses the activity's progressHelper, and fills the
        // city views through cityPickCallback.
        cityPicker = new SearchProgressController(this, progressHelper);
        cityPicker.setSelectionListener(cityPickCallback);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The picker is closed after the base teardown.
        cityPicker.close();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Back closes an open city picker first and only then finishes. Back is taken here; the
        // other keys go on to the default handling.
        if (i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            if (cityPickerOpen)
                restoreSearchView();
            else
                finish();
        }
        // Back is reported as handled for every event, repeats included, so the system never acts
        // on it; other keys go to the base class.
        return i == KeyEvent.KEYCODE_BACK || super.onKeyDown(i, keyevent);
    }

    /**
     * Only doSearch uses this to build the query date.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

}
