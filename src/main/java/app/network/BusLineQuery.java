/*
 * Fuzzy-searches line names: queryByRouteName adds the parameters, execute runs requester behind a
 * dialog or on a new thread, and parseResult splits the comma-separated reply into lineNames.
 */
package app.network;

import xxt.com.cn.basic.DialogHost;

public final class BusLineQuery extends BaseRequest {
	
	public BusLineQuery(DialogHost ui) {
		super(ui);
		startRequest("Bus");
	}

	private String[] lineNames;

	public final void execute(ResultCallback callback) {
		this.callback = callback;
		cancelled = false;
		busy = true;
		if (showDialog) {
			ui.showDialog("正在查询线路信息，请稍等...", requester);
		} else {
			new Thread(requester).start();
		}
	}

	public final String[] getLineNames() {
		return lineNames;
	}

	public final void queryByRouteName(String routeName) {
		requester.addParam("type", "line");
		requester.addParam("oper", "fuzzy");
		requester.addParam("routeName", routeName);
		requester.addParam("queryType", "0");
	}

	@Override
	final void parseResult(String result){
		// String.split drops trailing empty parts, so "a,b," yields two names, while an empty
		// reply yields one empty name.
		lineNames = result.split(",");
	}
}
