/*
 * Drives the traffic-news flow: a category's title list loads, its rows are matched as the
 * bracketed text that AppStartTest.shown renders, and clicking a row opens the article screen,
 * which is then checked field by field. The list view is looked up once and reused after each
 * category tab is tapped, because the same screen reloads it in place.
 */
package xxt.com.cn.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xxt.com.cn.ui.Drive.next;
import static xxt.com.cn.ui.AppStartTest.shown;
import static xxt.com.cn.ui.Drive.tap;
import static xxt.com.cn.ui.Drive.until;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/** NewsTitle -> NewsDetail: the titles of each category, today's marked new; an article with its image, one
	 * without an image or an author. */
	@Test
	public void titlesAndArticles() throws Exception {
		// The activity at index 1 of AppStartTest.start() is the one the news entry is tapped on.
		Activity main = AppStartTest.start().get(1);
		tap(main, "交通资讯");
		Activity titles = next(main);
		ListView list = titles.findViewById(R.id.newsTitleList);
		// Taken from the device clock, so the first row's date and its NEW mark can only match for
		// today.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(until(() -> list.getChildCount() == 2));
		assertEquals("交通新闻", ((TextView) titles.findViewById(R.id.newsTitleLabel)).getText().toString());
		// Only a title dated today carries the trailing NEW bracket, and the pattern fixes this
		// row to today at 09:30:00.
		assertTrue(shown(list.getChildAt(0)).matches(" \\[1、\\] \\[南大街地铁施工.*\\] \\[" + today + " 09:30:00\\] \\[NEW\\]"));
		// The second row may be on any day, and the pattern ends at its time, so a NEW bracket
		// here fails the match.
		assertTrue(shown(list.getChildAt(1)).matches(" \\[2、\\] \\[五一假期后.*\\] \\[\\d{4}-\\d\\d-\\d\\d 16:10:00\\]"));
		list.performItemClick(list.getChildAt(1), 1, 0);
		Activity plain = next(titles);
		assertTrue(until(() -> shown(plain.findViewById(R.id.newsDetailContent)).contains("二环南路、长安路")));
		// The author view shows nothing for this article, so the joined text is the source alone,
		// leading space included.
		assertEquals(" [来源：市交警支队]", shown(plain.findViewById(R.id.newsDetailAuthor)) + shown(plain.findViewById(R.id.newsDetailSource)));
		assertEquals(View.GONE, plain.findViewById(R.id.newsDetailImgLayout).getVisibility());

		tap(titles, "城际出行");
		assertTrue(until(() -> list.getChildCount() == 2 && shown(list).contains("城西客运站")));
		assertTrue(!shown(list).contains("NEW") && shown(list).indexOf("西安北至北京西") < shown(list).indexOf("城西客运站"));
		tap(titles, "公共交通");
		assertTrue(until(() -> list.getChildCount() == 2 && shown(list).contains("610路")));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity article = next(titles);
		// The image arrives after the screen opens, so the test waits for a BitmapDrawable before
		// reading its width below.
		assertTrue(until(() -> ((ImageView) article.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable));
		String[] fields = { "610路调整首班车时间", today + " 08:00:00", "作者：李娜", "来源：西安公交" };
		// Paired with fields by index: the view with ids[i] must show fields[i].
		int[] ids = { R.id.newsDetailTitle, R.id.newsDetailTime, R.id.newsDetailAuthor, R.id.newsDetailSource };
		for (int i = 0; i < ids.length; i++)
			assertEquals(fields[i], ((TextView) article.findViewById(ids[i])).getText().toString());
		assertTrue(shown(article.findViewById(R.id.newsDetailContent)).contains("首班车由6:10提前至6:00发车"));
		assertEquals(160, ((BitmapDrawable) ((ImageView) article.findViewById(R.id.imageView1)).getDrawable()).getBitmap().getWidth());
	}
}
