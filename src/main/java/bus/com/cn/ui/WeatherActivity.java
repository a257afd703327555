/*
 * Weather screen that fetches a WeatherDetail from the server's weather endpoint. It fills in
 * current conditions and four forecast rows with weekday labels and icons. The activity is itself
 * the Runnable, used twice. First it runs on a background thread while data is still null, to
 * fetch. If the fetch returns data, the activity is posted to the handler it inherits, and that
 * second run fills the views. If the fetch yields null, nothing is shown and no retry is made.
 */
package bus.com.cn.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.BaseRequest;
import app.network.WeatherInfo;
import xxt.com.cn.route.WeatherDetail;

public class WeatherActivity extends BasicActivity implements Runnable {

	private TextView cityText ;
	private TextView publishTimeText ;
	private TextView weatherText ;
	private TextView windText ;
	private TextView humidityText ;
	private TextView tempRangeText ;
	private TextView forecastDay1Text ;
	private TextView forecastDay2Text ;
	private TextView forecastDay3Text ;
	private TextView forecastDay4Text ;
	private TextView weekdayText1 ;
	private TextView weekdayText2 ;
	private TextView weekdayText3 ;
	private TextView weekdayText4 ;
	private ImageView weatherIcon2 ;
	private ImageView weatherIcon3 ;
	private ImageView weatherIcon4 ;
	private ImageView weatherIcon5 ;
	private WeatherDetail data;
	
	private String[] weekdayNames = new String[]{ "星期一", "星期二", "星期三", "星期四",
                                     "星期五", "星期六", "星期日" };

	private int dayCounter;
    /**
     * Maps the running Calendar day to a name in this Monday-first table, then advances the
     * counter. Example: Wednesday is DAY_OF_WEEK 4, which gives n=3, "星期四"; the next call gives
     * "星期五". Sunday (1) gives n=0, "星期一", and Saturday (7) gives n=6, "星期日". So the labels start
     * with tomorrow, and the modulo wraps the counter past 7 back to Monday.
     */
    private String nextWeekday()
    {
       int n = (dayCounter - 1) % 7;
       Log.i("i", "n:"+n);
       dayCounter++;

       return weekdayNames[n];
    }

    /**
     * Maps a weather code to a drawable; both "qing" and "qingtian" share one icon, and any
     * unknown code falls back to the normal icon. The argument must be non-null, since equals is
     * called on it.
     */
    private static int iconForWeather(String weather)
    {
       int id = R.drawable.normal;

       if (weather.equals("baoyu"))
       {
          id = R.drawable.baoyu;
       }
       else if (weather.equals("dabaoyu"))
       {
          id = R.drawable.dabaoyu;
       }
       else if (weather.equals("dawu"))
       {
          id = R.drawable.dawu;
       }
       else if (weather.equals("daxue"))
       {
          id = R.drawable.daxue;
       }
       else if (weather.equals("dayu"))
       {
          id = R.drawable.dayu;
       }
       else if (weather.equals("duoyun"))
       {
          id = R.drawable.duoyun;
       }
       else if (weather.equals("leizhenyu"))
       {
          id = R.drawable.leizhenyu;
       }
       else if (weather.equals("normal"))
       {
          id = R.drawable.normal;
       }
       else if (weather.equals("qingtian") || weather.equals("qing"))
       {
          id = R.drawable.qingtian;
       }
       else if (weather.equals("xiaoxue"))
       {
          id = R.drawable.xiaoxue;
       }
       else if (weather.equals("xiaoyu"))
       {
          id = R.drawable.xiaoyu;
       }
       else if (weather.equals("yin"))
       {
          id = R.drawable.yin;
       }
       else if (weather.equals("yujiaxue"))
       {
          id = R.drawable.yujiaxue;
       }
       else if (weather.equals("zhenyu"))
       {
          id = R.drawable.zhenyu;
       }
       else if (weather.equals("zhongyu"))
       {
          id = R.drawable.zhongyu;
       }
       return id;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather);

        cityText = (TextView)findViewById(R.id.city);
        publishTimeText = (TextView)findViewById(R.id.publishtime);
        weatherText = (TextView)findViewById(R.id.weather0);
        windText = (TextView)findViewById(R.id.wind0);
        humidityText = (TextView)findViewById(R.id.humidity0);
        tempRangeText = (TextView)findViewById(R.id.temprang0);
        forecastDay1Text = (TextView)findViewById(R.id.weather1);
        forecastDay2Text = (TextView)findViewById(R.id.weather2);
        forecastDay3Text = (TextView)findViewById(R.id.weather3);
        forecastDay4Text = (TextView)findViewById(R.id.weather4);
        weekdayText1 = (TextView)findViewById(R.id.weekday1);
        weekdayText2 = (TextView)findViewById(R.id.weekday2);
        weekdayText3 = (TextView)findViewById(R.id.weekday3);
        weekdayText4 = (TextView)findViewById(R.id.weekday4);
        weatherIcon2 = (ImageView)findViewById(R.id.weatherimg2);
        weatherIcon3 = (ImageView)findViewById(R.id.weatherimg3);
        weatherIcon4 = (ImageView)findViewById(R.id.weatherimg4);
        weatherIcon5 = (ImageView)findViewById(R.id.weatherimg5);

        // The fetch runs on a worker thread; run() is then posted to fill the views.
        new Thread(this).start();
    }

    public void run() {
        // A null data field marks the fetch pass; once data is set, the same run() acts as the
        // display pass.
        if (data == null) {
        WeatherInfo weather = new WeatherInfo();
        data = weather.getDetail(BaseRequest.getBaseUrl() + "weather");
        // The view-filling pass is posted only when the fetch produced data.
        if(data != null)
        	handler.post(this);
        }
        else
        {
        	cityText.setText(data.city);
        	publishTimeText.setText("今天" + data.time + "发布");
        	weatherText.setText(data.weather);
        	windText.setText(data.wind);
        	humidityText.setText(data.temp + data.wd + data.ws + " 湿度"+ data.sd);
        	tempRangeText.setText(data.temperature + " " + data.index);
        	forecastDay1Text.setText(data.temp1);
        	forecastDay2Text.setText(data.temp2);
        	forecastDay3Text.setText(data.temp3);
        	forecastDay4Text.setText(data.temp4);
        	Calendar   cal=Calendar.getInstance();
        	// Seeds the weekday counter with today's Calendar value (Sunday 1 to Saturday 7) so
        	// the four labels follow on from today.
        	dayCounter = cal.get(Calendar.DAY_OF_WEEK);
        	Log.i("i", "today:" +dayCounter);
        	weekdayText1.setText(nextWeekday());
        	weekdayText2.setText(nextWeekday());
        	weekdayText3.setText(nextWeekday());
        	weekdayText4.setText(nextWeekday());
        	weatherIcon2.setImageResource(iconForWeather(data.icon1));
        	weatherIcon3.setImageResource(iconForWeather(data.icon2));
        	weatherIcon4.setImageResource(iconForWeather(data.icon3));
        	weatherIcon5.setImageResource(iconForWeather(data.icon4));
        }
    }
    
}
