/*
 * Base for server requests: a subclass sets its endpoint with startRequest, a submit method runs
 * the shared HttpRequester, and the requester answers through onResponse or onError. onResponse
 * reads the JSON envelope's content and statusCode, passes content to the subclass parseResult on
 * status -1, then posts this object to the handler so run calls the ResultCallback. Other statuses
 * go to onError, to a StatusListener if one is set, or to a message on the DialogHost. busy is set
 * by submit and cleared by both onResponse and onError.
 */
package app.network;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.ui.Logger;

public abstract class BaseRequest implements Runnable, ResponseListener {

	public BaseRequest(DialogHost ui) {
		this.ui = ui;
		// Handler() binds to the looper of the constructing thread, so build requests on the UI
		// thread for onFinish to run there.
		handler = new Handler();
		requester = new HttpRequester(this);
	}

	public static String buildUrl(String addr) {
		return getBaseUrl() + addr;
	}

	public static String getBaseUrl() {
		// Falls back to the built-in default whenever no base URL is set or it is empty.
		if (baseUrl == null || baseUrl.equals("")) {
			baseUrl = "http://server.example:7029/app/";
		}
		return baseUrl;
	}

	private static String baseUrl;
	protected boolean paused = false, busy = false, cancelled = false;
	private StatusListener listener;
	private boolean showMessages = true;
	protected Logger logger = new Logger("[HttpGet]");
	protected boolean showDialog = true;
	protected DialogHost ui;
	protected Handler handler;
	protected HttpRequester requester;
	protected String url;
	protected ResultCallback callback;

	public final void setListener(StatusListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onError(int code) {
		busy = false;
		ui.dismissProgress();
		// Codes come from the server status or from HttpRequester, which sends -1 for an unknown
		// host and 0 for other failures that reach default; only code 4 and default honour
		// disableMessages.
		switch (code) {
		case -300:
			ui.showTitledMessage("提示信息",
					"用户您好，您的账号已在其他手机上登录，请重新登录！");
			break;
		case -200:
			ui.showTitledMessage("提示信息",
					"用户您好，检测到您的注册账户发生变化，请重新登录！");
			break;
		case -100:
			ui.showErrorDialog("强制升级", "您好，该版本已停用，请从官网下载最新版本，谢谢！");
			break;
		case -1:
			ui.showTip("无法获取地址，请等待或检查网络接入点...");
			break;
		case 4:
			if (showMessages) {
				ui.showTitledMessage("提示信息", "抱歉，没有结果数据。");
			}
			break;
		default:
			if (showMessages) {
				ui.showTitledMessage("提示信息", "您好，正在连接服务中...如等待时间较长，请稍后再试。");
			}
			break;
		}
	}

	@Override
	public final void onResponse(String responseText) {
		ui.dismissProgress();
		busy = false;
		if (ui.isActive() && !cancelled
				&& responseText != null && !responseText.equals("")) {
			int status;
			String content;
			try {
				JSONObject jobj = new JSONObject(responseText);
				content = jobj.getString("content");
				status = jobj.getInt("statusCode");
			} catch (Exception e) {
				StringBuilder buf = new StringBuilder();
				buf.append("HTTP请求：").append(url).append("\n");
				buf.append("JSON数据解析异常").append(responseText).append("\n");
				logger.log(buf.toString(), e);
				if (showMessages) {
					ui.showTip("数据解析异常");
				}
				return;
			}
			if (status == -100) {
				onError(-100);
			} else if (status == -300) {
				onError(-300);
			} else if (status == -200) {
				logger.log("HTTP REQ >>>　状态：" + status + " >>> " + url);
				onError(-200);
			} else if (status == 4 && listener == null) {
				logger.log("HTTP REQ >>>　状态：" + status + " >>> " + url);
				onError(4);
			} else if (status == -1) {
				if (!content.equals("")
						&& !content.equalsIgnoreCase("null")) {
					try {
						parseResult(content);
						if (callback != null && !cancelled && !paused
								&& ui.isActive()) {
							handler.post(this);
						}
					} catch (Exception e) {
						logger.log("数据处理异常", e);
						ui.showTip("数据处理异常");
					}
				} else {
					ui.showTip("查询无结果");
				}
			} else {
				if (listener != null) {
					listener.onStatus(status);
				} else {
					if (showMessages) {
						ui.showTitledMessage("提示信息", "服务维护中，请稍后再试!");
					}
					logger.log("调用地址：" + url + "\n返回结果：" + responseText);
				}
			}
		}
	}

	protected final void startRequest(String method) {
		url = getBaseUrl() + method;
		requester.setUrl(url);
	}

	abstract void parseResult(String result) throws JSONException;

	public final void disableDialog() {
		showDialog = false;
	}

	public final void disableMessages() {
		showMessages = false;
	}

	public final boolean isBusy() {
		return busy;
	}

	@Override
	public void run() {
		callback.onFinish();
	}
}
