/*
 * Shows a traffic diagram screen. On creation, showCityConspectus asks a TrafficDiagramLoader for
 * a forecast keyed by the current time and the image view's size, reporting to loadCallback.
 * loadDiagram downloads an image on a background thread through run(), which hands the decoded
 * bitmap to diagramHandler in a message.
 */
package com.cn.ui.traffic;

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

public class TabDiagram extends BasicActivity implements Runnable {
	ImageView diagramView;
	TextView timeText;

	String diagramUrl;
	TrafficDiagramLoader loader;

	private ResultCallback loadCallback = new TitleUpdateListener(this);

	public ProgressDialog progressDialog = null;

	Handler diagramHandler = new DiagramHandler(this);

	// 地址变化时显示进度框并在后台线程下载简图
	static void loadDiagram(TabDiagram diagram, String url) {
		if (diagram.diagramUrl != url) {
			diagram.diagramUrl = url;
			diagram.progressDialog = ProgressDialog.show(diagram, "请稍候...",
					"正在加载路况简图...", true);
			new Thread(diagram).start();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_diagrams);

		loader = new TrafficDiagramLoader(this);

		diagramView = (ImageView) findViewById(R.id.traffic_diagrams);
		timeText = (TextView) findViewById(R.id.traffic_title);

		showCityConspectus(null);
	}

	@Override
	public void run() {
		try {
			// Connect and read each time out after 15 s; on any failure no message is sent and the
			// stack trace is printed.
			URL url = new URL(diagramUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream inStream = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(inStream);

			Bundle bundle = new Bundle();
			bundle.putParcelable("traffic_diagram", bitmap);
			Message msg = new Message();
			msg.setData(bundle);
			// The bitmap travels under the "traffic_diagram" key of the message's Bundle.
			diagramHandler.sendMessage(msg);

			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the download worked, so the dialog opened by loadDiagram is
			// closed in both cases.
			progressDialog.dismiss();
		}
	}

	public void showCityConspectus(View view) {
		Calendar c = Calendar.getInstance();
		// Current local time as year-month-day_hour:minute:second on a 24-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String strTime = format.format(c.getTime());

		loader.setupForecast(strTime, diagramView.getWidth(), diagramView.getHeight());
		loader.execute(loadCallback);
	}
}
