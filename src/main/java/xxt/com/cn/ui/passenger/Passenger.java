/*
 * Activity for searching bus trips that leave the fixed origin city on a chosen date from a chosen
 * station. onCreate builds the date picker, the station spinner and the query service, and the
 * helper listeners read and write its package fields (calendar, dateInput, cities, maps). doSearch
 * validates the cities and then runs the query with TicketListLoader as the callback, which opens
 * the result screen. onCreate must run before doSearch, since the calendar and query service are
 * set there.
 */
package xxt.com.cn.ui.passenger;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.PassengerQuery;
import app.network.ResultCallback;
import app.network.StationListParser;
import app.network.StatusListener;

/**
 * 客运主界面
 */
public class Passenger extends BasicActivity implements
		AdapterView.OnItemSelectedListener {

	PassengerQuery queryService;
	StationListParser cityService;

	private EditText destInput;
	private TextView tipText;

	List cityNames;
	/**
	 * doSearch accepts only this origin, so any other value gets a warning.
	 */
	String fromCity = "西安";
	String destCity;
	Hashtable cityCodeMap = new Hashtable();

	EditText dateInput;
	/**
	 * calendar holds the chosen departure date; year, month and day keep the date captured in
	 * onCreate so PassengerDateListener can reset to it, with month zero-based as in Calendar.
	 */
	Calendar calendar;
	int year;
	int month;
	int day;
	DatePickerDialog datePicker;

	private Spinner citySpinner;
	private String selectedCode = "";

	/**
	 * Parallel to stationNames: the spinner position indexes both, e.g. position 2 shows 城南客运站 and
	 * selects code 100201, so both arrays need the same length and order.
	 */
	private String[] stationCodes = new String[] { "", "100101", "100201",
			"100301", "100401", "100501", "100701" };

	private String[] stationNames = new String[] { "全部客运站", "城东客运站", "城南客运站",
			"城西客运站", "城北客运站", "三府湾客运站", "西安市汽车站" };

	private StatusListener queryListener = new NoTripDataListener(this);

	private DatePickerDialog.OnDateSetListener dateListener = new PassengerDateListener(
			this);

	public void changeDate(View v) {
		datePicker.show();
	}

	/**
	 * Checks run in order and the first failure shows its message and stops; find() matches
	 * anywhere, so one ASCII digit, letter or punctuation mark rejects a city, while Chinese
	 * punctuation passes.
	 */
	public void doSearch(View v) {
		boolean flag = false;
		destCity = destInput.getText().toString().trim();

		Pattern punctPattern = Pattern.compile("\\p{Punct}+");
		Pattern digitPattern = Pattern.compile("[0-9]+");
		Pattern letterPattern = Pattern.compile("[a-zA-Z]+");
		Matcher fromDigits = digitPattern.matcher(fromCity);
		Matcher fromPunct = punctPattern.matcher(fromCity);
		Matcher fromLetters = letterPattern.matcher(fromCity);

		Matcher destDigits = digitPattern.matcher(destCity);
		Matcher destPunct = punctPattern.matcher(destCity);
		Matcher destLetters = letterPattern.matcher(destCity);
		if (fromCity.trim().equals("")) {
			this.showTitledMessage("提示信息", "出发城市不能为空");
		} else if (destCity.trim().equals("")) {
			this.showTitledMessage("提示信息", "抵达城市不能为空");
		} else if (fromDigits.find() || fromPunct.find() || fromLetters.find()) {
			this.showTitledMessage("提示信息", "出发城市仅支持中文");
		} else if (destDigits.find() || destPunct.find() || destLetters.find()) {
			destInput.setText("");
			this.showTitledMessage("提示信息", "抵达城市仅支持中文");
		}

		else if (destCity.equals(fromCity)) {
			this.showTitledMessage("提示信息", "出发城市不能和抵达城市一样");
		}
		else if (!fromCity.equals("西安")) {
			this.showTitledMessage("提示信息", "只能查询从西安出发的客运信息");
		} else {
			flag = true;
		}

		if (flag) {
			// The date goes out as eight digits, year then month then day, matching what
			// PassengerDetail splits.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

			String strDate = format.format(calendar.getTime());
			String startCity = this.fromCity;
			String endCity = this.destCity;
			String fromAreaCode = selectedCode;
			// While a query is still running, a notice is shown instead of starting a second one.
			if (queryService.isBusy()) {
				showInfo("正在查询中，请稍等...");
			} else {
				queryService.queryClasses(startCity, endCity, strDate,
						fromAreaCode);
				queryService.execute(ticketLoadListener);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger);
		destInput = (EditText) findViewById(R.id.passenger_destPlace);
		tipText = (TextView) findViewById(R.id.passenger_tipText);
		tipText
				.setText("1.能够查询离开西安所有客运票务信息 \n2.能够查询未来5天的客运票务信息");
		/* 日期选择部分 */
		this.calendar = Calendar.getInstance();
		this.year = this.calendar.get(Calendar.YEAR);
		this.month = this.calendar.get(Calendar.MONTH);
		this.day = this.calendar.get(Calendar.DATE);
		datePicker = new DatePickerDialog(this, dateListener, this.year,
				this.month, this.day);
		dateInput = (EditText) findViewById(R.id.passenger_date);
		// month + 1 turns Calendar's zero-based month into the usual 1-12 for display.
		dateInput.setText("出发日期：" + this.year + "-" + (this.month + 1) + "-"
				+ this.day);
		/* 车站选择部分 */
		citySpinner = (Spinner) this.findViewById(R.id.passenger_fromPlace);
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, stationNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(adapter);
		citySpinner.setSelection(0);
		citySpinner.setOnItemSelectedListener(this);
		/* 网络连接部分 */
		/* 查询模块 */
		this.queryService = new PassengerQuery(this);
		// Lets NoTripDataListener report status 4 from this query.
		this.queryService.setListener(queryListener);
	}

	ResultCallback cityLoadListener = new CityListLoader(this);

	List ticketList = new ArrayList();
	private ResultCallback ticketLoadListener = new TicketListLoader(this);

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		citySpinner.setSelection(position);
		// position indexes stationCodes, the array parallel to the spinner's stationNames.
		selectedCode = stationCodes[position];
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

	@Override
	protected void onStop() {
		super.onStop();
		citySpinner.destroyDrawingCache();
	}

}
