/*
 * Base for tab screens: it sets the shared common_tab layout, registers with ActivityStack for its
 * lifetime, and remembers the selected tab across pause and stop so onResume can restore it.
 * Unlike the other base activities it shows the banner on every resume without checking
 * AppMain.showBanner, and it offers no dialog support.
 */
package xxt.com.cn.basic;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.ui.ActivityStack;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.skin.SkinTheme;

public class BasicTabActivity extends TabActivity {

	protected RelativeLayout rootLayout;
	protected ImageView bannerImage;
	protected TextView bannerText;
	/**
	 * Saved in onPause and onStop and restored in onResume; starts at 0, the first tab.
	 */
	protected int currentTab = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.push(this);
		// Set before any subclass code runs, so a subclass's onCreate can add tabs after calling
		// super.
		setContentView(R.layout.common_tab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.remove(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		currentTab = getTabHost().getCurrentTab();
		a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the tab saved on pause, so returning to the screen keeps the user's selection.
		getTabHost().setCurrentTab(currentTab);

		if (rootLayout == null) {
			rootLayout = (RelativeLayout) findViewById(R.id.common_root);
		}
		if (rootLayout != null) {
			rootLayout.setBackgroundResource(SkinTheme.getSkinBackground());
		}
		if (bannerImage == null)
			bannerImage = (ImageView) findViewById(R.id.common_banner_image);
		if (bannerImage != null) {
			bannerImage.setVisibility(View.VISIBLE);
			// Taken straight from AppMain without the bg_banner default the other bases apply, so
			// a value of 0 leaves the image with no background.
			bannerImage.setBackgroundResource(AppMain.getBannerBackground());
		}

		if (bannerText == null)
			bannerText = (TextView) findViewById(R.id.common_banner_text);
		if (bannerText != null) {
			bannerText.setVisibility(View.VISIBLE);
			bannerText.setText(AppMain.getBannerText());
		}

		a_2.b(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		currentTab = getTabHost().getCurrentTab();
	}

}
