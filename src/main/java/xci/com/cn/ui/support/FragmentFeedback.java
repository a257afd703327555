/*
 * Lets the user write feedback, pick its kind from a spinner and submit it. onViewCreated wires
 * the views, restores a saved draft from Prefs and builds a FeedbackSender on the host activity;
 * the host must be a DialogHost or the cast fails. Spinner picks reach selectedType through
 * TypeSelectedListener, and the clear button works through ClearClickListener. A submit hands the
 * type, content and contact to feedbackSender, and callback receives the outcome. saveContent uses
 * resultCode to decide whether to drop the draft or keep it.
 */
package xci.com.cn.ui.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.network.ResultCallback;
import app.network.FeedbackSender;
import xxt.com.cn.R;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.basic.cache.Prefs;

public class FragmentFeedback extends Fragment implements View.OnClickListener {
	Spinner typeSpinner;
	/**
	 * Set only by TypeSelectedListener and read when submitting.
	 */
	String selectedType;
	// 把下列数组赋值给ArrayAdapter对象，进而赋值给Spinner
	final String[] typeOptions = { "意见", "建议", "投诉" };
	private ArrayAdapter typeAdapter;
	private Button clearButton;
	private Button submitButton;
	EditText contentEdit;
	private EditText nameEdit;
	FeedbackSender feedbackSender;
	/**
	 * The last send's result code; greater than 0 means it succeeded.
	 */
	int resultCode;
	
	private ResultCallback callback = new FeedbackResultListener(this);

	/**
	 * When resultCode is above 0, the stored draft is cleared; otherwise the current content is
	 * saved as the draft.
	 */
	public final void saveContent() {
		if (this.resultCode > 0) {
			// The draft is cleared only when one is stored, which avoids a needless write.
			if (Prefs.getString("esurfingcom.cn.ui.setting.feedback.Content") != null) {
				Prefs.putString("esurfingcom.cn.ui.setting.feedback.Content",
						null);
			}
		} else {
			Prefs.putString("esurfingcom.cn.ui.setting.feedback.Content",
					contentEdit.getText().toString());
		}
	}
	/**
	 * Sends the picked type, the content and the contact; the result goes to callback.
	 */
	@Override
	public void onClick(View v) {
		feedbackSender.submitFeedback(selectedType, contentEdit.getText().toString(),
				nameEdit.getText().toString());
		feedbackSender.execute(callback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.we_support_feedback_layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		clearButton = (Button) view.findViewById(R.id.we_support_feedback_clear);
		submitButton = (Button) view.findViewById(R.id.we_support_feedback_submit);
		contentEdit = (EditText) view.findViewById(R.id.we_support_feedback_content);
		nameEdit = (EditText) view.findViewById(R.id.we_support_feedback_name);
		typeSpinner = (Spinner) view.findViewById(R.id.we_support_feedback_type);
		// 第二步为下拉列表定义一个适配器
		typeAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_spinner_item, typeOptions);
		// 第三步为适配器设置下拉列表下拉时的菜单样式。
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 第四步将适配器添加到下拉列表上
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setSelection(0);

		nameEdit.setHint("您的姓名、手机号、邮箱等");
		String content = Prefs
				.getString("esurfingcom.cn.ui.setting.feedback.Content");
		// A null or empty draft leaves the field blank and shows the length hint instead.
		if ((content != null) && (!(content.equals("")))) {
			contentEdit.setText(content);
		} else {
			contentEdit.setHint("请输入您要反馈的内容，最大长度200字");
		}
		clearButton.setOnClickListener(new ClearClickListener(this));
		// Built here because getActivity() can be null before the fragment is attached, and by
		// this point it is.
		feedbackSender = new FeedbackSender((DialogHost) getActivity());
		submitButton.setOnClickListener(this);
		// 下面对Spinner进行设置事件监听
		typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
	}
}
