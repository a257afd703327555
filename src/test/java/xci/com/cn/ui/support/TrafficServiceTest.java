/*
 * Drives the customer-service screen from the main page: feedback submitted through the stub
 * server, then the intro and lost-property pages and the phone link.
 */
package xci.com.cn.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ui.AppStartTest.shown;
import static xxt.com.cn.ui.Drive.tap;
import static xxt.com.cn.ui.Drive.until;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

@RunWith(RobolectricTestRunner.class)
public class TrafficServiceTest {

	/** TrafficService: feedback sent through the stand-in (its draft kept until then), the about and lost-and-found pages. */
	@Test
	public void feedbackAboutLost() throws Exception {
		Activity main = AppStartTest.start().get(1);
		tap(main, "客服中心");
		Activity service = Drive.next(main);
		// The draft is read straight from the app's shared preferences to see when it is stored
		// and when it is cleared.
		SharedPreferences prefs = service.getSharedPreferences("xxt.com.cn.basic", 0);
		EditText content = service.findViewById(R.id.we_support_feedback_content);
		tap(service, "提交");
		// Submitting with empty fields stores an empty draft under the key rather than sending.
		assertTrue(until(() -> "".equals(prefs.getString("esurfingcom.cn.ui.setting.feedback.Content", null))));
		content.setText("出租车拒载");
		((EditText) service.findViewById(R.id.we_support_feedback_name)).setText("13800000001");
		tap(service, "提交");
		// After a send with content and a phone number, the draft key is removed.
		assertTrue(until(() -> !prefs.contains("esurfingcom.cn.ui.setting.feedback.Content")));
		tap(service, "清空");
		assertEquals("", content.getText().toString());

		tap(service, "中心简介");
		assertTrue(shown(service.findViewById(R.id.we_support_center_fragment_container))
				.matches(" \\[客户服务中心简介\\] \\[ “96716交通客服热线”是.*"));
		tap(service, "失物查询");
		assertTrue(shown(service.findViewById(R.id.we_support_center_fragment_container))
				.contains("[出租车失物查询] [点击电话图标，拨打96716进行登记]"));
		service.findViewById(R.id.we_support_iv_title).performClick();
		// The title icon starts a dial intent and does not place the call; it carries the number
		// shown on the page.
		Intent dial = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:96716", dial.getDataString());
		tap(service, "投诉建议");
		assertTrue(service.findViewById(R.id.we_support_feedback_content) != null);
	}
}
