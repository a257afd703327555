/*
 * Sends one encrypted POST per run and reports the outcome to its ResponseListener. run adds login
 * and device fields to the parameter table and joins every entry into url?key=value&..., and
 * sendRequest splits that at the question mark, DES-encrypts the query text with the key from
 * AppMain, Base64-encodes it and posts it as the body. The reply is Base64-decoded and
 * DES-decrypted to UTF-8 text before onResponse; failures become onError(-1) for an unknown host
 * or onError(0) otherwise. A missing key triggers one key exchange and a single retry.
 */
package app.network;

import com.garrodex.utility.DES;

import app.codec.base64.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.crypto.BadPaddingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.Logger;

public final class HttpRequester implements Runnable {
	private static Logger logger = new Logger("[HttpRequest]");
	private boolean aborted = false;
	/**
	 * Parameters stay in this Hashtable across runs, a repeated key replaces the old value, null
	 * keys or values throw, and the key order in the built query is not defined.
	 */
	private Hashtable params = new Hashtable();
	private String url;
	private DES des = new DES();
	private Base64Codec codec = new Base64Codec();
	private ResponseListener callback;
	private String lastUrl;

	public HttpRequester(ResponseListener listener) {
		this.callback = listener;
	}

	public final String getLastUrl() {
		return lastUrl;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void addParam(String key, String value) {
		params.put(key, value);
	}

	public final void putEncodedParam(String key, String value) {
		try {
			// Values are URL-encoded as GBK before storage; if the charset is unsupported the
			// parameter is not stored.
			value = URLEncoder.encode(value, "GBK");
			params.put(key, value);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送Http请求
	 * 
	 * @param address
	 *            请求地址及参数
	 */
	private void sendRequest(String address) throws Exception {
		int i;
		String paramString = new String();
		i = address.indexOf('?');
		if (i != -1) {
			paramString = address.substring(i + 1);
			address = address.substring(0, i);
			byte[] desKeyBytes = AppMain.getDesKey();
			// A null key is signalled as BadPaddingException so the handler in run exchanges keys
			// and retries.
			if (desKeyBytes == null) {
				throw new BadPaddingException();
			}
			paramString = codec.encode(des.encrypt(paramString.getBytes(),
					desKeyBytes));
			logger.log("[reqParam] >>> " + paramString);
		}
		logger.log("[URL]" + address);
		aborted = false;
		HttpClient httpclient = new DefaultHttpClient();
		// Connection and socket timeouts are both 15000 ms.
		httpclient.getParams().setIntParameter("http.socket.timeout", 15000);
		httpclient.getParams().setParameter("http.connection.timeout", 15000);
		httpclient.getParams().setParameter("http.socket.timeout", 15000);
		HttpPost httppost = new HttpPost(address);
		httppost.setEntity(new StringEntity(paramString));
		HttpResponse httpResponse = httpclient.execute(httppost);
		int statusCode = httpResponse.getStatusLine().getStatusCode();
		logger.log("code:" + statusCode);
		// Any non-200 reply reports code 0, which BaseRequest shows as its generic connecting
		// message unless messages are disabled.
		if (statusCode != 200) {
			callback.onError(0);
		} else {
			if (!aborted) {
				InputStream is = httpResponse.getEntity().getContent();
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int iRead;
				for (iRead = is.read(buffer); iRead != -1; iRead = is
						.read(buffer)) {
					bos.write(buffer, 0, iRead);
				}
				is.close();
				byte[] result = bos.toByteArray();
				String text = new String(result, "utf-8");
				logger.log("[Result-length] >>> " + result.length
						+ " [Result] <<< " + text);
				// The body is Base64 text of DES ciphertext, decrypted with the key read again
				// from AppMain.
				result = des.decrypt(codec.decode(text),
						AppMain.getDesKey());
				text = new String(result, "utf-8");
				logger.log("[Result-json-length] >>> " + text.length()
						+ " [Result-json] >>> " + text);
				if (aborted) {
					callback.onResponse(null);
				} else {
					callback.onResponse(text);
				}
			} else {
				callback.onResponse(null);
			}
		}
	}

	@Override
	public final void run() {
		if (url != null && !url.equals("")) {
			try {
				String loginName = "", loginPassword = "", simSerial = "";
				if (AppMain.instance != null) {
					loginName = AppMain.getUsername();
					loginPassword = AppMain.getPassword();
					simSerial = AppMain.getSimSerial();
				}
				addParam("username", loginName);
				addParam("password", loginPassword);
				addParam("devType", "0");
				addParam("simSerial", simSerial);
				addParam("devNumber", AppMain.getDevNumber());
				addParam("version", String.valueOf(AppMain.getVersion()));
				StringBuilder buf = new StringBuilder(url);
				buf.append("?");
				Enumeration e = params.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					String value = (String) params.get(key);
					// Each pair is followed by '&', so the built string ends with a trailing
					// ampersand, e.g. url?a=1&b=2&.
					buf.append(key).append("=").append(value).append("&");
				}
				String addr = buf.toString();
				try {
					lastUrl = addr;
					sendRequest(addr);
				} catch (BadPaddingException e3) {
					// Only one retry: if the exchange or the second send throws, the outer
					// handlers report onError.
					KeyExchanger key = new KeyExchanger();
					key.exchangeKeys();
					sendRequest(addr);
				}
			} catch (UnknownHostException e1) {
				if (!aborted) {
					callback.onError(-1);
				}
			} catch (SocketException e2) {
				callback.onError(0);
			} catch (Exception e) {
				if (!aborted) {
					callback.onError(0);
				}
				logger.log("HttpRequest 调用异常:" + e.getMessage(), e);
				logger.log("HTTP调用地址:" + url);
			}
		}
	}
}
