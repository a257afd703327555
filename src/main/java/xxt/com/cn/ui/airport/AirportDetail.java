/*
 * Shows the flights passed in by Airport and can re-run the same query on demand. onCreate reads
 * the mode, cities, flight number and first result list from the intent extras. refreshDisplay
 * then posts DetailLabelsUpdater on the handler to rebuild headers and the list. The refresh
 * button calls queryFlights. When that request finishes, DetailRouteCallback or
 * DetailFlightNoCallback replaces flights and calls refreshDisplay again.
 */
package xxt.com.cn.ui.airport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xxt.com.cn.R;
import app.network.FlightRequest;
import app.network.ResultCallback;
import xxt.com.cn.basic.BasicActivity;

public class AirportDetail extends BasicActivity
{

    RelativeLayout headerPanel;
    private ImageButton refreshButton;
    ListView flightList;
    TextView startCityView;
    TextView endCityView;
    TextView labelFlightNo;
    TextView labelDeparture;
    TextView labelDestination;
    TextView labelAircraft;
    TextView labelPlannedDeparture;
    TextView labelPlannedArrival;
    TextView labelActualDeparture;
    TextView labelActualArrival;
    TextView labelStatus;
    TextView pickUpLabel;
    /**
     * Row maps shown by the adapter; each refresh callback replaces the whole list.
     */
    List flights;
    String startCity;
    String endCity;
    private String flightNo;
    FlightRequest flightQuery;
    /**
     * Mode from the "isTypeName" extra; chooses the query type and which header and row layout are
     * shown.
     */
    boolean byRoute = true;
    SimpleAdapter adapter;
    
    private ResultCallback routeCallback;
    private ResultCallback flightNoCallback;

    /**
     * Queues the rebuild on handler instead of doing it inline; onCreate and both refresh
     * callbacks call this.
     */
    final void refreshDisplay()
    {
        handler.post(new DetailLabelsUpdater(this));
    }

    /**
     * Repeats the original query for today using the values from the intent, not new input. While
     * a request is in flight it only shows a notice.
     */
    public final void queryFlights(){
        String queryDate = dateFormat.format(new Date());
        if(byRoute)
        {
            String startCity = this.startCity;
            String endCity = this.endCity;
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
            String flightNo = this.flightNo;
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
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.airport_detail);
        
        routeCallback =new DetailRouteCallback(this);
        flightNoCallback = new DetailFlightNoCallback(this);
        flightQuery = new FlightRequest(this);
        headerPanel = (RelativeLayout)findViewById(R.id.headerPanel);
        startCityView = (TextView)findViewById(R.id.airportDetailStart);
        endCityView = (TextView)findViewById(R.id.airportDetailEnd);
        refreshButton = (ImageButton)findViewById(R.id.refreshbutton);
        labelFlightNo = (TextView)findViewById(R.id.titleFlightNo);
        labelDeparture = (TextView)findViewById(R.id.labelStartCity);
        labelDestination = (TextView)findViewById(R.id.labelEndCity);
        labelAircraft = (TextView)findViewById(R.id.titleAirType);
        labelPlannedDeparture = (TextView)findViewById(R.id.titlePct);
        labelPlannedArrival = (TextView)findViewById(R.id.titleSct);
        labelActualDeparture = (TextView)findViewById(R.id.titlePst);
        labelActualArrival = (TextView)findViewById(R.id.titleSst);
        labelStatus = (TextView)findViewById(R.id.titleFlyStat);
        pickUpLabel = (TextView)findViewById(R.id.label_pick_area);
        flightList = (ListView)findViewById(R.id.flightList);
        Drawable drawable = getResources().getDrawable(R.drawable.list_selector);
        flightList.setSelector(drawable);
        // A cache colour hint of 0 is transparent.
        flightList.setCacheColorHint(0);
        
        // Only the keys for the sent mode are set; the others read as null and are not used in
        // that mode. "dataList" wraps the result list as its only element, so index 0 is the list
        // itself.
        Bundle data = getIntent().getExtras();
        startCity = data.getString("start");
        endCity = data.getString("end");
        this.flightNo = data.getString("flyNo");
        byRoute = data.getBoolean("isTypeName");
        ArrayList dataList = data.getParcelableArrayList("dataList");
        flights = (List)dataList.get(0);
        // The first draw uses the passed results; no query is made here.
        refreshDisplay();
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
    }
    
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
}
