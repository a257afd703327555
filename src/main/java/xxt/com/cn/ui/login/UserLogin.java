/*
 * Login screen: validates phone, password and optional activation code in order, then sends a
 * login request with the code. The last username and password are stored in static AppMain fields
 * and prefilled the next time the screen is created. Find-password and activation requests are
 * created in onCreate; their result listeners read the requests and the screen's widgets through
 * package-private fields. A static flag set elsewhere decides whether the activation-code section
 * starts open.
 */
package xxt.com.cn.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.regex.Pattern;

import xxt.com.cn.R;
import app.network.ActivationRequest;
import app.network.LoginRequest;
import app.network.FindPasswordRequest;
import app.network.ResultCallback;
import app.util.CodeValidator;
import app.util.PasswordValidator;
import app.util.PhoneValidator;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.ConfirmDialog;

public class UserLogin extends BasicActivity {
	
	/**
	 * Package-private so ActivationResultListener can show and reset the activation section.
	 */
	LinearLayout activationLayout;
	EditText activationInput;
	CheckBox rememberBox;CheckBox activationBox;
	private EditText passwordInput;
	/**
	 * Read once in onCreate and then cleared, so it only affects the next screen creation.
	 */
	public static boolean activationPending = false;
	LoginRequest loginRequest;
	EditText phoneInput;
	ConfirmDialog activateDialog;
	
	FindPasswordRequest findPasswordRequest;
	/**
	 * Listener objects are built with the field initialisers, before onCreate creates the requests
	 * they read.
	 */
	ResultCallback findPasswordListener = new FindPasswordResultListener(this);
	
	ActivationRequest activationRequest;
	ResultCallback activationListener = new ActivationResultListener(this);
		
	private ResultCallback loginListener = new LoginResultCallback(this);
	
	private PhoneValidator phoneValidator=new PhoneValidator();
	private PasswordValidator passwordValidator=new PasswordValidator();
	private CodeValidator codeValidator=new CodeValidator();
	private ConfirmDialog forgotDialog;
	
	/**
	 * 忘记密码，弹出找回密码的确认对话框
	 * @param view
	 */
	public void findPassword(View view) {
		// The dialog is built on first use and reused for later clicks.
		if(forgotDialog == null) {
			forgotDialog = new ConfirmDialog(this, "信息提示", "您确定要找回当前账户的密码么？");
			forgotDialog.setPositiveButton("确定", new FindPasswordConfirmListener(this));
			forgotDialog.setNegativeButton("取消", forgotDialog.dismissListener);
		}
		forgotDialog.show();
}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		phoneInput = (EditText) findViewById(R.id.phone);
		passwordInput = (EditText) findViewById(R.id.password);
		// Prefills the last used credentials and places the cursor at the end of each.
		if (AppMain.username != null) {
			phoneInput.setText(AppMain.username);
			phoneInput.setSelection(AppMain.username.length());
		}
		if (AppMain.password != null) {
			passwordInput.setText(AppMain.password);
			passwordInput.setSelection(AppMain.password.length());
		}
		activationLayout = (LinearLayout) findViewById(R.id.activation_layout);
		activationInput = (EditText) findViewById(R.id.activation);
		rememberBox = (CheckBox) findViewById(R.id.remember_me_switch);
		activationBox = (CheckBox) findViewById(R.id.set_activation_pwd);
		
		// Ticks the checkbox and shows or hides the activation section to match the pending flag.
		if (activationPending) {
			this.activationBox.setChecked(activationPending);
			activationLayout.setVisibility(View.VISIBLE);
			activationInput.setSelection(0);
		} else {
			activationBox.setChecked(activationPending);
			activationLayout.setVisibility(View.GONE);
		}
		activationPending = false;
		
		// Built here once and kept for later use; the positive button hands the activation step to
		// ActivationConfirmListener.
		activateDialog = new ConfirmDialog(this,"提示信息","您的账号已与其他手机绑定，确认要更换吗？");
		activateDialog.setPositiveButton("我要激活", new ActivationConfirmListener(this));
		activateDialog.setNegativeButton("暂不激活", activateDialog.dismissListener);
		
		loginRequest = new LoginRequest(this);
		
		findPasswordRequest = new FindPasswordRequest(this);
		
		activationRequest = new ActivationRequest(this);
		
		// Resizes the window when the keyboard opens so the input fields stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.hideKeyboard(phoneInput.getWindowToken());
		
	}

	public void showActivation(View view) {
		
		if (this.activationBox.isChecked()) {
			this.activationLayout.setVisibility(View.VISIBLE);
			this.activationInput.setText("");
		} else {
			this.activationLayout.setVisibility(View.GONE);
		}
	}

	public void showDetail(View view) {
		openActivity(Payeruse.class);
	}

	@Override
	public void userLogin(View view) {
		
		// Each check runs only if the previous ones passed, so at most one message is shown per
		// click.
		boolean verified=true;
		// 验证录入手机号；为空提示手机号为空
		String phone = this.phoneInput.getText().toString().trim();
		if (phone.equals("")) {
			verified=false;
			showTitledMessage("信息提示", "请填写注册手机号！");
		}else{
			// Accepts only letters, digits and underscores, not starting or ending with an
			// underscore; other characters are stripped, e.g. "138-0000" becomes "1380000".
			if(!Pattern.compile("^(?!_)(?!.*?_$)[a-zA-Z0-9_]+$").matcher(phone).find()){
				verified=false;
				String filtered = phone.replaceAll("[^a-zA-Z0-9_]", "");
				phoneInput.setText(filtered);
				phoneInput.setSelection(filtered.length());
				showTitledMessage("提示信息", "您好，请输入注册手机号码或测试账号！");
			}
		}
		if(verified){
			// 判断输入密码是否为空
			String password = this.passwordInput.getText().toString().trim();
			if (password.equals("")) {
				showTitledMessage("信息提示", "请填写密码！");
				verified=false;
			}else{
				// An invalid password is replaced in the field by its filtered version so the user
				// can retry.
				if(!passwordValidator.isValid(password)){
					verified=false;
					String filtered = passwordValidator.replaceNonSupportedChars(password);
					passwordInput.setText(filtered);
					passwordInput.setSelection(filtered.length());
					showTitledMessage("提示信息", "您好，请输入密码！");
				}
			}
			if(verified){
		// 判断激活码输入是否合规：只允许字母
		String code = this.activationInput.getText().toString().trim();
		// An empty activation code passes; a non-empty one may contain letters only.
		if (!code.equals("")) {
			if (Pattern.compile("[^a-zA-Z]").matcher(code).find()){
				verified=false;
				code = code.replaceAll("[^a-zA-Z]", "");
				// Non-letters are removed and the rest cut to four, e.g. "ab1cde" becomes "abcde"
				// then "abcd".
				if(code.length()>4)code=code.substring(0,4);
				activationInput.setText(code);
				activationInput.setSelection(code.length());
				showTitledMessage("提示信息", "您好，激活码为四位字母，不分区大小写！");
			}
		}
		if(verified){
			//输入合法，开始登录
		String phoneNumber = this.phoneInput.getText().toString().trim();
		String passwd = this.passwordInput.getText().toString().trim();
		String activation = this.activationInput.getText().toString().trim();
		// 登记最近登录账号
		AppMain.username = phoneNumber;
		AppMain.password = passwd;

		// The code may be empty; it is passed as is.
		loginRequest.setActivation(activation);
		loginRequest.execute(loginListener);
		}
		}
		}
		}

}
