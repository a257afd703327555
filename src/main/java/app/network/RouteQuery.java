/*
 * Plans a trip between two points and keeps the first two routes of the reply as RouteSummary
 * objects. queryRoute queues the start, end, condition and type parameters, execute starts the
 * requester, and parseResult builds routeOne and routeTwo through parseRoute.
 */
package app.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.RouteSummary;

public final class RouteQuery
    extends BaseRequest {

  private RouteSummary routeOne;
  private RouteSummary routeTwo;

  public RouteQuery(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("tripRoute"); // 规划路线请求
  }

  /**
   * Reads the total time and description of one route, then adds each section's description,
   * length and road IDs as a step, in array order.
   */
  private static RouteSummary parseRoute(JSONObject routeJSON) throws JSONException {

    RouteSummary result = new RouteSummary();

    // 路线耗时
    result.setDuration(routeJSON.getDouble("passTime"));

    // 描述这条路线
    result.setOrigin(routeJSON.getString("routeDepict"));

    // 路段数组
    JSONArray sects = routeJSON.getJSONArray("routeSects");

    // 清除路段
    result.clear();

    // 解析路段
    for (int si = 0; si < sects.length(); ++si) {

      // 获得路段
      JSONObject sectJSON = sects.getJSONObject(si);

      result.addStep(sectJSON.getString("routeDepict"), // 路段描述
          sectJSON.getString("sectLen"), // 路段长
          sectJSON.getString("roadIDs")); // 道路编号
    }

    // 整理路段
    result.getSummaryText();

    return result;
  }

  public final RouteSummary getRouteTwo() {
    return this.routeTwo;
  }

  @Override
  public final void parseResult(String jsonString) throws JSONException {

    // 解析路径
    JSONArray jsonRoot = new JSONArray(jsonString);

    // The reply must hold at least two routes: getJSONObject(1) throws JSONException on a shorter
    // array, after routeOne has already been replaced.
    this.routeOne = parseRoute(jsonRoot.getJSONObject(0));
    this.routeTwo = parseRoute(jsonRoot.getJSONObject(1));

  }

  public final void queryRoute(String startPos, String endPos) {
    requester.addParam("startPoi", startPos);
    requester.addParam("endPoi", endPos);
    // condition and type are fixed values; only the start and end positions change from call to
    // call.
    requester.addParam("condition", "2");
    requester.addParam("type", "coord");
  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;

    // 显示对话框
    if (this.showDialog) {

      String message = "正在规划路线，请稍等..."; // 规划路线

      this.ui.showDialog(message, this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }

  public final RouteSummary getRouteOne() {
    return this.routeOne;
  }
}
