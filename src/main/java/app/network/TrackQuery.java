/*
 * Fetches a taxi's track by plate number under the same request name as TaxiQuery and keeps the
 * reply text unchanged for getTrack.
 */
package app.network;

import android.util.Log;
import xxt.com.cn.basic.DialogHost;

public final class TrackQuery
    extends BaseRequest {

  private String track;

  public TrackQuery(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("Taxi");
  }

  public final String getTrack() {
    return this.track;
  }

  @Override
  final void parseResult(String jsonString) {
    // The raw reply is logged and stored without parsing, so any JSON in it is left for the caller
    // to read.
    Log.i("i", "轨迹：" + jsonString);
    this.track = jsonString;

  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.cancelled = false;
    this.busy = true;

    // 显示对话框
    if (this.showDialog) {

      String message = "正在查询轨迹信息，请稍等...";
      this.ui.showDialog(message, this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }

  public final void queryTrack(String plateNo) {
    requester.addParam("type", "locus");
    requester.addParam("plateNo", plateNo);

  }

}
