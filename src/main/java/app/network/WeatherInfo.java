/*
 * Fetches weather from a server using the same encrypted POST scheme as the login call, with every
 * call blocking the current thread. The URL constructor builds a credential query with buildParams
 * and runs fetchWeather at once, filling weather, temperature and iconRes. getDetail builds a
 * longer query and returns a WeatherDetail from fetchDetail. Both fetch methods split the URL at
 * '?', encrypt and encode the parameters as the body, and decode the reply the same way before
 * reading its "content" object.
 */
package app.network;

import com.garrodex.utility.DES;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import app.codec.base64.Base64Codec;
import xxt.com.cn.route.WeatherDetail;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.R;

public final class WeatherInfo 
{

	/**
	 * These three stay null, null and 0 when the fetch fails or the reply is not 200.
	 */
	private String weather;
	private String temperature;
	private int iconRes;
	private Logger log = new Logger("[HttpGet]");

	/**
	 * Leaves every field unset. getDetail still works on such an instance because it reads none of
	 * the fields.
	 */
	public WeatherInfo()
	{

	}
	
	
	public WeatherInfo(String url)
	{
		// Failures from fetchWeather arrive through rethrow and are logged here, leaving the
		// fields unset. Errors are not Exceptions, so they pass on to the caller.
		try
		{
			fetchWeather(buildParams(url));				
		}
		catch (Exception e)
		{
			log.error("数据解析异常", e);		
		}
	}

