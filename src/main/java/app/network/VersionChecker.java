/*
 * Checks for a newer version. execute starts the "version" request, and parseResult reads the JSON
 * reply into the download URL, update text and version name returned by the getters.
 */
package app.network;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.basic.DialogHost;

public final class VersionChecker extends BaseRequest {

	private String downloadUrl;
	private String updateInfo;
	private String versionName;

	public VersionChecker(DialogHost host) {
		super(host);
		this.startRequest("version");
	}

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}

	@Override
	final void parseResult(String data) throws JSONException {

		JSONObject jsonObject = new JSONObject(data);
		// The download path is appended to this request's url with a slash, e.g. url B and
		// download v2.apk give "B/v2.apk".
		this.downloadUrl = this.url + "/" + jsonObject.getString("download");
		this.updateInfo = jsonObject.getString("updateInfo");
		this.versionName = jsonObject.getString("versionName");
	}

	public final void execute(ResultCallback resultCallback) {

		this.callback = resultCallback;
		// Clears the cancelled flag before each run.
		this.cancelled = false;
		this.busy = true;

		if (this.showDialog)
			this.ui.showDialog("正在进行版本检测，请稍等...", this.requester);
		else
			new Thread(this.requester).start();
	}

	public final String getUpdateInfo() {
		return this.updateInfo;
	}

	public final String getVersionName() {
		return this.versionName;
	}
}
