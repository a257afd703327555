/*
 * Seeds the favorites store through FavoriteDao, then opens the favorites screen from the main
 * page. The first test checks its list and kind filters, reopening a saved bus route, deleting a
 * record, and the pick mode that hands a place back. A second test drives FavorInterfaceTest, a
 * screen that adds, queries and deletes records from typed fields and reports through toasts.
 */
package xxt.com.cn.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xxt.com.cn.ui.Drive.next;
import static xxt.com.cn.ui.AppStartTest.shown;
import static xxt.com.cn.ui.Drive.tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cn.ui.bus.RealtimeBusTravel;
import xxt.com.cn.R;
import xxt.com.cn.basic.cache.FavoriteDao;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/** What the list's rows show, those below the screen's edge too. */
	private static String rows(Activity favorites) {
		// Each view is built from the adapter with no recycled view, so rows below the visible
		// area count; getChildAt would reach only rows already laid out.
		ListView list = favorites.findViewById(R.id.data_list);
		String rows = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows += shown(list.getAdapter().getView(i, null, list));
		return rows;
	}

	/** Favorites: every saved kind listed, each filter, a bus route reopened with its places, one deleted; opened to
	 * pick a place for the traffic map, only places, the one picked handed back. */
	@Test
	public void listReopenDelete() throws Exception {
		Activity main = AppStartTest.start().get(1);
		// The first argument is the kind code. The filters below show 11 as a bus line, 21 as a
		// place, 22 as a road and 24 as a trip plan. Kinds 12 and 13 appear only under all, and 13
		// reopens as a bus trip.
		FavoriteDao dao = new FavoriteDao(main);
		dao.addFavorite(11, "600", "火车站--电子城", "", "");
		dao.addFavorite(12, "钟楼", "", "", "");
		dao.addFavorite(13, "钟楼--小寨", "共有5站", "", "108.947,34.261;108.953,34.223");
		dao.addFavorite(21, "大雁塔", "雁塔区", "108.964;34.219", "");
		dao.addFavorite(22, "南二环", "", "0;1,2;108.90;34.22;108.99;34.23", "");
		dao.addFavorite(24, "钟楼--大雁塔", "", "", "108.947;34.261--108.964;34.219");
		// The store is closed before the screen opens, so the screen reads the records written
		// here.
		dao.close();
		tap(main, "我的收藏");
		Activity favorites = next(main);
		assertEquals(" [600] [火车站--电子城] [钟楼] [钟楼--小寨] [共有5站] [大雁塔] [雁塔区] [南二环] [钟楼--大雁塔]",
				rows(favorites));
		String[][] filters = { { "线路", " [600] [火车站--电子城]" }, { "地点", " [大雁塔] [雁塔区]" }, { "道路", " [南二环]" },
				{ "出行规划", " [钟楼--大雁塔]" } };
		for (String[] filter : filters) {
			tap(favorites, filter[0]);
			// The header text, with brackets and spaces removed, must equal the filter's label.
			assertEquals(filter[0], shown(favorites.findViewById(R.id.head_tit)).replaceAll("[\\[\\] ]", ""));
			assertEquals(filter[1], rows(favorites));
		}

		tap(favorites, "全部");
		ListView list = favorites.findViewById(R.id.data_list);
		// Row 2 of the all view is the 钟楼--小寨 record. Outside edit mode, its btn_delete reopens
		// the route. The started intent carries both names and the coordinates split from
		// "108.947,34.261;108.953,34.223".
		list.getChildAt(2).findViewById(R.id.btn_delete).performClick();
		Intent route = AppStartTest.nextStarted(favorites);
		assertEquals(RealtimeBusTravel.class.getName(), route.getComponent().getClassName());
		String[] extras = { "start", "钟楼", "end", "小寨", "startX", "108.947", "startY", "34.261", "endX", "108.953",
				"endY", "34.223" };
		for (int i = 0; i < extras.length; i += 2)
			assertEquals(extras[i + 1], route.getStringExtra(extras[i]));
		// Reopening a favorite closes the favorites screen.
		assertTrue(favorites.isFinishing());

		tap(main, "我的收藏");
		favorites = next(main);
		// In edit mode the same button deletes after a confirm dialog; Drive.idle first lets the
		// list redraw for edit mode.
		tap(favorites, "编辑");
		list = favorites.findViewById(R.id.data_list);
		Drive.idle();
		list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown(ask.getWindow().getDecorView()).contains("确定删除该条收藏吗？"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Drive.idle();
		// Row 1, the 钟楼 place, is gone, and tapping refresh reloads the same rows, so the deletion
		// was stored.
		assertEquals(" [600] [火车站--电子城] [钟楼--小寨] [共有5站] [大雁塔] [雁塔区] [南二环] [钟楼--大雁塔]", rows(favorites));
		tap(favorites, "刷新");
		assertEquals(" [600] [火车站--电子城] [钟楼--小寨] [共有5站] [大雁塔] [雁塔区] [南二环] [钟楼--大雁塔]", rows(favorites));

		// With flag 21 and pageType 1, only kind-21 records are listed. Tapping a row hands back
		// name, address, x and y split from "108.964;34.219", with flag 2 and the same pageType.
		Intent pick = new Intent(main, Favorites.class).putExtra("flag", 21).putExtra("pageType", "1");
		favorites = Drive.open(pick);
		assertEquals(" [大雁塔] [雁塔区]", rows(favorites));
		((ListView) favorites.findViewById(R.id.data_list)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		Intent place = AppStartTest.nextStarted(favorites);
		String[] picked = { "name", "大雁塔", "address", "雁塔区", "x", "108.964", "y", "34.219", "flag", "2", "pageType", "1" };
		for (int i = 0; i < picked.length; i += 2)
			assertEquals(picked[i + 1], place.getStringExtra(picked[i]));
	}

	/** FavorInterfaceTest when started: adds (once per name), lists and deletes records. */
	@Test
	public void favoritesTestScreen() throws Exception {
		Activity main = AppStartTest.start().get(1);
		// FavorInterfaceTest is built straight from an intent.
		Activity screen = Robolectric.buildActivity(FavorInterfaceTest.class, new Intent(main, FavorInterfaceTest.class))
				.setup().get();
		EditText id = screen.findViewById(R.id.fav_id);
		id.setText("11");
		((EditText) screen.findViewById(R.id.fav_name)).setText("600");
		((EditText) screen.findViewById(R.id.fav_address)).setText("火车站--电子城");
		// Adding the same record a second time gives the already-exists toast instead.
		tap(screen, "新增");
		assertEquals("新增收藏记录", ShadowToast.getTextOfLatestToast());
		tap(screen, "新增");
		assertEquals("收藏记录已存在...", ShadowToast.getTextOfLatestToast());
		// An empty id queries every record; the one row shows an id the store assigned, then kind
		// 11 labelled as a bus line.
		id.setText("");
		tap(screen, "查询");
		String record = shown(screen.findViewById(R.id.result)).trim();
		assertTrue(record, record.matches("\\[\\d+ \\| 1 \\| 11 \\| 公交线路 \\| 600 \\| 火车站--电子城 \\| \\s*\\]"));
		// The assigned id is the first space-separated token without its bracket; for example,
		// "[7" gives 7.
		id.setText(record.split(" ")[0].substring(1));
		tap(screen, "删除");
		assertEquals("删除成功....", ShadowToast.getTextOfLatestToast());
		id.setText("");
		tap(screen, "查询");
		// After the delete, the query shows no text at all.
		assertEquals("", shown(screen.findViewById(R.id.result)));
	}
}
