/*
 * Opens the driving-school screen from the main menu and drives its searches against server
 * replies. The tests check the list rows, the detail dialog of a school or branch, the input
 * checks, and the switch to the guide section. The search helper types the words, taps search and
 * polls until the list text starts with the expected first row, because the rows arrive after the
 * tap returns.
 */
package xxt.com.cn.ui.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import xxt.com.cn.R;
import xxt.com.cn.ui.AppStartTest;
import xxt.com.cn.ui.Drive;

/** The driving-school jobs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriveEduTest {

	/**
	 * Starts the app afresh for each call, so no list or typed text carries over between tests.
	 */
	static DriveEdu openDriveEdu() throws Exception {
		Activity main = AppStartTest.start().get(1);
		main.findViewById(R.id.menu_driving).performClick();
		return (DriveEdu) Drive.next(main);
	}

	/** Types the words and searches; returns the list once it shows the rows. */
	static String search(DriveEdu edu, String words, String firstRow) throws Exception {
		((EditText) edu.findViewById(R.id.srchWdInpt)).setText(words);
		Drive.tap(edu, "查询");
		ListView list = (ListView) edu.findViewById(R.id.schLView);
		// Waiting on the expected first row, rather than on any text, matters when an earlier
		// search's rows are still shown, since they would pass a plain non-empty check.
		assertTrue(Drive.until(() -> AppStartTest.shown(list).startsWith(firstRow)));
		return AppStartTest.shown(list);
	}

	@Test
	public void schoolsAndBranchesByNameOrAddressAndOneSchoolsDetails() throws Exception {
		DriveEdu edu = openDriveEdu();
		// topLayout holds the two search-mode tabs and the search button; the guide tab later
		// hides it.
		assertEquals(" [企业查询] [分支机构查询] [查询]", AppStartTest.shown(edu.findViewById(R.id.topLayout)));
		assertEquals(" [西安交通驾校] [雁塔区小寨西路18号] [长安驾校] [长安区韦曲南街9号] [陕西汽车驾驶学校] [莲湖区西关正街200号]",
				search(edu, "驾", " [西安交通驾校]"));
		// An address word also matches, here finding the one school at that address.
		assertEquals(" [长安驾校] [长安区韦曲南街9号]", search(edu, "长安区", " [长安驾校]"));
		ListView list = (ListView) edu.findViewById(R.id.schLView);
		// Clicking a row opens a detail dialog; in company mode its branch line is empty.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Drive.idle();
		assertEquals(" [长安驾校] [地址：长安区韦曲南街9号\n联系人：马经理\n电话：029-85932222\n许可证号：610000100002\n"
				+ "资质等级：二级\n分支机构：] [关闭]", Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
		Drive.tap(edu, "分支机构查询");
		// Both branches carry the school's name, so the expected first row includes the start of
		// the address to tell this result from the company rows left in the list.
		assertEquals(" [西安交通驾校] [未央区凤城二路66号] [西安交通驾校] [碑林区东大街188号]", search(edu, "交通", " [西安交通驾校] [未央"));
		list.performItemClick(list.getChildAt(1), 1, 0);
		Drive.idle();
		// The second branch's dialog ends with that branch's name.
		assertTrue(Drive.dialogText().endsWith("分支机构：东大街报名点] [关闭]"));
	}

	@Test
	public void searchWordsCheckedNoSchoolFoundAndTheGuideTab() throws Exception {
		DriveEdu edu = openDriveEdu();
		// An empty box gives a prompt dialog at once, with no waiting.
		Drive.tap(edu, "查询");
		assertEquals(" [提示信息] [请输入查询内容。] [关闭]", Drive.dialogText());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
		((EditText) edu.findViewById(R.id.srchWdInpt)).setText("驾校%");
		Drive.tap(edu, "查询");
		assertEquals(" [提示信息] [您好，暂不支持特殊字符查询！] [关闭]", Drive.dialogText());
		// The refusal also strips the % sign from the box, leaving the text typed before it.
		assertEquals("驾校", ((EditText) edu.findViewById(R.id.srchWdInpt)).getText().toString());
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
		((EditText) edu.findViewById(R.id.srchWdInpt)).setText("渭南");
		Drive.tap(edu, "查询");
		// A word with no match gives the empty-result dialog only once the reply arrives, hence
		// the polling.
		assertTrue(Drive.until(() -> Drive.dialogText().equals(" [提示信息] [抱歉，没有结果数据。] [关闭]")));
		Drive.tap(Drive.dialog().getWindow().getDecorView(), "关闭");
		Drive.tap(edu, "学车指南");
		// The guide tab hides the search area and shows gudLstLayout; drvEduSchlBtn brings the
		// search area back.
		assertEquals(View.GONE, edu.findViewById(R.id.topLayout).getVisibility());
		assertEquals(View.VISIBLE, edu.findViewById(R.id.gudLstLayout).getVisibility());
		edu.findViewById(R.id.drvEduSchlBtn).performClick();
		assertEquals(View.VISIBLE, edu.findViewById(R.id.topLayout).getVisibility());
	}
}
