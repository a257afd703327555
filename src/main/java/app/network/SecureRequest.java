/*
 * Sends the login credentials to a server in encrypted form and turns the server's status into
 * resultCode. sendRequest builds a query string from AppMain values and moves everything after '?'
 * into a DES-encrypted, Base64-encoded POST body. It then Base64-decodes and DES-decrypts the
 * reply and reads its statusCode from JSON. The call blocks the current thread, and resultCode
 * changes only when a 200 reply carries one of four status codes.
 */
package app.network;

import app.codec.base64.Base64Codec;
import com.garrodex.utility.DES;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.Logger;

public final class SecureRequest {

	private Logger log = new Logger("[AutoGetLogin]");

	private String[] messages = {
		"您好，请联系客服人员开通权限。",
		"您好，版本已停用，请升级!",
		"您好，您的账号需要激活，请联系客服人员。",
		"您好，您的用户名或密码错误，请联系客服人员。",
		"您好，您的账号已冻结，请联系客服人员。"
	};

	/**
	 * Starts at -1. Other statuses and non-200 responses leave the current value unchanged.
	 */
	private int resultCode = -1;

	public final int getResultCode() {
		return resultCode;
	}

	public final void sendRequest(String baseUrl)
	{

		StringBuilder urlBuilder = new StringBuilder(baseUrl);
		urlBuilder.append("?").append("username=").append(AppMain.getUsername());
		urlBuilder.append("&").append("password=").append(AppMain.getPassword());
		urlBuilder.append("&").append("devType=").append(0).append("&");
		urlBuilder.append("&").append("simSerial=").append(AppMain.getSimSerial());
		urlBuilder.append("&").append("devNumber=").append(AppMain.getDevNumber());
		urlBuilder.append("&").append("version=").append(AppMain.getVersion());

		String url = urlBuilder.toString();
		DES des = new DES();

		log.debug("[url]" + url.replaceAll("password=[^&]*", "password=***"));
		// The query built above always contains '?', so the URL is split here: the part before
		// becomes the POST target and the parameters become the encrypted body.
		int paramsIndex = url.indexOf('?');
		String reqParam = new String();
		if (paramsIndex != -1)
		{
			String params = url.substring(paramsIndex + 1);
			url = url.substring(0, paramsIndex);

			// The parameters are encrypted with AppMain.getDesKey() and Base64-encoded so they
			// travel as text in the StringEntity. The reply is decoded the same way in reverse.
			byte[] requestByte = des.encrypt(params.getBytes(), AppMain.getDesKey());
			reqParam = Base64Codec.encode(requestByte);
			log.debug("[reqParam] >>> " + reqParam);
		}

		log.debug("[URL]" + url);

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		HttpResponse response;

		try
		{
			StringEntity entity = new StringEntity(reqParam);
			post.setEntity(entity);
			response = client.execute(post);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				InputStream is = response.getEntity().getContent();
				byte buf[] = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Reads the body in 1024-byte chunks until read returns -1, collecting it whole
				// before decoding.
				int len = is.read(buf);
				while (len != -1)
				{
					baos.write(buf, 0, len);
					len = is.read(buf);
				}
				is.close();

				byte[] outResult = baos.toByteArray();
				String obj = new String(outResult, "utf-8");
				log.debug("[Result-length] >>> " + outResult.length + " [Result] <<< " + obj);

         // Reverses the request encoding: Base64-decode the text, DES-decrypt it with the same
         // key, then read the bytes as UTF-8 JSON.
         outResult = des.decrypt(Base64Codec.decode(obj), AppMain.getDesKey());
         log.debug("data:" + new String(outResult, "utf-8"));
         obj = new String(outResult, "utf-8");
         log.debug("[Result-json-length] >>> " + obj.length() + " [Result-json] >>> " + obj);

         JSONObject jsonObj = new JSONObject(obj);
         int result = jsonObj.getInt("statusCode");
         log.debug("result:" + result);
         // statusCode -1 takes the code from content.result, while -100, -200 and -300 map to -3,
         // -4 and -2.
         if (-1 == result)
         {
        	 JSONObject content = jsonObj.getJSONObject("content");
        	 resultCode = content.getInt("result");
         }
         else if (-100 == result)
         {
        	 resultCode = -3;
         }
         else if (-200 == result)
         {
        	 resultCode = -4;
         }
         else if (-300 == result) {
        	 resultCode = -2;
         }
			}// end if.
		}// end try..
		catch (Throwable e)
		{
			// Any failure, checked or not, leaves through rethrow without being wrapped, so
			// callers see the original exception.
			throw rethrow(e);
		}// end catch..

	}

	// 不声明地向上抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is needed. The
		// erased cast lets the original Throwable pass unchanged, and the caller's throw only
		// marks that path as ending.
		throw (T) thrown;
	}

}
