/*
 * Runs a fuzzy place-name search and turns each hit into a map of name, address and raw x/y text,
 * plus a route endpoint for the map. hasResults records whether the last reply held any entries,
 * and getPois and getMapItems return the lists built by the last parse.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.basic.DialogHost;
import xxt.com.cn.route.LatLng;
import xxt.com.cn.route.RouteEndpoints;

public final class PoiQuery
    extends BaseRequest {

  private List pois = new ArrayList();
  private List mapItems = new ArrayList();
  private boolean hasResults = false;


  public PoiQuery(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("poi");
  }

  public final List getPois() {
    return this.pois;
  }

  @Override
  public final void parseResult(String jsonString) throws JSONException {

    JSONArray jsonRoot = new JSONArray(jsonString);
    int poiCount = jsonRoot.length();
    // Set from the array length before any row is read, so an empty array gives false, and a row
    // that fails to parse later still leaves it true.
    if (poiCount > 0) {
      this.hasResults = true;
    }
    else {
      this.hasResults = false;
    }

    // 清空结果
    this.pois = new ArrayList();
    this.mapItems = new ArrayList();

    // 解析结果
    for (int i = 0; i < poiCount; ++i) {

      // POI
      JSONObject poiJSON = jsonRoot.getJSONObject(i);
      String poiName = poiJSON.getString("poiName"); // 名称
      String address = poiJSON.getString("address"); // 地址

      // mapCoord is itself JSON text and is parsed again; x and y stay as strings in the map and
      // become numbers only for the endpoint.
      JSONObject poitionJSON = new JSONObject(poiJSON.getString("mapCoord"));
      String x = poitionJSON.getString("x");
      String y = poitionJSON.getString("y");

      HashMap poiMap = new HashMap();
      poiMap.put("name", poiName);
      poiMap.put("address", address);
      poiMap.put("x", x);
      poiMap.put("y", y);

      this.pois.add(poiMap);

      // Plain degrees, as in ParkQuery and TaxiQuery; LatLng converts them to micro-degrees.
      double lat = Double.valueOf(y);
      // Double.valueOf throws NumberFormatException if x or y is not numeric text.
      double lng = Double.valueOf(x);

      LatLng poiPoint = new LatLng(lat, lng);

      RouteEndpoints endPoints = new RouteEndpoints();
      endPoints.setMid(poiPoint);
      endPoints.setEndName(poiName);
      endPoints.setMidName(address);

      this.mapItems.add(endPoints);
    }
  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;

    // 显示对话框
    if (this.showDialog) {

      String message = "正在查询数据，请稍等...";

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
    requester.addParam("type", "single");
    requester.addParam("oper", "fuzzy"); // 搜索方式是模糊
    requester.addParam("pageSize", "100");
    requester.addParam("name", name); // 根据poi名字

  }

  public final boolean hasResults() {
    return this.hasResults;
  }
}
