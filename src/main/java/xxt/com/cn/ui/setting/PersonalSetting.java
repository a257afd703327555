/*
 * Personal settings screen: a grid of six icons whose taps SettingItemClickListener maps by
 * position to screens or to checkUpdate. checkUpdate runs VersionChecker with
 * VersionCheckListener, which fills downloadUrl and shows updateDialog when a newer version
 * exists. UpdateConfirmListener then opens that URL. onCreate also prepares a clear-cache
 * confirmation dialog.
 */
package xxt.com.cn.ui.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.ResultCallback;
import app.network.VersionChecker;
import xxt.com.cn.ui.ConfirmDialog;

public class PersonalSetting extends BasicActivity {
	private GridView gridView;
	//个人设置的六个项目（设置，皮肤，检测更新，反馈，关于我们，免责条款）
	private int[] iconIds = new int[] { R.drawable.type_setting,
			R.drawable.skin_change, R.drawable.check_update, R.drawable.feed_back,
			R.drawable.about_us, R.drawable.disclaimer };
	/**
	 * Holds one map per icon, keyed "ItemImage", which SimpleAdapter binds to R.id.ItemImage; list
	 * order gives the position that SettingItemClickListener switches on.
	 */
	private List items = new ArrayList();
	private ResultCallback checkCallback = new VersionCheckListener(this);

	/**
	 * Set by VersionCheckListener before updateDialog is shown, and read by UpdateConfirmListener.
	 */
	String downloadUrl;
	VersionChecker versionChecker;
	ConfirmDialog updateDialog;
	private ConfirmDialog clearCacheDialog;
	
	AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener(this);

	public final void checkUpdate() {
		// Skips the call while a previous check is still running, so repeated taps do not start a
		// second check.
		if (this.versionChecker.isBusy())
			return;
		this.versionChecker.execute(this.checkCallback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_setting);

		for (int i = 0; i < this.iconIds.length; i++) {
			HashMap map = new HashMap();
			map.put("ItemImage", Integer.valueOf(this.iconIds[i]));
			this.items.add(map);
		}

		this.gridView = (GridView) findViewById(R.id.gridview);
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, this.items,
				R.layout.item, new String[] { "ItemImage" }, new int[] { R.id.ItemImage });
		this.gridView.setAdapter(simpleAdapter);
		// A transparent selector hides the default highlight on pressed cells.
		this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.gridView.setOnItemClickListener(this.itemClickListener);
		this.versionChecker = new VersionChecker(this);
		this.clearCacheDialog = new ConfirmDialog(this, "提示信息", "您确定要清空缓存信息么？");
		this.clearCacheDialog.setPositiveButton("确定",
				new ClearCacheConfirmListener(this));
		this.clearCacheDialog.setNegativeButton("取消", this.clearCacheDialog.dismissListener);
		// The message is empty here; VersionCheckListener sets the title and message before
		// showing it.
		this.updateDialog = new ConfirmDialog(this, "检查更新", "");
		this.updateDialog.setPositiveButton("马上下载",
				new UpdateConfirmListener(this));
		this.updateDialog.setNegativeButton("稍后下载",
				this.updateDialog.dismissListener);
	}
}
