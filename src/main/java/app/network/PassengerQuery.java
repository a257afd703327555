/*
 * Queries coach services between two stations on a date at one booking platform and turns the JSON
 * array reply into a list of maps, one per service, with eight fields copied as text under their
 * JSON names. queryClasses queues the parameters, execute starts the requester, and parseResult
 * fills results.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.basic.DialogHost;

public final class PassengerQuery
    extends BaseRequest {

  private List results = new ArrayList();

  public PassengerQuery(DialogHost dialogHost) {
    super(dialogHost);
    startRequest("Passenger");
  }

  public final List getResults() {
    return this.results;
  }

  /**
   * 解析客运查询的结果
   */
  @Override
  public final void parseResult(String jsonString) throws JSONException {

    // The reply is parsed before the old results are cleared, so malformed JSON throws
    // JSONException and leaves the previous list intact.
    JSONArray jsonRoot = new JSONArray(jsonString);
    int rCount = jsonRoot.length();

    // 清空结果
    this.results.clear();

    // 解析结果
    for (int i = 0; i < rCount; ++i) {

      // 班线
      JSONObject resultJSON = jsonRoot.getJSONObject(i);
      String classNum = resultJSON.getString("classNum"); // 班次编号
      String orderPlatName = resultJSON.getString("orderPlatName"); // 预售站
      String strArea = resultJSON.getString("strArea"); // 起始站
      String strTime = resultJSON.getString("strTime"); // 行程时间
      String serviceLevel = resultJSON.getString("serviceLevel"); // 等级
      String price = resultJSON.getString("price"); // 票价
      String totalTicket = resultJSON.getString("totalTicket"); // 车票总数
      String remainTicket = resultJSON.getString("remainTicket"); // 剩余票数

      HashMap trainMap = new HashMap();

      // 信息
      trainMap.put("classNum", classNum);
      trainMap.put("orderPlatName", orderPlatName);
      trainMap.put("strArea", strArea);
      trainMap.put("strTime", strTime);
      trainMap.put("serviceLevel", serviceLevel);
      trainMap.put("price", price);
      trainMap.put("totalTicket", totalTicket);
      trainMap.put("remainTicket", remainTicket);

      this.results.add(trainMap);
    }
  }

  public final void queryClasses(String startSta, String endSta, String date, String platId) {
    requester.addParam("type", "class");
    requester.addParam("startSta", startSta);
    requester.addParam("pageSize", "-1");
    requester.addParam("endSta", endSta);
    requester.addParam("date", date);
    requester.addParam("platID", platId);

  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;
    // Resets cancelled so that a cancellation left over from an earlier run does not apply to this
    // one.
    this.cancelled = false;

    // 显示对话框
    if (this.showDialog) {
      String message = "正在提取客运数据，请稍等...";
      this.ui.showDialog(message, this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }
}
