package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import xxt.com.cn.ui.AppMain;

@RunWith(RobolectricTestRunner.class)
public class KeyExchangerTest {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	@Test
	public void exchangedKeyOpensTheServersReplies() throws Exception {
		AppMain.setDesKey(null);
		KeyExchanger exchanger = new KeyExchanger();
		exchanger.exchangeKeys();
		assertTrue(exchanger.isSucceeded());
		byte[] key = AppMain.getDesKey();
		assertEquals(8, key.length);

		final String[] reply = new String[1];
		HttpRequester requester = new HttpRequester(new ResponseListener() {
			public void onError(int errorStatus) {
				reply[0] = "error " + errorStatus;
			}

			public void onResponse(String responseText) {
				reply[0] = responseText;
			}
		});
		AppMain.username = "13800000001";
		AppMain.password = "123456";
		requester.setUrl(BaseRequest.buildUrl("login"));
		requester.run();

		assertSame(key, AppMain.getDesKey()); // opened without a new exchange
		JSONObject envelope = new JSONObject(reply[0]);
		assertEquals(-1, envelope.getInt("statusCode"));
		assertEquals(1, envelope.getJSONObject("content").getInt("result"));
	}
}
