/*
 * Performs one blocking request for waiting counts inside the constructor and exposes the outcome
 * as a map from keyEX to number. buildUrl turns fixed type and oper values, the key, and login and
 * device fields into a query string. send moves that query into an encrypted Base64 POST body,
 * then decrypts the reply for parseResults. Any exception is logged and swallowed, which leaves
 * getResults empty.
 */
package app.network;

import com.garrodex.utility.DES;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.codec.base64.Base64Codec;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.Logger;

public final class ServerRequest {
	private HashMap results = new HashMap();
	private Logger log = new Logger("[HttpGet]");

	public ServerRequest(String url, String keys) {
		try {
			url = ServerRequest.buildUrl(url, keys);
			send(url);
		} catch (Exception e) {
			log.debug("数据解析异常",e);
		}
	}

	private static String buildUrl(String url, String keys) {
		String user = "";
		String pwd = "";
		String simserial = "";
		// Without an AppMain instance the login fields stay empty strings, while device number and
		// version are still read from AppMain statics.
		if(AppMain.instance!= null) {
			user = AppMain.getUsername();
			pwd = AppMain.getPassword();
			simserial = AppMain.getSimSerial();
		}
		
		Hashtable param = new Hashtable();
		param.put("type", "waiting");
		param.put("oper", "point");
		param.put("key", keys);

		param.put("username", user);
		param.put("password", pwd);
		param.put("devType", "0");
		param.put("simSerial", simserial);
		param.put("devNumber", AppMain.getDevNumber());
		param.put("version", String.valueOf(AppMain.getVersion()));

		StringBuilder builder = new StringBuilder(url);
		builder.append("?");
		// Hashtable enumeration order is unspecified, so parameter order can vary; values are
		// appended unchanged and a trailing & is left, e.g. key=abc& at some position.
		for (Enumeration e = param.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			String value = (String) param.get(key);
			builder.append(key).append("=").append(value).append("&");
		}
		return builder.toString();
	}

	private void send(String url) throws Exception {
		HttpClient httpclient;
		HttpResponse response;
		DES encrypter = new DES();

		// the query carries the user's password, so it is masked before logging
		log.debug("[url]" + url.replaceAll("password=[^&]*", "password=***"));
		String data = new String();
		// buildUrl always appends ?, so the split is found here: the part after it is encrypted
		// with AppMain.getDesKey() and Base64-encoded as the body, and the part before it is the
		// POST target.
		int index = url.indexOf('?');
		if (index != -1) {
			data = url.substring(index + 1);
			url = url.substring(0, index);
			data = Base64Codec.encode(encrypter.encrypt(data.getBytes(),
					AppMain.getDesKey()));
			log.debug("[reqParam] >>> " + data);
		}
		log.debug("[URL]" + url);
		httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		httppost.setEntity(new StringEntity(data));
		response = httpclient.execute(httppost);
		// Any status other than 200 is ignored, which leaves results empty.
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream inputStream = response.getEntity().getContent();
			byte[] data2 = new byte[1024];
			int length = -1;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			while ((length = inputStream.read(data2)) != -1) {
				outputStream.write(data2, 0, length);
			}
			inputStream.close();
			byte[] result = outputStream.toByteArray();
			String content = new String(result, "utf-8");
			log.debug("[Result-length] >>> " + result.length + " [Result] <<< "
					+ content);

			// The reply body is Base64 text of encrypted UTF-8 JSON, so it is reversed with the
			// same key that was used for the request.
			byte[] json_b64 = Base64Codec.decode(content);
			byte[] json = encrypter.decrypt(json_b64, AppMain.getDesKey());
			String jsonStr = new String(json, "utf-8");
			log.debug("[Result-json-length] >>> " + jsonStr.length()
					+ " [Result-json] >>> " + jsonStr);
			parseResults(jsonStr);
		}
	}

	private void parseResults(String jsons) throws JSONException {
		JSONObject jsonobject = new JSONObject(jsons);
		// The content field holds a JSON array as a string, so it is parsed a second time; a
		// repeated keyEX keeps the last number.
		String srt = jsonobject.getString("content");
		JSONArray jsonarray = new JSONArray(srt);
		int len = jsonarray.length();
		for (int i = 0; i < len; i++) {
			jsonobject = jsonarray.getJSONObject(i);
			String scode = jsonobject.getString("keyEX");
			int size = jsonobject.getInt("number");
			results.put(scode, size);
		}
	}

	public final HashMap getResults() {
		return results;
	}
}
