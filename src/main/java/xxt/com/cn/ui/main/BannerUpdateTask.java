/*
 * Refreshes the main page's weather banner from AppMain's shared icon and text, and skips any view
 * the current skin layout lacks.
 */
package xxt.com.cn.ui.main;

import android.widget.ImageView;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppMain;

final class BannerUpdateTask implements Runnable {

	final MainPage page;

	BannerUpdateTask(MainPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		ImageView ivBanner = (ImageView) this.page.findViewById(R.id.weatherImage);
		TextView tvBanner = (TextView) this.page.findViewById(R.id.weatherText);

		if (ivBanner != null)
		{
			int cid = AppMain.getWeatherIcon();
			ivBanner.setBackgroundResource(cid);
		}

		// Keeps the second line, the temperature, of the weather text that login joins with a
		// newline.
		String stext = AppMain.getWeatherText().split("\n")[1];
		if (tvBanner != null)
			tvBanner.setText(stext == null ? "" : stext);
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
