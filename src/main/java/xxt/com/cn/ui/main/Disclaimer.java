/*
 * Shows the bundled disclaimer page in a WebView and marks it as seen in preferences, so MainPage
 * stops scheduling it. closeMe reads the "flag" extra: "0" (first launch) opens MainPage and
 * finishes, and "1" just finishes. On resume, it seeds a default map position and zoom from string
 * resources when none are saved.
 */
package xxt.com.cn.ui.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;

public class Disclaimer extends BasicActivity{
	/**
	 * 用于区分是否是第一次启动
	 * 0.是
	 * 1.否
	 */
	private String flag;
	
	public void closeMe(View view) {
		if(flag.equals("0")){
			openActivity(MainPage.class);
			finish();
		} else if(flag.equals("1")){
			finish();
		}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);
		Prefs.init(this);
		// Any non-empty value works here, because MainPage only tests this key for the empty
		// string.
		Prefs.putString("esurfingcom.cn.ui.FirstTimeFlag","Disclaimer");
		WebView wv = (WebView) this.findViewById(R.id.disclaimer_view);

		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		wv.loadUrl("file:///android_asset/Disclaimer.html");
		
		flag=getIntentString("flag");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if (Prefs.getString("esurfingcom.cn.basic.LastGps").equals("")) {
			int lat = Integer.valueOf(getResources().getString(R.string.lat));
			int lon = Integer.valueOf(getResources().getString(R.string.lon));
			// Stored as "lat;lon", the two integer resource values joined by a semicolon.
			Prefs.putString("esurfingcom.cn.basic.LastGps", lat+";"+lon);
		}
		
		if (Prefs.getString("esurfingcom.cn.basic.LastZoom").equals("")) {
			int initZoom = Integer.valueOf(getResources().getString(R.string.initZoom)).intValue();
			Prefs.putString("esurfingcom.cn.basic.LastZoom", String.valueOf(initZoom));
		}
	}
	
}
