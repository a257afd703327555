/*
 * Acts on the login request's result code. Negative codes and zero show a dialog. Code 1 marks the
 * user logged in, saves the username, password and auto-login flag to preferences, reloads the
 * weather on a background thread through run, and closes the login screen with a fade.
 */
package xxt.com.cn.ui.login;

import app.network.BaseRequest;
import app.network.ResultCallback;
import app.network.WeatherInfo;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.AppMain;

final class LoginResultCallback implements ResultCallback, Runnable {

	final UserLogin login;

	LoginResultCallback(UserLogin login) {
		this.login = login;
	}

	@Override
	public final void onFinish() {
		switch (this.login.loginRequest.getResult()) {
		case -3:
			this.login.showMessageDialog("强制升级", "您好，该版本已停用，请从官网下载最新版本，谢谢！");
			break;
		case -2:
			this.login.activateDialog.show();
			break;
		case -1:
			this.login.showTitledMessage("提示信息", "您好，用户名或密码错误，请重新输入！");
			break;
		case 0:
			this.login.showTitledMessage("提示信息", "抱歉，您的账号已停用，请联系客服。");
			break;
		case 1:
			AppMain.loggedIn = true;
			AppMain.autoLogin = this.login.rememberBox.isChecked();
			Prefs.putString("esurfingcom.cn.ui.Username", AppMain.username);
			
			// The password is kept only when remember is checked; otherwise an empty string
			// overwrites any saved one.
			Prefs.putString("esurfingcom.cn.ui.Password", AppMain.autoLogin ? AppMain.password : "");

			Prefs.putString("esurfingcom.cn.ui.AutoLogin", String.valueOf(this.login.rememberBox.isChecked()));

			// The weather is reloaded on a worker thread (run).
			new Thread(this).start();

			this.login.finish();
			this.login.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

			break;
		// Codes outside -3 to 1 do nothing and leave the login screen open.
		default:
		}
	}

	@Override
	public final void run() {
		// The URL is the request base URL plus "weather"; the icon and joined text go to AppMain's
		// shared fields for the main page banner.
		WeatherInfo weatherInfo = new WeatherInfo(BaseRequest.getBaseUrl() + "weather");

		AppMain.setWeatherIcon(weatherInfo.getIconRes());
		AppMain.setWeatherText(weatherInfo.getWeather() + "\n" + weatherInfo.getTemperature());
	}
}
