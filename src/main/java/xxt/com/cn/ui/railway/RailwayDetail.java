/*
 * Shows the trains found by Railway and lets the user repeat the same search. onCreate reads the
 * mode, the start and end values and the train list from the launching intent, then draws them
 * through refreshView. The refresh button re-queries through RefreshClickListener, whose callbacks
 * replace trainList and call refreshView again. All drawing happens in UpdateViewRunnable, which
 * reads this activity's package-visible fields.
 */
package xxt.com.cn.ui.railway;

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
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.ResultCallback;
import app.network.TrainQuery;

public class RailwayDetail extends BasicActivity {
  /**
   * Row that UpdateViewRunnable scrolls to after each redraw; it starts at 0.
   */
  int selectedPosition;
  String startCity;
  String endCity;
  TextView startCityView;
  TextView endCityView;
  TextView labelTrainNo;
  TextView labelFrom;
  TextView labelTo;
  TextView labelDepartTime;
  TextView labelArriveTime;
  TextView labelTrainType;
  TextView labelDistance;
  TextView labelDuration;
  TextView labelLateInfo;
  private ImageButton refreshButton;
  ListView trainListView;
  SimpleAdapter trainAdapter;
  TrainQuery railwayQuery;
  RelativeLayout detailLayout;
  List trainList = new ArrayList();
  /**
   * True for a city-pair search, false for a train-number search; in the latter case startCity
   * holds the train number.
   */
  boolean isTypeName = true;
  DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  ResultCallback cityCallback = new DetailCityCallback(this);
  ResultCallback trainNoCallback = new DetailTrainNoCallback(this);
  /**
   * Queues UpdateViewRunnable on the inherited handler; onCreate and both query callbacks use this
   * to redraw.
   */
  final void refreshView() {
    this.handler.post(new UpdateViewRunnable(this));
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.train_info);
    this.railwayQuery = new TrainQuery(this);
    this.detailLayout = ((RelativeLayout)findViewById(R.id.route));
    this.startCityView = ((TextView)findViewById(R.id.rail_from_city));
    this.endCityView = ((TextView)findViewById(R.id.rail_to_city));
    this.refreshButton = ((ImageButton)findViewById(R.id.choose_city_return));
    this.labelTrainNo = ((TextView)findViewById(R.id.trainNo));
    this.labelFrom = ((TextView)findViewById(R.id.fromStat));
    this.labelTo = ((TextView)findViewById(R.id.tostat));
    this.labelDepartTime = ((TextView)findViewById(R.id.labelDepartTime));
    this.labelArriveTime = ((TextView)findViewById(R.id.labelArriveTime));
    this.labelTrainType = ((TextView)findViewById(R.id.labelTrainType));
    this.labelDistance = ((TextView)findViewById(R.id.labelDistance));
    this.labelDuration = ((TextView)findViewById(R.id.labelDuration));
    this.labelLateInfo = ((TextView)findViewById(R.id.labeLlateInfo));
    this.trainListView = ((ListView)findViewById(R.id.routeListView));
    Drawable localDrawable1 = getResources().getDrawable(R.drawable.list_item_selected);
    this.trainListView.setSelector(localDrawable1);
    // A cache color hint of 0 is transparent, so the list's background shows while it scrolls.
    this.trainListView.setCacheColorHint(0);

    Bundle localBundle = getIntent().getExtras();
    this.startCity = localBundle.getString("start");
    this.endCity = localBundle.getString("end");
    this.isTypeName = localBundle.getBoolean("isTypeName");
    // Railway wraps its list as the sole element of dataList, so element 0 is the train list
    // itself.
    this.trainList = ((List)((ArrayList)localBundle.getParcelableArrayList("dataList")).get(0));

    refreshView();

    this.refreshButton.setOnClickListener(new RefreshClickListener(this));
  }
}
