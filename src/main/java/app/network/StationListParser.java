/*
 * Parses a station-list reply, an object whose stationList array holds platID and platName pairs,
 * into NamePair entries with the ID first and the name second.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.route.NamePair;

public final class StationListParser
    extends BaseRequest {

  private List stations = new ArrayList();

  public final List getStations() {
    return this.stations;
  }

  /**
   * 解析站点列表
   */
  @Override
  final void parseResult(String jsonString) throws JSONException {

    // 解析JSON
    JSONObject jsonRoot = new JSONObject(jsonString);

    // 提取站点列表
    JSONArray stationList = jsonRoot.getJSONArray("stationList");

    // 解析站点
    for (int i = 0; i < stationList.length(); ++i) {

      // Entries are appended without clearing stations, so parsing twice with the same parser
      // lists each station twice.
      JSONObject stationJSON = stationList.getJSONObject(i);

      NamePair station = new NamePair();

      station.setFirst(stationJSON.getString("platID"));
      station.setSecond(stationJSON.getString("platName"));

      this.stations.add(station);
    }
  }

  protected StationListParser() {
    super(null);
  }
}
