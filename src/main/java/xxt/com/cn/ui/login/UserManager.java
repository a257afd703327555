/*
 * Account screen for changing the password, toggling auto-login, finding the password and logging
 * out. A password change is checked in order: the old password must match the one stored in
 * AppMain at login, the new one must be 6 to 20 valid characters, and the confirmation must match
 * before a ChangePasswordRequest is sent. The auto-login setting is kept both in a static AppMain
 * field and in Prefs. The password fields are looked up only when first needed, and the requests
 * are created in onCreate.
 */
package xxt.com.cn.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import xxt.com.cn.R;
import app.network.ChangePasswordRequest;
import app.network.FindPasswordRequest;
import app.network.ResultCallback;
import app.util.PasswordValidator;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.ActivityStack;
import xxt.com.cn.ui.AppMain;
import xxt.com.cn.ui.ConfirmDialog;

public class UserManager extends BasicActivity {
	private LinearLayout pwdInputLayout;
	/**
	 * Tracks whether the password input panel is open, so showPwdInput can toggle it.
	 */
	private boolean pwdInputVisible = false;
	private CheckBox autoLoginBox;
	private EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;
	ChangePasswordRequest passwordChanger;
	/**
	 * The new password sent in the last change request, kept in a package-private field.
	 */
	String pendingPassword;
	FindPasswordRequest findPasswordRequest;
	private ConfirmDialog forgetDialog;
	
	ResultCallback changeResultListener = new PasswordChangeCallback(this);
	private ResultCallback changePasswordListener = new PasswordChangeCallback(this);
	ResultCallback findPasswordListener = new ManagerFindPasswordCallback(this);
	private PasswordValidator passwordValidator=new PasswordValidator();
	
	/**
	 * 忘记密码，弹出找回密码的确认对话框
	 * @param view
	 */
	public void forgetPassword(View view) {
		// The confirmation dialog is built on first use and reused afterwards.
		if(forgetDialog == null) {
			forgetDialog = new ConfirmDialog(this, "信息提示", "您确定要找回当前账户的密码么？");
			forgetDialog.setPositiveButton("确定", new ResetPasswordListener(this));
			forgetDialog.setNegativeButton("取消", forgetDialog.dismissListener);
		}
		forgetDialog.show();
	}
	
	/**
	 * 自动登录
	 * @param view
	 */
	public void autoLogin(View view) {
		// The setting is saved as the string "true" or "false", so it lasts beyond this run.
		CheckBox checkBox = (CheckBox)view;
		if (checkBox.isChecked()) {
			AppMain.autoLogin = true;
			Prefs.putString("esurfingcom.cn.ui.AutoLogin",String.valueOf(checkBox.isChecked()));
		}
		else {
			AppMain.autoLogin= false;
			Prefs.putString("esurfingcom.cn.ui.AutoLogin", String.valueOf(checkBox.isChecked()));
		}
	}
	
