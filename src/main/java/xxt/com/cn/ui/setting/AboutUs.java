/*
 * Shows the about screen: it fills the version label from AppMain.displayVersion and widens the
 * second banner image, while the showDisclaimer click handler opens Disclaimer with the extra flag
 * set to "1".
 */
package xxt.com.cn.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.main.Disclaimer;

public class AboutUs extends BasicActivity {

	private TextView versionText;
	private ImageView bannerImage2;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);

		// version
		versionText = (TextView) findViewById(R.id.txt_version);
		String version = "【版本】V" + AppMain.displayVersion;
		versionText.setText(version);
		
		bannerImage2 = (ImageView) findViewById(R.id.banner_image2);
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bannerImage2
				.getLayoutParams(); // 取图片控件当前的布局参数
		// The product is truncated by the int cast, so a screen width of 1080 gives 756.
		linearParams.width = (int) (AppMain.screen.getWidth() * 0.7);// 宽度设为屏幕宽度的70%
		// The changed params only take effect once they are set back on the view.
		bannerImage2.setLayoutParams(linearParams);
	}
	
	public void showDisclaimer(View v) {
		openActivityWithExtra(Disclaimer.class, "flag", "1");
	}
}
