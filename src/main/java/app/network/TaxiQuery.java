/*
 * Finds taxis around a coordinate and builds two lists from each reply: PlaceMark records with
 * plate, company, phone and position, and route endpoints labelled by plate for the map. Three
 * mode setters choose the progress text that execute shows, and queryTaxis queues the search
 * parameters before execute starts the requester.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.LatLng;
import xxt.com.cn.route.PlaceMark;
import xxt.com.cn.route.RouteEndpoints;

public final class TaxiQuery
    extends BaseRequest {

  private List taxiItems = new ArrayList();
  private List taxis = new ArrayList();//车的列表
  /**
   * At most one of the three mode flags is true, because each setter sets its own flag and clears
   * the other two.
   */
  private boolean searching = false; //是否为搜索
  private boolean refreshing = false; //刷新
  private boolean nearby = false; //是否为周边搜索

  public TaxiQuery(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("Taxi");
  }

  public final List getTaxiItems() {
    return this.taxiItems;
  }

  /**
   * 解析出租车查询的结果
   */
  @Override
  public final void parseResult(String jsonString) throws JSONException {

    // 清空结果
    this.taxiItems = new ArrayList();
    this.taxis = new ArrayList();

    JSONArray root = new JSONArray(jsonString);

    // 解析结果
    int taxiCount = root.length();
    for (int i = 0; i < taxiCount; ++i) {

      PlaceMark pm = new PlaceMark();

      // 车辆
      JSONObject place = root.getJSONObject(i);
      String plateNum = place.getString("plateNum"); // 车牌号
      // 车辆信息
      String companyName = place.getString("companyName");
      String tel = place.getString("tel");

      // PlaceMark fields are reused: the company name goes into code and the phone number into
      // address.
      pm.setName(plateNum);
      pm.setCode(companyName);
      pm.setAddress(tel);
      // 解析车的位置
      JSONObject position = place.getJSONObject("mapCoord");
      double lng = position.getDouble("x");
      double lat = position.getDouble("y");
      LatLng pos = new LatLng(lat, lng);

      pm.setPosition(pos);

      RouteEndpoints endPoints = new RouteEndpoints();
      endPoints.setMidName("");
      endPoints.setEndName(plateNum);
      endPoints.setMid(pos);

      this.taxiItems.add(endPoints);
      taxis.add(pm);

    }
  }

  public final void queryTaxis(String coord, String range) {

    requester.addParam("type", "coord");
    requester.addParam("coord", coord);
    requester.addParam("range", range); // 查询半径
    // status "1" and page size "-1" are fixed; only the coordinate and the radius vary.
    requester.addParam("status", "1");
    requester.addParam("pageSize", "-1");
  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;

    // 显示对话框
    if (this.showDialog) {

      // With no mode set, the route-planning text is used; otherwise the single true flag picks
      // the search, refresh or nearby text, e.g. the refresh text after setRefreshMode.
      String message = "正在规划路线，请稍等..."; //默认

      if (this.searching) {
        message = "正在搜索，请稍等..."; //搜索

      }
      if (this.refreshing) {
        message = "正在刷新，请稍等..."; //刷新

      }
      if (this.nearby) {
        message = "正在根据你的位置进行搜索，请稍等..."; //周边搜索

      }
      this.ui.showDialog(message, this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }

  public final List getTaxis() {
    return this.taxis;
  }

  public final void setSearchMode() {
    this.searching = true;
    this.refreshing = false;
    this.nearby = false;
  }

  public final void setRefreshMode() {
    this.searching = false;
    this.refreshing = true;
    this.nearby = false;
  }

  public final void setNearbyMode() {
    this.searching = false;
    this.refreshing = false;
    this.nearby = true;
  }

}
