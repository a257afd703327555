/*
 * Fetches a new DES key from the server: it generates an RSA key pair, posts the Base64 public key
 * to the base URL plus key, and on an HTTP 200 reply Base64-decodes the body, RSA-decrypts it with
 * the private key and stores the result through AppMain.setDesKey. Any other status leaves the key
 * untouched and succeeded false without throwing, while network and crypto errors propagate to the
 * caller.
 */
package app.network;

import com.garrodex.utility.RSA;

import app.codec.base64.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.Logger;

public final class KeyExchanger {
	private static Logger logger = new Logger("[HttpSendKey]");
	private Base64Codec codec = new Base64Codec();
	private boolean succeeded = false;

	public final boolean isSucceeded() {
		return succeeded;
	}

	/**
	 * Renders each byte as two lowercase hex digits, padding with a leading zero, e.g. 0x0A gives
	 * 0a and -1 gives ff; null or empty input returns null.
	 */
	private static String toHex(byte[] b) {
		StringBuilder a = new StringBuilder("");
		if ((b == null) || (b.length <= 0)) {
			return null;
		}
		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				a.append(0);
			}
			a.append(hv);
		}
		return a.toString();
	}

	public final void exchangeKeys() throws Exception {
		RSA rsa = new RSA();
		String url = "";
		byte[] reqParam = null;
		RSA keyPair = rsa.generateKeyPair();
		logger.log("公钥" + new String(keyPair.publicKey, "UTF-8"));
		String publicKeyBase64 = codec.encode(keyPair.publicKey);
		logger.log("[URL] >>> " + publicKeyBase64);
		logger.log("公钥Base64" + publicKeyBase64);
		reqParam = publicKeyBase64.getBytes();
		logger.log("[publicKey] >>> " + new String(reqParam));
		url = BaseRequest.getBaseUrl() + "key";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		httppost.setEntity(new StringEntity(new String(reqParam)));

		HttpResponse httpResponse = httpclient.execute(httppost);

		int statusCode = httpResponse.getStatusLine().getStatusCode();
		if (statusCode == HttpStatus.SC_OK) {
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
			String text = new String(result, "UTF-8");

			logger.log("[DesKey] === " + text);
			logger.log("----------"
					+ new String(codec.decode(text), "UTF-8"));
			logger.log("出数" + toHex(codec.decode(text)));

			AppMain.setDesKey(rsa.Decrypt(codec.decode(text),
					keyPair.privateKey));
			logger.log("对称算法的密钥" + text);
			// succeeded turns true only after the key is stored.
			succeeded = true;
		}
	}
}
