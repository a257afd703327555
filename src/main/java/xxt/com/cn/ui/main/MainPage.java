/*
 * Home menu activity. A tap on a tile stores its view id and fades the tile, and 100 ms later
 * MenuClickTask opens the matching screen. The back key raises a reused exit dialog instead of
 * leaving. onResume inflates the layout again when the global skin type has changed and schedules
 * the weather banner refresh. On first launch, the disclaimer opens after two seconds.
 */
package xxt.com.cn.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.ActivityStack;
import xxt.com.cn.ui.ConfirmDialog;
import xxt.com.cn.ui.skin.SkinTheme;

public class MainPage extends BasicActivity {
	/**
	 * Read by MenuClickTask and set just before that task is posted.
	 */
	int clickedId;

	/**
	 * Starts at 0, so the first onResume sees a change and inflates the layout whenever a skin 1
	 * to 4 is set.
	 */
	private int skinType = 0;//皮肤类型

	/**
	 * banner图片显示线程
	 */
	private Runnable bannerTask = new BannerUpdateTask(this);

	/**
	 * 菜单动画结束定时线程
	 */
	private Runnable menuTask = new MenuClickTask(this);

	private ConfirmDialog exitDialog = null;

	public static void killApp() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		ActivityStack.finishAll();
	}

	public void enterMenu(View sender) {
		this.clickedId = sender.getId();
		this.handler.postDelayed(this.menuTask, 100L);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		sender.startAnimation(animation);
	}

	public void itemClick(View sender) {
		this.clickedId = sender.getId();
		this.handler.postDelayed(this.menuTask, 100L);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		sender.startAnimation(animation);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		bannerShown = true;
		
		//友盟 SDK
		com.umeng.b.b.a();
		com.umeng.b.b.a(this);
        
        Prefs.init(this);
		String skinTypeText=Prefs.getString("esurfingcom.com.cn.ui.SkinType");
		try{
			// A missing or non-numeric saved value falls back to skin 1 and rewrites the key
			// through putFlag.
			SkinTheme.skinType=Integer.valueOf(skinTypeText);
		}
		catch(NumberFormatException err)
		{
			Prefs.putFlag("esurfingcom.com.cn.ui.SkinType");
			SkinTheme.skinType=1;
		}
		
		// An empty flag means the disclaimer has not been shown yet; Disclaimer sets it when
		// created.
		if(Prefs.getString("esurfingcom.cn.ui.FirstTimeFlag").equals("")){
			this.handler.postDelayed(new ShowDisclaimerTask(this), 2000L);
		}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The dialog is built once and reused, and show is skipped while it is on screen, so
			// repeated back presses don't stack dialogs.
			if (this.exitDialog == null) {
				this.exitDialog = new ConfirmDialog(this, "退出", "确定要退出“沃•行在西安”吗？");
				this.exitDialog.setPositiveButton("确定", new ExitConfirmListener(this));
				this.exitDialog.setNegativeButton("取消", this.exitDialog.dismissListener);
			}

			if (!this.exitDialog.isShowing())
				this.exitDialog.show();

		}

		// Only back is taken here; volume and the other keys keep their usual handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		if(skinType!=SkinTheme.skinType){
			skinType=SkinTheme.skinType;
			rootLayout = null;
			// Values outside 1 to 4 leave the current content view unchanged.
			switch(skinType){
			case 1:
				setContentView(R.layout.main_page_skin1);
				break;
			case 2:
				setContentView(R.layout.main_page_skin2);
				break;
			case 3:
				setContentView(R.layout.main_page_skin3);
				break;
			case 4:
				setContentView(R.layout.main_page_skin4);
				break;
				
			}
		}
		super.onResume();
		// Posted again on every resume, so the banner shows weather loaded while another screen
		// was open.
		this.handler.postDelayed(this.bannerTask, 1000L);
	}
}
