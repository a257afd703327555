/*
 * Screen for looking up driving schools by a keyword, either as companies or as branch offices.
 * search() refuses to start while either query object reports busy, otherwise it shows a progress
 * dialog whose runnable leads to prepareSearch. prepareSearch sends the trimmed keyword to
 * CorpQuery or BranchQuery according to corpMode and passes a callback bound to this activity.
 * Results end up in corpList, which refreshResults binds to the list and showCorpDetail reads by
 * row index. onCreate must run first because it finds every view and builds both query objects.
 */
package xxt.com.cn.ui.driving;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import app.network.BranchQuery;
import app.network.CorpQuery;

/**
 * 驾校查询：按企业或分支机构的名称、地址查询驾校，点击结果行查看详情
 */
public class DriveEdu extends BasicActivity {

	/**
	 * Both are built in onCreate; search() calls isBusy on each, so neither may be used before
	 * onCreate.
	 */
	CorpQuery corpQuery;
	BranchQuery branchQuery;
	/**
	 * Rows of the last finished query, replaced by CorpQueryCallback or BranchQueryCallback.
	 */
	List corpList = new ArrayList();

	EditText agencyInput;
	RadioButton corpRadio;
	RadioButton branchRadio;
	/**
	 * true: 企业查询 (CorpQuery); false: 分支机构查询 (BranchQuery).
	 */
	boolean corpMode = true;
	boolean onlineQuery = true;
	boolean listShown = false;

	View topLayout;
	View guideLayout;
	View resultLayout;
	View courseLayout;
	View scheduleLayout;
	View priceLayout;
	View schoolButton;
	View guideButton;

	/**
	 * Starts the query of the chosen mode; it runs on the thread that search() starts.
	 */
	static void prepareSearch(DriveEdu edu) {
		// The keyword is trimmed, so "  驾校 " is sent as "驾校"; an input of only spaces is sent as
		// an empty string.
		String keyword = edu.agencyInput.getText().toString().trim();
		if (edu.corpMode) {
			edu.corpQuery.queryCorp(keyword);
			edu.corpQuery.execute(new CorpQueryCallback(edu));
		} else {
			edu.branchQuery.queryBranch(keyword);
			edu.branchQuery.execute(new BranchQueryCallback(edu));
		}
	}

	/**
	 * Only one query runs at a time; a second search while one runs only shows a notice.
	 */
	final void search() {
		// Both queries are checked whatever corpMode is, so a running branch query also blocks a
		// company search.
		if (corpQuery.isBusy() || branchQuery.isBusy())
			showInfo("正在查询中，请稍等...");
		else
			showDialog("正在查询，请稍等...", new DriveEduDelayedRunnable(this));
	}

	/**
	 * Shows corpList, each row with the name and address.
	 */
	final void refreshResults() {
		ListView resultList = (ListView) findViewById(R.id.schLView);
		// The adapter is rebuilt from the current corpList on every call; each row Map supplies
		// its "corpName" and "corpAddress" values to the two text views of the row layout.
		resultList.setAdapter(new SimpleAdapter(this, corpList,
				R.layout.drive_edu_sch_lstdetail, new String[] { "corpName",
						"corpAddress" }, new int[] { R.id.schName, R.id.schAddr }));
		resultLayout.setVisibility(View.VISIBLE);
	}

	final void showCorpDetail(int position) {
		// position indexes corpList directly, which matches the list rows because refreshResults
		// binds corpList in the same order.
		Map corp = (Map) corpList.get(position);
		StringBuffer sb = new StringBuffer();
		// StringBuffer.append(Object) writes "null" for a missing key, so an absent field shows as
		// the text null after its label.
		sb.append("地址：").append(corp.get("corpAddress")).append("\n");
		sb.append("联系人：").append(corp.get("corpContact")).append("\n");
		sb.append("电话：").append(corp.get("phone")).append("\n");
		sb.append("许可证号：").append(corp.get("licence")).append("\n");
		sb.append("资质等级：").append(corp.get("corpLevel")).append("\n");
		sb.append("分支机构：").append(corp.get("branchName"));
		// The name is cast to String, so the "corpName" value must be a String or null.
		showTitledMessage((String) corp.get("corpName"), sb.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drive_edu_main);
		topLayout = findViewById(R.id.topLayout);
		guideLayout = findViewById(R.id.gudLstLayout);
		resultLayout = findViewById(R.id.schRstLayout);
		courseLayout = findViewById(R.id.schClsSrhLayout);
		scheduleLayout = findViewById(R.id.clsTblst);
		priceLayout = findViewById(R.id.tstTblst);
		schoolButton = findViewById(R.id.drvEduSchlBtn);
		guideButton = findViewById(R.id.drvEduGudBtn);
		schoolButton.setOnClickListener(new DriveEduTabInfoListener(this));
		guideButton.setOnClickListener(new DriveEduTabSwitchListener(this));
		findViewById(R.id.cltsTabBtn).setOnClickListener(new DriveEduToggleListener(this));
		agencyInput = (EditText) findViewById(R.id.srchWdInpt);
		corpRadio = (RadioButton) findViewById(R.id.srchChoc1);
		branchRadio = (RadioButton) findViewById(R.id.srchChoc2);
		((RadioGroup) findViewById(R.id.srchChoc))
				.setOnCheckedChangeListener(new DriveEduCheckedListener(this));
		findViewById(R.id.srchBt).setOnClickListener(new DriveEduSearchClickListener(this));
		((ListView) findViewById(R.id.schLView))
				.setOnItemClickListener(new DriveEduItemClickListener(this));
		// The queries are created after the listeners are attached but before performClick, so no
		// search can run before both exist.
		corpQuery = new CorpQuery(this);
		branchQuery = new BranchQuery(this);
		// Starts on the search tab, the same state DriveEduTabInfoListener sets.
		schoolButton.performClick();
	}
}
