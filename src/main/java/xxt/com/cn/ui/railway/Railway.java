/*
 * Lets the user search today's trains either by departure and arrival city or by train number,
 * checks the input, and opens RailwayDetail with the results. doSearch validates the fields and
 * starts a TrainQuery with cityCallback or trainNoCallback. When the query finishes, that callback
 * stores the trains in trainList and calls openDetail, which saves the last search to Prefs and
 * passes everything on in an intent. changeFindType switches modes from the radio buttons, and
 * isTypeName records the mode for all of these steps.
 */
package xxt.com.cn.ui.railway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import app.network.ResultCallback;
import app.network.TrainQuery;

public class Railway extends BasicActivity {
  private String startCity;
  private String endCity;

  /**
   * Formats the query date as an eight-digit year, month, day string.
   */
  private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  TrainQuery railwayQuery;
  EditText startEdit;
  EditText endEdit;
  /**
   * The query callbacks replace this with the fetched list; onCreate and onResume empty whichever
   * list it holds at the time.
   */
  List trainList =  new ArrayList();
  View.OnFocusChangeListener cityFocusListener = new CityFocusListener(this);
  private TextView noticeView;
  /**
   * True for a city-pair search, false for a train-number search; in the latter case startCity
   * carries the train number.
   */
  private boolean isTypeName = true;
  private ResultCallback cityCallback = new CityResultCallback(this);
  private ResultCallback trainNoCallback = new TrainNoResultCallback(this);
  public final void openDetail() {
    Intent localIntent = new Intent();
    Bundle localBundle = new Bundle();
    ArrayList localArrayList = new ArrayList();
    // The train list travels as the single element of dataList, and RailwayDetail unwraps it with
    // get(0).
    localBundle.putBoolean("isTypeName", this.isTypeName);
    localBundle.putString("start", this.startCity);
    localBundle.putString("end", this.endCity);
    localArrayList.add(this.trainList);
    localBundle.putParcelableArrayList("dataList", localArrayList);
    this.logger.debug(">>" + this.startCity + ">>" + this.endCity + ">>" + this.isTypeName + ">> " + localArrayList);
    // These values later refill the fields: city mode keeps both cities, while number mode keeps
    // only the train number under its own key.
    if (this.isTypeName) {
      Prefs.putString("esurfingcom.cn.ui.railway.RailwayA", this.startCity);
      Prefs.putString("esurfingcom.cn.ui.railway.RailwayB", this.endCity);
    } else {
      Prefs.putString("esurfingcom.cn.ui.railway.RailwayNo", this.startCity);
    }
    localIntent.putExtras(localBundle);
    localIntent.setClass(this, RailwayDetail.class);
    startActivity(localIntent);
  }

  public void changeFindType(View paramView) {
    // Only the city radio attaches cityFocusListener; onCreate does not, so it takes effect only
    // after that radio is clicked.
    if (paramView.getId() == R.id.radio_air_desc) {
      this.endEdit.setOnFocusChangeListener(this.cityFocusListener);
      this.startEdit.setOnFocusChangeListener(this.cityFocusListener);
      this.isTypeName = true;
      this.startEdit.setText(Prefs.getString("esurfingcom.cn.ui.railway.RailwayA"));
      this.endEdit.setText(Prefs.getString("esurfingcom.cn.ui.railway.RailwayB"));
      this.startEdit.setHint("请输入出发城市");
      this.endEdit.setVisibility(View.VISIBLE);
    } else if (paramView.getId() == R.id.radio_arrive_desc) {
      this.isTypeName = false;
      this.startEdit.setText(Prefs.getString("esurfingcom.cn.ui.railway.RailwayNo"));
      this.startEdit.setHint("请输入车次号");
      this.endEdit.setText("");
      this.endEdit.setVisibility(View.GONE);
    }
  }

  public void doReturn(View paramView) {
    finish();
  }

  public void doSearch(View paramView) {
    this.startCity = this.startEdit.getText().toString().trim();
    this.endCity =  this.endEdit.getText().toString().trim();

    // Input counts as non-Chinese if it contains any ASCII punctuation, digit or Latin letter; for
    // example, 西安1 fails the digit check and its field is cleared.
    Pattern pa = Pattern.compile("[\\p{Punct}]+");
    Pattern padigit = Pattern.compile("[0-9]+");
    Pattern paalpha = Pattern.compile("[a-zA-Z]+");

    Matcher startDigits = padigit.matcher(this.startCity);
    Matcher startPunct = pa.matcher(this.startCity);
    Matcher startLetters = paalpha.matcher(this.startCity);

    Matcher endDigits = padigit.matcher(this.endCity);
    Matcher endPunct = pa.matcher(this.endCity);
    Matcher endLetters = paalpha.matcher(this.endCity);
    boolean queryAble = false;
    // Checks run in order and stop at the first failure: empty start, empty end, bad start, bad
    // end, then identical cities.
    if (this.isTypeName) {
      if (this.startCity.trim().equals("")) {
        showTitledMessage("提示信息", "出发城市不能为空");
      } else if (this.endCity.trim().equals("")) {
        showTitledMessage("提示信息", "抵达城市不能为空");
      } else if (startDigits.find() || startPunct.find() || startLetters.find()) {
        this.startEdit.setText("");
        showTitledMessage("提示信息", "出发城市仅支持中文");
      } else if (endDigits.find() || endPunct.find() || endLetters.find()) {
        this.endEdit.setText("");
        showTitledMessage("提示信息", "抵达城市仅支持中文");
      } else if (this.endCity.equals(this.startCity)) {
        showTitledMessage("提示信息", "出发城市和抵达城市不能一样");
      } else {
        queryAble = true;
      }
    } else if (this.startCity.trim().equals("")) {
      showTitledMessage("提示信息", "车次不能为空");
    } else if (!startDigits.find() && !startLetters.find()) {
      // a train number must contain at least one digit or letter
      showTitledMessage("提示信息", "车次查询不支持中文和特殊字符");
    } else {
      queryAble = true;
    }
    // The date is always today's; if a query is already running, the user gets a wait message
    // instead of a second request.
    if (queryAble) {
      String str = this.dateFormat.format(new Date());
      if (this.isTypeName) {
        if (this.railwayQuery.isBusy())
          showInfo("正在查询中，请稍等...");
        else{
          this.railwayQuery.queryRoute(this.startCity, this.endCity, str);
          this.railwayQuery.execute(this.cityCallback);
        }
      } else {
        if (this.railwayQuery.isBusy())
          showInfo("正在查询中，请稍等...");
        else{
          this.railwayQuery.queryTrainNo(this.startCity, str);
          this.railwayQuery.execute(this.trainNoCallback);
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.railway_query);
    this.trainList.clear();
    this.startEdit = ((EditText)findViewById(R.id.railwayFrom));
    this.endEdit = ((EditText)findViewById(R.id.railwayTo));
    this.noticeView = ((TextView)findViewById(R.id.menucontent));
    this.noticeView.setText(
    		"1.本系统只能查询从西安出发和到达广州的所有列车信息\n" + 
    		"2.本系统只能查询当天的所有列车信息"
    		);
    // One query object serves every search from this screen, which is why isBusy guards each new
    // request.
    this.railwayQuery = new TrainQuery(this);

    this.startEdit.setText(Prefs.getString("esurfingcom.cn.ui.railway.RailwayA"));
    this.endEdit.setText(Prefs.getString("esurfingcom.cn.ui.railway.RailwayB"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clears any earlier results each time the screen comes back to the front.
    this.trainList.clear();
  }
}
