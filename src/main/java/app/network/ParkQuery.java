/*
 * Looks up parking lots by coordinate or by name and turns the JSON array reply into two lists
 * filled in the same loop: display maps in parks and route endpoints in mapItems, so index i in
 * one matches index i in the other. A search method only queues parameters on the requester, and
 * execute then starts it.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.LatLng;
import xxt.com.cn.route.RouteEndpoints;

public final class ParkQuery
    extends BaseRequest {

  /**
   * Each entry is a String-to-String map keyed parkStopName, parkStopAddr and so on; the same list
   * object is reused across parses.
   */
  private List parks = new ArrayList();
  private List mapItems = new ArrayList();

  public ParkQuery(DialogHost dialogHost) {
    super(dialogHost);
    startRequest("Park");
  }

  public final List getParks() {
    return parks;
  }

  /**
   * 解析停车场查询结果
   */

  @Override
  public final void parseResult(String jsonString) throws JSONException {

    // 清空结果
    this.parks.clear();
    // Both lists are emptied in place rather than replaced, so a list a caller got earlier from
    // getParks or getMapItems also loses its old entries.
    this.mapItems.clear();

    // 解析结果
    JSONArray jsonRoot = new JSONArray(jsonString);
    int parkCount = jsonRoot.length();
    for (int i = 0; i < parkCount; ++i) {

      // 停车场
      JSONObject obj = jsonRoot.getJSONObject(i);
      String parkStopName = obj.getString("parkName"); // 停车场名称
      String parkStopAddr = obj.getString("address"); // 停车场地址
      String parkStopLeft = obj.getString("remPosition"); // 剩余车位数
      String parkStopSpaceNum = obj.getString("totalPosition"); // 总车位数
      String parkStopRegion = obj.getString("region"); // 停车场所在区域
      String parkStopType = obj.getString("parkType"); // 停车场类型
      String parkStopFeeStandard = obj.getString("price"); // 收费标准说明
      String parkStopTel = obj.getString("telephone"); // 停车场电话

      // mapCoord arrives as text holding a JSON object, so it is parsed a second time; x is the
      // longitude and y the latitude.
      JSONObject mapCoord = new JSONObject(obj.getString("mapCoord"));
      double parkStopLongitude = mapCoord.getDouble("x");
      double parkStopLatitude = mapCoord.getDouble("y");

      // 无收费标准
      if (parkStopFeeStandard == null || parkStopFeeStandard.equals("")) {
        parkStopFeeStandard = "未知";
      }

      String parkStopSpaceLeft = parkStopLeft + "个";

      // A total of "0" reads as unknown, and any other count gets the unit suffix, e.g. "120"
      // becomes "120个"; the remaining count is always suffixed, even when it is zero.
      if (parkStopSpaceNum.equals("0")) {
        parkStopSpaceNum = "未知";
      }
      else {
        parkStopSpaceNum += "个";
      }

      // 停车场位置
      LatLng pt = new LatLng(parkStopLatitude, parkStopLongitude);

      RouteEndpoints endPoints = new RouteEndpoints();
      endPoints.setMid(pt);
      endPoints.setEndName(parkStopName);
      endPoints.setMidName(parkStopAddr);

      this.mapItems.add(endPoints);

      // 信息
      Map parkMap = new HashMap();
      parkMap.put("parkStopName", parkStopName.trim());
      // The raw remaining count is kept next to the suffixed one; the coordinates are stored as
      // decimal text from String.valueOf.
      parkMap.put("parkStopLeft", parkStopLeft);
      parkMap.put("parkStopSpaceLeft", parkStopSpaceLeft.trim());
      parkMap.put("parkStopSpaceNum", parkStopSpaceNum.trim());
      parkMap.put("parkStopRegion", parkStopRegion.trim());
      parkMap.put("parkStopAddr", parkStopAddr.trim());
      parkMap.put("parkStopType", parkStopType.trim());
      parkMap.put("parkStopFeeStandard", parkStopFeeStandard.trim());
      parkMap.put("parkStopTel", parkStopTel.trim());
      parkMap.put("parkStopLongitude", String.valueOf(parkStopLongitude));
      parkMap.put("parkStopLatitude", String.valueOf(parkStopLatitude));

      this.parks.add(parkMap);
    }
  }

  public final void searchByCoord(String coord, int range) {

    // 根据坐标搜索
    requester.addParam("type", "coord");
    requester.addParam("coord", coord);
    requester.addParam("range", String.valueOf(range)); // 查询半径
  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;

    // 显示对话框
    if (this.showDialog) {

      String message = "正在查询，请稍等...";

      this.ui.showDialog(message, this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }

  public final List getMapItems() {
    return this.mapItems;
  }

  public final void searchByName(String name) {
    requester.addParam("type", "name");
    requester.addParam("name", name);
    // Name searches ask for at most 100 rows per page, while coordinate searches send no page
    // size.
    requester.addParam("pageSize", "100");
  }
}
