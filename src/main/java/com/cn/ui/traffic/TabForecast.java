/*
 * Shows the forecast traffic diagram for an hour the user picks. onCreate fixes the first hour and
 * calls loadTrafficImage, which passes the formatted time and the image view's size to
 * TrafficDiagramLoader. updateImageUrl starts run on a new thread to download the image. run hands
 * the bitmap to imageHandler in a Bundle, or posts the retry dialog on failure. The step buttons
 * rebuild selectedCalendar from baseCalendar and reload, and selectDate and selectTime open
 * pickers whose listeners receive the tapped index.
 */
package com.cn.ui.traffic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.ResultCallback;
import app.network.TrafficDiagramLoader;

/**
 * 路况预测：从当前整点后6小时起，最多可预测6天。
 */
public class TabForecast extends BasicActivity implements Runnable {
	ImageView imageView;
	TextView dateText;
	TextView weekText;
	TextView timeText;
	// The handler's window checks step the "time" buttons by a day and the "date" buttons by an
	// hour.
	View preTimeButton;
	View nextTimeButton;
	View preDateButton;
	View nextDateButton;

	Calendar selectedCalendar;
	Calendar baseCalendar;
	int minHour = 0;

	String imageUrl;
	TrafficDiagramLoader trafficImageLoader;

	private ResultCallback loadCallback = new ForecastRefreshListener(this);

	public ProgressDialog progressDialog = null;

	private AlertDialog retryDialog;

	Handler imageHandler = new ForecastHandler(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_forecast);

		trafficImageLoader = new TrafficDiagramLoader(this);

		imageView = (ImageView) findViewById(R.id.traffic_image);
		dateText = (TextView) findViewById(R.id.traffic_title);
		weekText = (TextView) findViewById(R.id.traffic_select_date);
		timeText = (TextView) findViewById(R.id.traffic_select_time);
		preTimeButton = findViewById(R.id.traffic_pre_day);
		nextTimeButton = findViewById(R.id.traffic_next_day);
		preDateButton = findViewById(R.id.traffic_pre_hour);
		nextDateButton = findViewById(R.id.traffic_next_hour);
		// Built once and reused for every failed download; the cancel button has no listener, so
		// it only closes the dialog.
		retryDialog = new AlertDialog.Builder(this).setTitle("提示信息")
				.setMessage("路况预测加载失败，是否重试？")
				.setPositiveButton("重试", new ForecastRetryListener(this))
				.setNegativeButton("取消", null).create();

		// 最早可查的时间：当前整点后6小时
		selectedCalendar = Calendar.getInstance();
		// Example: at 23:15 the time is cleared to 23:00, and adding 6 hours rolls over to 05:00
		// the next day; milliseconds stay, but the request format drops them.
		selectedCalendar.set(Calendar.MINUTE, 0);
		selectedCalendar.set(Calendar.SECOND, 0);
		selectedCalendar.add(Calendar.HOUR_OF_DAY, 6);
		imageHandler.handleMessage(null);
		loadTrafficImage();
	}

	final void setButtonEnabled(View button, boolean enabled) {
		button.setEnabled(enabled);
	}

	final void loadTrafficImage() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String strTime = format.format(selectedCalendar.getTime());

		// From onCreate the image view has not been laid out yet, so the first request carries
		// width and height 0.
		trafficImageLoader.setupForecast(strTime, imageView.getWidth(), imageView.getHeight());
		trafficImageLoader.execute(loadCallback);
	}

	final void updateImageUrl(String url) {
		imageUrl = url;
		// Assigned before the thread starts, so the finally block in run has this dialog to
		// dismiss.
		progressDialog = ProgressDialog.show(this, "请稍候...", "正在加载路况预测...", true);
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			URL url = new URL(imageUrl);
			URLConnection conn = url.openConnection();
			// Connect and read each time out after 15 seconds, ending in the catch block like any
			// other failure.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream inStream = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(inStream);

			Bundle bundle = new Bundle();
			// The bitmap reaches imageHandler in the message data under the key traffic_forecast.
			bundle.putParcelable("traffic_forecast", bitmap);
			Message msg = new Message();
			msg.setData(bundle);
			imageHandler.sendMessage(msg);

			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			imageHandler.post(new ShowDialogRunnable(retryDialog));
		} finally {
			progressDialog.dismiss();
		}
	}

	private void moveTime(int field, int amount) {
		// Steps copy baseCalendar, not the current selection, so it must be set first; with a base
		// of 20:00, nextHour gives 21:00 and preDay gives 20:00 the day before.
		selectedCalendar = (Calendar) baseCalendar.clone();
		selectedCalendar.add(field, amount);
		loadTrafficImage();
	}

	public void preDay(View view) {
		moveTime(Calendar.DAY_OF_MONTH, -1);
	}

	public void nextDay(View view) {
		moveTime(Calendar.DAY_OF_MONTH, 1);
	}

	public void preHour(View view) {
		moveTime(Calendar.HOUR_OF_DAY, -1);
	}

	public void nextHour(View view) {
		moveTime(Calendar.HOUR_OF_DAY, 1);
	}

	// 日期项 i 为今天之后 i+1 天
	public void selectDate(View view) {
		String[] items = new String[6];
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EEEE");
		for (int i = 0; i < items.length; i++) {
			// A fresh Calendar per item keeps the current time of day, but the text shows only the
			// date and weekday.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, i + 1);
			items[i] = format.format(calendar.getTime());
		}
		new AlertDialog.Builder(this).setTitle("请选择日期")
				.setSingleChoiceItems(items, -1, new ForecastDateListener(this))
				.setPositiveButton("确定", new ForecastDismissListener(this)).show();
	}

	public void selectTime(View view) {
		String[] items = new String[24];
		for (int i = 0; i < items.length; i++) {
			// Item index equals the hour: index 7 reads 07:00.
			items[i] = String.format("%02d:00", i);
		}
		new AlertDialog.Builder(this).setTitle("请选择时间")
				.setSingleChoiceItems(items, -1, new ForecastHourListener(this))
				.setPositiveButton("确定", new ForecastDismissListener(this)).show();
	}
}
