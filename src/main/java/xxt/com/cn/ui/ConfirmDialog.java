/*
 * The constructor finds the views and fills in the title and message. Each setXButton stores its
 * ActionListener in the button's tag and makes the button visible. A click dismisses the dialog
 * first and then runs the tag's action, so the action can open this dialog or another one.
 */
package xxt.com.cn.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import xxt.com.cn.R;

/**
 * Dialog with a title, a message and up to three buttons (left, middle, right); a button shows once
 * it is set and runs its ActionListener. dismissListener is an action that just closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener, ActionListener {
	public ActionListener dismissListener = this;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button middleButton;
	private Button negativeButton;

	public ConfirmDialog(Context context, String title, String message) {
		super(context);
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_dialog);
		titleView = (TextView) findViewById(R.id.confirm_title);
		messageView = (TextView) findViewById(R.id.confirm_message);
		positiveButton = (Button) findViewById(R.id.confirm_positive);
		middleButton = (Button) findViewById(R.id.confirm_middle);
		negativeButton = (Button) findViewById(R.id.confirm_negative);
		// setTitle is overridden to write into titleView, so the views must be found before this
		// call.
		setTitle(title);
		setMessage(message);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setHtmlMessage(String message) {
		// The message is parsed as HTML, so bold and line-break tags are rendered rather than
		// shown as text.
		messageView.setText(Html.fromHtml(message));
	}

	public void setPositiveButton(String text, ActionListener action) {
		setButton(positiveButton, text, action);
	}

	public void setMiddleButton(String text, ActionListener action) {
		setButton(middleButton, text, action);
	}

	public void setNegativeButton(String text, ActionListener action) {
		setButton(negativeButton, text, action);
	}

	private void setButton(Button button, String text, ActionListener action) {
		button.setText(text);
		button.setTag(action);
		button.setOnClickListener(this);
		// Buttons that are never set keep the visibility the layout gives them.
		button.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		dismiss();
		((ActionListener) view.getTag()).onAction();
	}

	@Override
	public void onAction() {
		dismiss();
	}
}
