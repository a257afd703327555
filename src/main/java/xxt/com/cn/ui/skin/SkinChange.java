/*
 * An activity that shows the four skins in a grid. Tapping a cell stores its 1-based number in
 * SkinTheme.skinType and in Prefs, repaints the root background and highlights that cell. run,
 * posted 500 ms after onCreate, highlights the cell of the current skin.
 */
package xxt.com.cn.ui.skin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;

/**
 * 皮肤切换
 * 
 */
public class SkinChange extends BasicActivity implements AdapterView.OnItemClickListener, Runnable {
	
	private TextView currentSkinText;				// 当前皮肤标题
	private GridView gridView;						// 皮肤表格
	private View skinPreview;						// 皮肤预览
	private List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	private View selectedItem;
	
	// 皮肤图片
	private Integer[] skinImages = new Integer[] { R.drawable.overview_skin_blue, 
			R.drawable.overview_skin_black, R.drawable.overview_skin_orange, R.drawable.overview_skin_red };
	
	// 皮肤名字
	private String[] skinNames = new String[] { "明蓝", "酷黑", "橘黄", "酒红" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.skin);
		
		skinPreview = findViewById(R.id.skinPreview);
		currentSkinText = (TextView) findViewById(R.id.currentSkinText);
		// skinType is 1-based, so it indexes skinNames at skinType - 1; a value outside 1..4
		// throws.
		String skinType = skinNames[SkinTheme.skinType - 1];
		currentSkinText.setText("当前皮肤：" + skinType);

		gridView = (GridView) findViewById(R.id.skinGridView);

		// Images and names are paired by index, so the two arrays must be the same length.
		for (int index = 0; index < skinImages.length; index++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("image", skinImages[index]);
			item.put("explain", skinNames[index]);
			items.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.skin_item, new String[] { "image", "explain" },
				new int[] { R.id.image, R.id.explain });
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(this);
		
		handler.postDelayed(this, 500);
	}

	// 在销毁时,回收资源
	@Override
	protected void onDestroy() {
		super.onDestroy();
		skinPreview.setBackgroundResource(0);
		System.gc();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		currentSkinText.setText("当前皮肤：" + skinNames[position]);
		// Grid position 0 becomes skin 1.
		SkinTheme.skinType = position + 1;
		Prefs.init(this);
		// The number is stored as a string.
		Prefs.putString("esurfingcom.com.cn.ui.SkinType", String.valueOf(SkinTheme.skinType));
		rootLayout.setBackgroundResource(SkinTheme.getSkinBackground());
		// The previously highlighted cell is reset to transparent before the tapped one is marked.
		if(selectedItem != null) {
			selectedItem.setBackgroundResource(R.drawable.transparent);
		}
		view.setBackgroundResource(SkinTheme.getSkinBackground());
		selectedItem = view;
	}
	
	@Override
	public void run() {
		// getChildAt indexes the visible children; a null result is skipped.
		selectedItem = gridView.getChildAt(SkinTheme.skinType - 1);
		if(selectedItem != null) {
			selectedItem.setBackgroundResource(SkinTheme.getSkinBackground());
		}
	}
}
