/*
 * Help screen for registering and cancelling an account, laid out as a three-group expandable list
 * that keeps at most one group open. Groups and their child lines are built from static string
 * arrays into list-of-map data for a SimpleExpandableListAdapter. Two button handlers open the
 * system SMS composer with a prefilled register or cancel message, and the login handler just
 * closes the screen.
 */
package xxt.com.cn.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class Payeruse extends BasicActivity implements OnGroupClickListener {
	
	/**
	 * Group order here must match the order the child lists are added to childData in onCreate.
	 */
	private static final String[] groupNames = { "注册方式", "取消账号方式", "注意事项", };
	private static final String[] registerTips = { "海滨通讯用户编辑短信WX1发送到10690000000（或点击下方的“注册“按钮自动进入短信发送界面）即可",
			"注册成功之后系统会发送初始密码短信，请使用注册的手机号码和初始密码登录系统，登录成功后及时修改密码", };
	private static final String[] cancelTips = { "海滨通讯用户编辑短信qxwx1发送到10690000000（或点击下方的“取消账号”按钮自动进入短信发送界面）取消账号", "账号取消之后用户无法继续使用此软件" };
	private static final String[] registerRules = { "用户必须先发送短信注册成为用户才能够使用此软件", "注册成功后即可免费使用本软件" };
	/**
	 * groupData holds one map per group and childData one list of maps per group, both in display
	 * order.
	 */
	private List groupData, childData;
	private SimpleExpandableListAdapter listAdapter;
	private ExpandableListView expandableList;
	/**
	 * Index of the open group, or -1 when every group is collapsed; onGroupClick keeps it in step
	 * with the view.
	 */
	private int expandedGroup = -1;

	/**
	 * Opens the SMS app addressed to the service number with the register text prefilled; the user
	 * still has to send it.
	 */
	public void bestelltAdj(View view) {
		
		Uri smsToUri = Uri.parse("smsto:10690000000");
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		sendIntent
				.putExtra(
						"sms_body",
						"WX1 \n本条信息用于“天翼行讯通”服务账号申请，若有疑问可拨打电信客服电话10000咨询，本条信息免费。\n【海滨通讯】");
		startActivity(sendIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payeruse);
		// Each map uses the key "groupname", the same key passed to the adapter as the group's
		// from-key.
		groupData = new ArrayList();
		for (int i = 0; i < groupNames.length; i++) {
			Map<String, String> groupNameMap = new HashMap<String, String>();
			groupNameMap.put("groupname", groupNames[i]);
			groupData.add(groupNameMap);
		}
		// Child maps all use the key "childname", matching the adapter's child from-key.
		List registerTipsList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < registerTips.length; i++) {
			Map<String, String> registerMap = new HashMap<String, String>();
			registerMap.put("childname", registerTips[i]);
			registerTipsList.add(registerMap);
		}
		List cancelTipsList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < cancelTips.length; i++) {
			Map<String, String> cancelMap = new HashMap<String, String>();
			cancelMap.put("childname", cancelTips[i]);
			cancelTipsList.add(cancelMap);
		}

		List registerRuleList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < registerRules.length; i++) {
			Map<String, String> ruleMap = new HashMap<String, String>();
			ruleMap.put("childname", registerRules[i]);
			registerRuleList.add(ruleMap);
		}
		// Adding in this order puts register tips under group 0, cancel tips under 1 and rules
		// under 2.
		childData = new ArrayList();
		childData.add(registerTipsList);
		childData.add(cancelTipsList);
		childData.add(registerRuleList);
		listAdapter = new SimpleExpandableListAdapter(this, groupData,
				R.layout.explistview_item_group, // 指定组的布局文件
				new String[] { "groupname" }, // 指定组的名称索引
				new int[] { R.id.groupname }, // 指定组的控件，对应前面指定的索引
				childData, // 子项数据
				R.layout.explistview_item_child,// 指定子项的布局文件
				new String[] { "childname" }, // 子项数据对应的索引
				new int[] { R.id.childname } // 子项的控件对应的索引
				);
		expandableList = (ExpandableListView) findViewById(R.id.expand_tips);
		expandableList.setAdapter(listAdapter);
		// Group 0 opens on start, and expandedGroup is set to 0 below so the first click behaves
		// correctly.
		expandableList.expandGroup(0);
		expandableList.setGroupIndicator(null);
		// A cache colour hint of 0 is transparent, so the list's own background shows while
		// scrolling.
		expandableList.setCacheColorHint(0);
		expandableList.setOnGroupClickListener(this);
		expandedGroup=0;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// With nothing open the clicked group is opened; clicking the open group closes it;
		// clicking another, e.g. group 2 while 0 is open, closes 0 then opens 2.
		if (expandedGroup==-1) {
			expandableList.expandGroup(groupPosition);
			expandableList.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		} else if (expandedGroup == groupPosition) {
			expandableList.collapseGroup(expandedGroup);
			expandedGroup = -1;
		} else {
			expandableList.collapseGroup(expandedGroup);
			expandableList.expandGroup(groupPosition);
			expandableList.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		}
		// Returning true consumes the click, so the view's default expand toggle does not also
		// run.
		return true;
	}

	/**
	 * 退订业务
	 * 
	 * @param view
	 */
	public void unsubscribe(View view) {
		Uri smsToUri = Uri.parse("smsto:10690000000");
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		sendIntent
				.putExtra(
						"sms_body",
						"QXWX1 \n本条信息用于“天翼行讯通”服务账号退订，若有疑问可拨打电信客服电话10000咨询，本条信息免费。\n【海滨通讯】");
		startActivity(sendIntent);
	}

	/**
	 * 关闭当前界面
	 */
	@Override
	public void userLogin(View view) {
		// Overrides the shared login button handler to just close this help screen.
		this.finish();
	}

	
}
