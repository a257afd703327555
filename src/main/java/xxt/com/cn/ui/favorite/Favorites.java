/*
 * An activity that lists saved favorites, either all of them or filtered by a type code of 11, 21,
 * 22 or 24. Each search method follows the same steps. It reloads the list from FavoriteDao,
 * stores the type in searchType, sets the title, and builds a new FavoritesAdapter. That adapter
 * is also published in the static adapter field, which lets delete confirmations redraw it. The
 * edit button flips editMode, which decides whether a row's button opens or deletes its record.
 */
package xxt.com.cn.ui.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.FavoriteDao;

/**
 * 我的收藏首页
 *
 */
public class Favorites extends BasicActivity {

	/**
	 * Replaced on every reload; FavoriteDeleteConfirmListener calls notifyDataSetChanged on
	 * whichever adapter is current.
	 */
	public static FavoritesAdapter adapter;
	private List favorites = new ArrayList();
	private ListView listView;
	private TextView titleView;
	private Button editButton;
	private FavoriteDao favoriteDao;
	/**
	 * Given to each adapter as isEditable: true makes row buttons open the record, false makes
	 * them ask to delete. Starts true.
	 */
	private boolean editMode;
	/**
	 * The current filter: 0 means all types, and refreshFavorites reloads with it.
	 */
	private int searchType;
	/**
	 * Overwritten in onCreate by the pageType intent extra and forwarded to every adapter.
	 */
	private String pageType = "0";// 从哪个页面过来的

	@Override
	public void openActivityWithExtras(Class cls, String keys[], String value[]) {
		Intent it = new Intent(this, cls);
		// Keys and values pair by index, and the loop stops at the shorter array, so leftover
		// entries are ignored.
		for (int i = 0; i < keys.length && i < value.length; i++) {
			it.putExtra(keys[i], value[i]);
		}
		startActivity(it);
	}

	/**
	 * Clickability comes from the list size before toggling, so an empty list disables the button
	 * for later taps.
	 */
	public void editFavorites(View view) {
		if (favorites.size() == 0)
			editButton.setClickable(false);
		else
			editButton.setClickable(true);
		editMode = !editMode;
		if (editMode)
			editButton.setText("编辑");
		else
			editButton.setText("完成");
		// A fresh adapter is needed because isEditable is fixed when an adapter is built.
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_favoritelist);
		editMode = true;
		searchType = 0;
		titleView = (TextView) findViewById(R.id.head_tit);
		editButton = (Button) findViewById(R.id.btn_edit);
		favoriteDao = new FavoriteDao(this);
		favorites = favoriteDao.getAll();
		pageType = getIntentString("pageType");
		listView = (ListView) findViewById(R.id.data_list);
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);

		/* 进入我的收藏首先判断是否需要切换到对应的收藏栏目 */
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (intent != null && bundle != null) {
			// A missing flag reads as 0. Flag 22 calls searchRoad, 21 calls searchPlace and 24
			// calls searchTravelPlanning. Any other flag keeps the full list already loaded above.
			// searchAllInfo runs only when the intent has no extras at all.
			int inputFlag = bundle.getInt("flag");
			if (inputFlag == 22) {
				this.searchRoad(null);
			} else if (inputFlag == 21) {
				this.searchPlace(null);
			} else if (inputFlag == 24) {
				this.searchTravelPlanning(null);
			}
		} else {
			this.searchAllInfo(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DAO opened in onCreate and clears the list, which the static adapter may
		// still reference.
		if (favoriteDao != null) {
			favoriteDao.close();
			favoriteDao = null;
		}
		if (favorites != null) {
			favorites.clear();
		}
	}

	public void refreshFavorites(View view) {
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
		}
		// searchType 0 reloads every favorite; any other value reloads only that type.
		if (searchType == 0)
			favorites = favoriteDao.getAll();
		else
			favorites = favoriteDao.getByType(searchType);
		// the old adapter still holds the cleared list
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void searchAllInfo(View view) {
		// Clearing empties the list the current adapter still shows, before the DAO's new list
		// replaces the field.
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
		}
		favorites = favoriteDao.getAll();
		Log.i("i", "favoriteBeans>>>> :" + favorites.size());
		// An empty result disables the edit button.
		if (favorites.size() == 0)
			editButton.setClickable(false);
		else
			editButton.setClickable(true);
		searchType = 0;
		titleView.setText("全部");
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same steps as searchAllInfo, but limited to type 11.
	 */
	public void searchBusLine(View view) {
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
		}
		favorites = favoriteDao.getByType(11);
		if (favorites.size() == 0)
			editButton.setClickable(false);
		else
			editButton.setClickable(true);
		searchType = 11;
		titleView.setText("线路");
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same steps as searchAllInfo, but limited to type 21, which onCreate also selects for flag
	 * 21.
	 */
	public void searchPlace(View view) {
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
		}
		favorites = favoriteDao.getByType(21);
		if (favorites.size() == 0)
			editButton.setClickable(false);
		else
			editButton.setClickable(true);
		searchType = 21;
		titleView.setText("地点");
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same steps as searchAllInfo, but limited to type 22.
	 */
	public void searchRoad(View view) {
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
		}
		favorites = favoriteDao.getByType(22);
		if (favorites.size() == 0)
			editButton.setClickable(false);
		else
			editButton.setClickable(true);
		searchType = 22;
		titleView.setText("道路");
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same steps as searchAllInfo, but limited to type 24.
	 */
	public void searchTravelPlanning(View view) {
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
		}
		favorites = favoriteDao.getByType(24);
		if (favorites.size() == 0)
			editButton.setClickable(false);
		else
			editButton.setClickable(true);
		searchType = 24;
		titleView.setText("出行规划");
		adapter = new FavoritesAdapter(this, favorites, editMode, pageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
