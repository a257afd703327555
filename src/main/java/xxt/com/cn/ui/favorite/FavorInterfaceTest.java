/*
 * A test activity that calls FavoriteDao directly from buttons: insert, delete and query favorites
 * using values typed into edit fields. Each action ends with showFavorites, so the text view shows
 * the store's contents after the change. The id field has two uses. Insert and delete read it as a
 * record id, and a query reads it as the type filter.
 */
package xxt.com.cn.ui.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.FavoriteDao;
import app.model.StationRecord;

public class FavorInterfaceTest extends BasicActivity {
	private EditText idEdit;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText remarkEdit;
	private TextView resultView;
	private FavoriteDao favoriteDao;

	/**
	 * An empty (trimmed) id field lists every favorite; otherwise the number filters by type, e.g.
	 * "21" returns only type-21 records. Non-numeric text makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private void showFavorites() {
		List favorites = null;
		String favorParam = idEdit.getText().toString().trim();
		if (favorParam.equals("")) {
			favorites = favoriteDao.getAll();
		} else {
			favorites = favoriteDao.getByType(Integer.valueOf(favorParam));
		}
		
		StringBuffer sb = new StringBuffer();
		StationRecord bean = null;
		for (Iterator resultIter = favorites.iterator(); resultIter.hasNext(); ) {
			bean = (StationRecord) resultIter.next();
			logger.debug(bean.toString());
			sb.append(bean.toString()).append("\n");
		}
		resultView.setText(sb);
	}

	public void delete(View view) {
		String idStr = idEdit.getText().toString();
		favoriteDao.deleteById(Integer.valueOf(idStr));
		showInfo("删除成功....");
		showFavorites();
	}

	/**
	 * Result codes 0, 1 and 2 each get their own message, and any other value gets a generic
	 * failure message; the list is redrawn in every case.
	 */
	public void insert(View view) {
		String idStr = idEdit.getText().toString();
		String nameStr = nameEdit.getText().toString();
		String addressStr = addressEdit.getText().toString();
		String remarkStr = remarkEdit.getText().toString();
		int result = favoriteDao.addFavorite(Integer.valueOf(idStr).intValue(),
				nameStr, addressStr, "", remarkStr);
		if (result == 0)
			showInfo("新增收藏记录");
		else if (result == 1)
			showInfo("收藏记录已存在...");
		else if (result == 2) {
			showInfo("收藏记录已满...");
		} else
			showInfo("操作失败，请查看日志");
		showFavorites();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_interface);
		idEdit = ((EditText) findViewById(R.id.fav_id));
		nameEdit = ((EditText) findViewById(R.id.fav_name));
		addressEdit = ((EditText) findViewById(R.id.fav_address));
		remarkEdit = ((EditText) findViewById(R.id.fav_remark));
		resultView = ((TextView) findViewById(R.id.result));
		favoriteDao = new FavoriteDao(this);
	}

	public void query(View view) {
		showFavorites();
	}
}
