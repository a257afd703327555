/*
 * Feedback form activity: onCreate wires a category spinner, a content box and a contact box, and
 * restores unsent content from Prefs. submit validates both fields, stores the contact and passes
 * everything to FeedbackSender. FeedbackCallback then sets statusCode and calls onSubmitResult,
 * which saves the content on failure and clears the saved copy on success.
 */
package xxt.com.cn.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import app.network.FeedbackSender;
import app.network.ResultCallback;

public class Feedback extends BasicActivity {
	private Button submitButton;
	EditText contentInput;
	private EditText contactInput;
	Spinner categorySpinner;
	private ArrayAdapter categoryAdapter;
	
	FeedbackSender feedbackSender;	
	/**
	 * Written by CategorySelectListener when a spinner item is selected, and read by submit.
	 */
	String category;
	/**
	 * Parsed from the sender's response by FeedbackCallback; zero or below is treated as a network
	 * failure.
	 */
	int statusCode;
	
	final String[] categories = { "功能意见", "界面意见", "您的新需求", "操作意见", "流量问题", "其他"};
	private ResultCallback resultCallback = new FeedbackCallback(this);
	
	public final void onSubmitResult() {
		String showText = "反馈提交成功，感谢您的反馈！";
		if (this.statusCode <= 0) {
			showText = "网络异常，请检查您的网络！";
			super.logger.error("feedback submit error >>> " + this.statusCode);
			// keep the typed content so it can be restored next time
			Prefs.putString("esurfingcom.cn.ui.setting.feedback.Content", contentInput
					.getText().toString());
		} else {
			
			// On success, a draft saved by an earlier failure is removed by writing null under the
			// same key.
			if (Prefs
					.getString("esurfingcom.cn.ui.setting.feedback.Content") != null) {
				Prefs
						.putString("esurfingcom.cn.ui.setting.feedback.Content",
								null);
			}
		}
		super
				.showTitledMessage("用户反馈", showText);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		this.submitButton = (Button) findViewById(R.id.feedback_submit_button);
		this.contentInput = (EditText) findViewById(R.id.feedback_textarea);
		this.contactInput = (EditText) findViewById(R.id.feedback_contract);
		this.categorySpinner = (Spinner) findViewById(R.id.feedback_category);
		this.categoryAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, this.categories);
		this.categoryAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.categorySpinner.setAdapter(this.categoryAdapter);
		this.categorySpinner.setSelection(0);
		this.contactInput.setHint("您的姓名、手机号、邮箱等");
		// A non-empty saved draft, left by a failed submit, is put back as text; otherwise only
		// the hint is shown.
		String contentCache = Prefs.getString("esurfingcom.cn.ui.setting.feedback.Content");
		if ((contentCache == null) || contentCache.equals("")) {
			this.contentInput.setHint("请输入您要反馈的内容，最大长度200字");
		} else {
			this.contentInput.setText(contentCache);
		}
		this.feedbackSender = new FeedbackSender(this);
		findViewById(R.id.feedback_clear_button).setOnClickListener(new ClearInputListener(this));
		this.categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));
	}

	public void submit(View paramView) {
		String feedback = this.contentInput.getText().toString();
		String contract = this.contactInput.getText().toString();
		// Text equal to the hint is rejected as well; a 201-character entry fails the next check,
		// while 200 passes.
		if (feedback == null || feedback.trim().equals("")
				|| feedback.trim().equals("请输入您要反馈的内容，最大长度200字")) {
			showTitledMessage("信息提示", "请输入您要反馈的内容");
		} else if (feedback.length() > 200) {
			showTitledMessage(
					"信息提示", "对不起，您输入的内容过长，不能超过200个字符");
		} else {
			if (contract == null || contract.trim().equals("")
					|| contract.trim().equals("您的姓名、手机号、邮箱等")) {
				showTitledMessage("信息提示",
						"请输入您的联系方式");
			} else if (contract.length() > 40) {
				showTitledMessage("信息提示",
						"对不起，您的联系方式过长，不能超过40个字符");
			} else {
				// The contact is saved before sending, so it is kept even if the submit fails.
				Prefs.putString("esurfingcom.cn.ui.setting.feedback.Phone",
						contract);
				this.feedbackSender.submitFeedback(this.category,
						this.contentInput.getText().toString(),
						this.contactInput.getText().toString());
				// execute reports back through resultCallback, which is a FeedbackCallback.
				this.feedbackSender.execute(this.resultCallback);
			}
		}
	}
}