	private void fetchWeather(String params) {

		DES des = new DES();

		log.debug("[url]" + params.replaceAll("password=[^&]*", "password=***"));
		// buildParams always appends '?', so this branch runs. The base URL becomes the POST
		// target, and the parameter string, trailing '&' included, is encrypted into the body.
		int paramsIndex = params.indexOf('?');
		String reqParam = new String();
		if (paramsIndex != -1) {
			String urlParams = params.substring(paramsIndex + 1);
			params = params.substring(0, paramsIndex);

         byte[] requestByte = des.encrypt(urlParams.getBytes(), AppMain.getDesKey());
         reqParam = Base64Codec.encode(requestByte);
         log.debug("[reqParam] >>> " + reqParam);
		}

		log.debug("[URL]" + params);

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(params);
		HttpResponse response;

		try {
			StringEntity entity = new StringEntity(reqParam);
			post.setEntity(entity);
			response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = response.getEntity().getContent();
				byte buf[] = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int len = is.read(buf);
				while (len != -1) {
					baos.write(buf, 0, len);
					len = is.read(buf);
				}
				is.close();

				byte[] outResult = baos.toByteArray();
				String obj = new String(outResult, "utf-8");
				log.debug("[Result-length] >>> " + outResult.length + " [Result] <<< " + obj);

				// The reply is Base64-decoded, DES-decrypted with AppMain.getDesKey() and read as
				// UTF-8. The fields come from the nested "content" object, and a missing key
				// throws JSONException.
				outResult = des.decrypt(Base64Codec.decode(obj), AppMain.getDesKey());
				obj = new String(outResult, "utf-8");
				log.debug("[Result-json-length] >>> " + obj.length() + " [Result-json] >>> " + obj);
				JSONObject json = new JSONObject(obj);
				JSONObject resultJson = json.getJSONObject("content");

				this.weather = resultJson.getString("weather");
				this.temperature = resultJson.getString("temperature");
				String iconStr = resultJson.getString("icon");

				// 天气图标资源
				if (iconStr.equals("baoyu")) {
					this.iconRes = R.drawable.weather_baoyu;
				} else if (iconStr.equals("dabaoyu")) {
					this.iconRes = R.drawable.weather_dabaoyu;
				} else if (iconStr.equals("dawu")) {
					this.iconRes = R.drawable.weather_dawu;
				} else if (iconStr.equals("daxue")) {
					this.iconRes = R.drawable.weather_daxue;
				} else if (iconStr.equals("dayu")) {
					this.iconRes = R.drawable.weather_dayu;
				} else if (iconStr.equals("duoyun")) {
					this.iconRes = R.drawable.weather_duoyun;
				} else if (iconStr.equals("leizhenyu")) {
					this.iconRes = R.drawable.weather_leizhenyu;
				} else if (iconStr.equals("qingtian") || iconStr.equals("qing")) {
					this.iconRes = R.drawable.weather_qingtian;
				} else if (iconStr.equals("xiaoxue")) {
					this.iconRes = R.drawable.weather_xiaoxue;
				} else if (iconStr.equals("xiaoyu")) {
					this.iconRes = R.drawable.weather_xiaoyu;
				} else if (iconStr.equals("yin")) {
					this.iconRes = R.drawable.weather_yin;
				} else if (iconStr.equals("yujiaxue")) {
					this.iconRes = R.drawable.weather_yujiaxue;
				} else if (iconStr.equals("zhenyu")) {
					this.iconRes = R.drawable.weather_zhenyu;
				} else if (iconStr.equals("zhongyu")) {
					this.iconRes = R.drawable.weather_zhongyu;
				} else {
					this.iconRes = R.drawable.weather_normal;
				}

			}// end if..

		} // end try..
		catch (Throwable e) {
			throw rethrow(e);
		}// end catch..		
	}


	/**
	 * Uses the same request and decode steps as fetchWeather, but returns a new WeatherDetail
	 * built from 22 string keys of "content". It returns null for a non-200 status and throws
	 * through rethrow on any failure.
	 */
	private WeatherDetail fetchDetail(String params) {

		DES des = new DES();

		log.debug("[url]" + params.replaceAll("password=[^&]*", "password=***"));
		int paramsIndex = params.indexOf('?');
		String reqParam = new String();
		if (paramsIndex != -1) {
			String urlParams = params.substring(paramsIndex + 1);
			params = params.substring(0, paramsIndex);

         byte[] requestByte = des.encrypt(urlParams.getBytes(), AppMain.getDesKey());
         reqParam = Base64Codec.encode(requestByte);
         log.debug("[reqParam] >>> " + reqParam);
		}

		log.debug("[URL]" + params);

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(params);
		HttpResponse response;

		try {
			StringEntity entity = new StringEntity(reqParam);
			post.setEntity(entity);
			response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = response.getEntity().getContent();
				byte buf[] = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int len = is.read(buf);
				while (len != -1) {
					baos.write(buf, 0, len);
					len = is.read(buf);
				}
				is.close();

				byte[] outResult = baos.toByteArray();
				String obj = new String(outResult, "utf-8");
				log.debug("[Result-length] >>> " + outResult.length + " [Result] <<< " + obj);

				outResult = des.decrypt(Base64Codec.decode(obj), AppMain.getDesKey());
				obj = new String(outResult, "utf-8");
				log.debug("[Result-json-length] >>> " + obj.length() + " [Result-json] >>> " + obj);
				JSONObject json = new JSONObject(obj);
				JSONObject resultJson = json.getJSONObject("content");

				WeatherDetail weatherDetail = new WeatherDetail();

	            // Key names differ in case and form from the field names, e.g. "WD" goes to wd and
	            // "date_y" to dateY. Each getString throws if its key is missing, so a partial
	            // reply yields no object.
	            weatherDetail.city = resultJson.getString("city");
	            weatherDetail.temp = resultJson.getString("temp");
	            weatherDetail.wd = resultJson.getString("WD");
	            weatherDetail.ws = resultJson.getString("WS");
	            weatherDetail.sd = resultJson.getString("SD");
	            weatherDetail.time = resultJson.getString("time");
	            weatherDetail.dateY = resultJson.getString("date_y");
	            weatherDetail.week = resultJson.getString("week");
	            weatherDetail.weather = resultJson.getString("weather");
	            weatherDetail.icon = resultJson.getString("icon");
	            weatherDetail.temperature = resultJson.getString("temperature");
	            weatherDetail.wind = resultJson.getString("wind");
	            weatherDetail.index = resultJson.getString("index");
	            weatherDetail.indexD = resultJson.getString("index_d");
	            weatherDetail.icon1 = resultJson.getString("icon_1");
	            weatherDetail.icon2 = resultJson.getString("icon_2");
	            weatherDetail.icon3 = resultJson.getString("icon_3");
	            weatherDetail.icon4 = resultJson.getString("icon_4");
	            weatherDetail.temp1 = resultJson.getString("temp_1");
	            weatherDetail.temp2 = resultJson.getString("temp_2");
	            weatherDetail.temp3 = resultJson.getString("temp_3");
	            weatherDetail.temp4 = resultJson.getString("temp_4");
	            return weatherDetail;

			}// end if..

		} // end try..
		catch (Throwable e) {
			throw rethrow(e);
		}// end catch..
		return null;
	}
	

	/**
	 * Appends "?" to the base URL, then every key=value pair followed by '&', e.g.
	 * "B?username=u&...&". Credentials are empty strings when AppMain.instance is null, while
	 * devNumber and version are read from AppMain either way. Pair order follows Hashtable
	 * enumeration and is unspecified.
	 */
	private static String buildParams(String params)
	{

		String username = "";
		String password = "";
		String simSerial = "";

		if (AppMain.instance != null) {
			username = AppMain.getUsername();
			password = AppMain.getPassword();
			simSerial = AppMain.getSimSerial();
		}

		Hashtable hashtable = new Hashtable();

		hashtable.put("username", username);
		hashtable.put("password", password);
		hashtable.put("devType", "0");
		hashtable.put("simSerial", simSerial);
		hashtable.put("devNumber", AppMain.getDevNumber());
		hashtable.put("version", String.valueOf(AppMain.getVersion()));

		StringBuilder requestBuilder = new StringBuilder(params);
		requestBuilder.append("?");
		Enumeration enumeration = hashtable.keys();

		while (enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();
			String value = (String) hashtable.get(key);
			requestBuilder.append(key).append("=").append(value).append("&");
		}// end while..
		return requestBuilder.toString();
	}

	/**
	 * 气温
	 */
	public final String getTemperature()
	{
		return this.temperature;
	}
	
	/**
	 * 详细
	 */
	public final WeatherDetail getDetail(String params)
	{
		try {

			String username = "";
			String password = "";
			String simSerial = "";

			if (AppMain.instance != null) {
				username = AppMain.getUsername();
				password = AppMain.getPassword();
				simSerial = AppMain.getSimSerial();
			}

			Hashtable hashtable = new Hashtable();

			// Holds the same pairs as buildParams plus type=detail and debug=0, built here rather
			// than through buildParams.
			hashtable.put("type", "detail");
			hashtable.put("debug", "0");
			hashtable.put("username", username);
			hashtable.put("password", password);
			hashtable.put("devType", "0");
			hashtable.put("simSerial", simSerial);
			hashtable.put("devNumber", AppMain.getDevNumber());
			hashtable.put("version", String.valueOf(AppMain.getVersion()));

			StringBuilder requestBuilder = new StringBuilder(params);
			requestBuilder.append("?");
			Enumeration enumeration = hashtable.keys();
			while (enumeration.hasMoreElements()) {
				String key = (String) enumeration.nextElement();
				String value = (String) hashtable.get(key);
				requestBuilder.append(key).append("=").append(value).append("&");
			}// end while..

			// Exceptions thrown by fetchDetail through rethrow are logged below and turn into a
			// null return, as does a non-200 status.
			return fetchDetail(requestBuilder.toString());
		} // end try..
		catch (Exception e) {
			log.error("数据解析异常", e);
		}
		
		return null;

	}

	public final String getWeather()
	{
		return this.weather;
	}
	
	/**
	 * Returns 0 until a successful fetch sets a drawable id.
	 */
	public final int getIconRes(){
		return this.iconRes;
	}

	// 不声明地向上抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Works the same way as the rethrow in SecureRequest: T is inferred as RuntimeException at
		// each call, and the erased cast throws the original Throwable unchanged.
		throw (T) thrown;
	}
}
