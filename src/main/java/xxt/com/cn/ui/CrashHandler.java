/*
 * Screen opened after a crash: on creation it calls a_2.c, logs a marker, and then
 * ActivityStack.finishAll closes every tracked activity and exits.
 */
package xxt.com.cn.ui;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.a.a_2;

public class CrashHandler extends Activity {

	protected Logger logger = new Logger("[" + getClass().getSimpleName() + "]");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_2.c(this);
		logger.log(">>>>> 异常处理 <<<<<");
		ActivityStack.finishAll();
	}
}