	/**
	 * 修改密码
	 * @param view
	 */
	public void changePassword(View view) {
		// Each field is looked up once, the first time a change is tried.
		if(oldPassword==null)oldPassword=(EditText)findViewById(R.id.old_password);
		if(newPassword==null)newPassword=(EditText)findViewById(R.id.new_password);
		if(confirmPassword==null)confirmPassword=(EditText)findViewById(R.id.confirm_password);
		boolean verified=true;
		// 验证原密码不能为空、不能有特殊字符，
		String oldPwd=oldPassword.getText().toString().trim();
		if(oldPwd.equals("")){
			verified=false;
			showTitledMessage("提示信息", "请填写旧密码！");
		}else{
			if(!passwordValidator.isValid(oldPwd)){
				verified=false;
				String filtered = passwordValidator.replaceNonSupportedChars(oldPwd);
				oldPassword.setText(filtered);
				oldPassword.setSelection(filtered.length());
				showTitledMessage("提示信息", "您好，请输入旧密码！");
			}else{
				//验证原密码输入与已有密码是否一致
				if(!oldPwd.equals(AppMain.password)){
					verified=false;
					showTitledMessage("提示信息", "您好，旧密码错误，请重新输入。");
				}
			}
		}
		if(verified){
			// 新密码不能为空，长度6~20个字符，且不能有特殊字符
			String newPwd=newPassword.getText().toString().trim();
			if(newPwd.equals("")){
				verified=false;
				showTitledMessage("提示信息", "密码不能为空，请填写新密码！");
			}else{
				// Length is checked before characters, e.g. a 5-character input fails here
				// whatever it contains.
				if(newPwd.length()>=6&&newPwd.length()<=20){
					if(!passwordValidator.isValid(newPwd)){
						verified=false;
						String filtered = passwordValidator.replaceNonSupportedChars(newPwd);
						// Both new-password fields are cleared so the user retypes them together.
						newPassword.setText("");
						confirmPassword.setText("");
						showTitledMessage("提示信息", "您好，请用字母（区分大小写）和数字组合！");
					}
				}else{
					verified=false;
					newPassword.setText("");
					confirmPassword.setText("");
					showTitledMessage("提示信息", "密码长度6~20个字符（区分大小写），请重新输入！");
				}			
			}
			if(verified){
			//确认密码不为空时不能含有特殊字符
				String confirmPwd=confirmPassword.getText().toString().trim();
				// An empty confirmation passes this step but fails the equality check below, since
				// the new password is not empty.
				if(!confirmPwd.equals("")){
					if(!passwordValidator.isValid(confirmPwd)){
						verified=false;
						String filtered = passwordValidator.replaceNonSupportedChars(confirmPwd);
						confirmPassword.setText(filtered);
						confirmPassword.setSelection(filtered.length());
						showTitledMessage("提示信息", "您好，请用字母（区分大小写）和数字组合！");
					}
				}
				if(verified){
				//确认密码与新密码一致
					String minConfirmPwd=newPassword.getText().toString().trim();
					// Only matching entries reach the request; the request is sent with
					// changePasswordListener.
					if(!minConfirmPwd.equals(confirmPassword.getText().toString().trim())){
						showTitledMessage("提示信息", "两次输入的新密码不同，请重修正。");
					}else{
						pendingPassword=minConfirmPwd;
						passwordChanger.setNewPassword(pendingPassword);
						passwordChanger.execute(changePasswordListener);
					}
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage);
		
		TextView userMobile=(TextView)findViewById(R.id.user_mobile);
		userMobile.setText("用户注销："+AppMain.username);
		
		pwdInputLayout = (LinearLayout) findViewById(R.id.manage_password);
		autoLoginBox = (CheckBox) findViewById(R.id.xxt_username_lay_false_btn);
		// The checkbox starts from the current AppMain setting.
		autoLoginBox.setChecked(AppMain.autoLogin);
		passwordChanger = new ChangePasswordRequest(this);
		findPasswordRequest = new FindPasswordRequest(this);
	}

	/**
	 * 显示或隐藏旧密码，新密码，确认密码
	 * @param view
	 */
	public void showPwdInput(View view) {
		// The first click slides the panel in; the next slides it out and hides it.
		if(!pwdInputVisible){
			Animation pwdInputShow =AnimationUtils.loadAnimation(this,R.anim.trans_to_bottom_in);
			pwdInputLayout.setVisibility(View.VISIBLE);
			pwdInputLayout.startAnimation(pwdInputShow);
			pwdInputVisible=true;
		}else{
			Animation pwdInputShow =AnimationUtils.loadAnimation(this,R.anim.trans_to_bottom_out);
			pwdInputLayout.startAnimation(pwdInputShow);
			// The view is hidden right after the exit animation starts.
			pwdInputLayout.setVisibility(View.GONE);
			pwdInputVisible=false;
		}
		
	}

	
	public void showDetail(View view) {
		openActivity(Payeruse.class);
		
	}
	
	
	/**
	 * 注销，清空Activity堆栈
	 * @param view
	 */
	public void logout(View view) {
		// Clears the tracked activity stack.
		ActivityStack.clear();
    }
	
}
