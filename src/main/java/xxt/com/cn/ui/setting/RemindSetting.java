/*
 * Activity that only inflates the remind_setting layout, with no behaviour of its own.
 */
package xxt.com.cn.ui.setting;

import android.app.Activity;
import android.os.Bundle;

import xxt.com.cn.R;

public class RemindSetting extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_setting);
	}
}
