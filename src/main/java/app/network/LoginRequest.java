/*
 * Performs the login call on the shared request machinery. The constructor selects the "login"
 * request and setActivation adds an optional parameter. execute then starts the request, and
 * parseResult fills the fields from the JSON reply for getResult to read.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class LoginRequest extends BaseRequest {

	private int result;
	private String menu;
	private String userType;

	public LoginRequest(DialogHost host) {
		super(host);
		this.startRequest("login");
	}

	public final int getResult()
	{
		return this.result;
	}

	/**
	 * Expects a JSON object with result, userType and menu. A missing key throws JSONException at
	 * that point, so the fields after it keep their earlier values.
	 */
	@Override
	final void parseResult(String data) throws JSONException {
		JSONObject jsonObject = new JSONObject(data);
		this.result = jsonObject.getInt("result");
		this.userType = jsonObject.getString("userType");
		this.menu = jsonObject.getString("menu");
	}

	/**
	 * Stores the callback and marks the request busy before handing the requester either to the
	 * dialog host or to a new background thread.
	 */
	public final void execute(ResultCallback resultCallback) {
		this.callback = resultCallback;
		this.busy = true;
		if (this.showDialog) {
			this.ui.showDialog("正在登录，请稍等...", this.requester);
		} else {
			new Thread(this.requester).start();
		}
	}

	/**
	 * Adds the activation parameter to the requester, so call it before execute for the value to
	 * go out with the request.
	 */
	public final void setActivation(String activation) {
		this.requester.addParam("activation", activation);
	}
}
