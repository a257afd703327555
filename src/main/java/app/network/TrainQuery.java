/*
 * Looks up trains by train number or by start and end station on a date, then turns each row of
 * the JSON array reply into a map of display strings. parseResult trims the departure and arrival
 * timestamps to HH:mm, gets the travel time from computeSpandTime, adds km to the distance and
 * maps runStatus to a punctuality label.
 */
package app.network;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import xxt.com.cn.basic.DialogHost;

public final class TrainQuery
    extends BaseRequest {

  private List trains = new ArrayList();

  public TrainQuery(DialogHost dialogHost) {
    super(dialogHost);
    this.startRequest("Railway");
  }

  //计算全部时间
  private String computeSpandTime(String planLeftTime, String planArriveTime, String arriveDate) {

    String spandTime = "";
    // Both times are parsed as HH:mm on the same day, so the day offset is what carries a trip
    // past midnight.
    DateFormat df = new SimpleDateFormat("HH:mm");
    String formatPlanLeftTime = planLeftTime;
    String formatPlanArriveTime = planArriveTime;
    try {
      Date planLeftTimeDate = df.parse(formatPlanLeftTime);
      Date planArriveTimeDate = df.parse(formatPlanArriveTime);

      // Arrival minus departure plus whole days: leaving 22:10 and arriving 06:40 with arriveDate
      // "1" gives -930 + 1440 = 510 minutes, shown as 8小时30分.
      long diff = planArriveTimeDate.getTime() - planLeftTimeDate.getTime() +
          (24 * 60 * 60 * 1000) * Integer.parseInt(arriveDate);

      // A zero or negative span, such as a same-day arrival earlier than departure, returns "-".
      if (diff <= 0) {
        return "-";
      }

      int min = (int) diff / (60 * 1000);
      int hours = min / 60;
      min = min % 60;
      spandTime = hours + "小时" + min + "分";
    }
    catch (ParseException e) {
      spandTime = "";
      this.logger.error("全程时间解析异常", e);
    }
    return spandTime;
  }

  /**
   * 解析结果
   *
   * @param jsonString String
   * @throws JSONException
   */
  @Override
  final void parseResult(String jsonString) throws JSONException {

    // 提取根节点
    JSONArray jsonRoot = new JSONArray(jsonString);
    int rCount = jsonRoot.length();

    // 清空结果
    this.trains.clear();
    // The old list is emptied and then replaced, so a list a caller got earlier from getTrains
    // ends up empty while the new rows go into a fresh list.
    this.trains = new ArrayList();

    // 解析车次
    for (int i = 0; i < rCount; ++i) {

      // 车次
      JSONObject resultJSON = jsonRoot.getJSONObject(i);
      String trainNO = resultJSON.getString("trainNO"); // 车次
      String fromStat = resultJSON.getString("fromStat"); // 起始站
      String tostat = resultJSON.getString("tostat"); // 终点站

      String planLeftTime = resultJSON.getString("planLeftTime"); // 计划出发 时间
      // Keeps the text between the first space and the last three characters, e.g. "d 08:30:00"
      // becomes "08:30"; a value with no space makes substring throw
      // StringIndexOutOfBoundsException.
      planLeftTime = planLeftTime.substring(planLeftTime.indexOf(" "),
          planLeftTime.length() - 3).trim();
      String planArriveTime = resultJSON.getString("planArriveTime"); // 计划到达 时间
      String arriveDay = resultJSON.getString("arriveDay"); // 到达天数

      String trainClass = resultJSON.getString("trainClass"); // 车型
      String distance = resultJSON.getString("distance"); // 全程公里数

      // The unit is added first, so a zero distance is detected as "0 km" and shown as "-".
      distance += " km"; // 公里

      if (distance.equals("0 km")) {
        distance = "-";
      }

      int runStatus = resultJSON.getInt("runStatus");
      planArriveTime = planArriveTime.substring(planArriveTime.indexOf(" "),
          planArriveTime.length() - 3).trim();

      //计算运行时间
      String spandTime = computeSpandTime(planLeftTime, planArriveTime, arriveDay);

      HashMap trainMap = new HashMap();

      // 车次信息
      trainMap.put("trainNO", trainNO);
      trainMap.put("fromStat", fromStat);
      trainMap.put("tostat", tostat);
      trainMap.put("planLeftTime", planLeftTime);
      trainMap.put("planArriveTime", planArriveTime);
      trainMap.put("trainClass", trainClass);
      trainMap.put("distance", distance);
      trainMap.put("spandTime", spandTime);

      // A negative runStatus is labelled late, zero on time and positive early.
      if (runStatus < 0) {
        trainMap.put("runStatus", "晚点");
      }
      else if (runStatus == 0) {
        trainMap.put("runStatus", "正点");
      }
      else {
        trainMap.put("runStatus", "提前");
      }

      this.trains.add(trainMap);
    }
  }

  public final List getTrains() {
    return this.trains;
  }

  public final void queryTrainNo(String trainNo, String date) {

    requester.addParam("oper", "sNo");
    requester.addParam("trainNO", trainNo);
    requester.addParam("date", date);
    requester.addParam("pageSize", "100");
  }

  public final void queryRoute(String start, String end, String date) {
    requester.addParam("oper", "ss"); // 查询种类
    requester.addParam("startSta", start);
    requester.addParam("endSta", end);
    requester.addParam("date", date);
    // Station-to-station searches send page size -1, while train-number searches ask for 100.
    requester.addParam("pageSize", "-1");
  }

  public final void execute(ResultCallback callback) {

    this.callback = callback;
    this.busy = true;
    // Resets cancelled so that an earlier cancellation does not carry over to this query.
    this.cancelled = false;

    // 显示对话框
    if (this.showDialog) {
      this.ui.showDialog("正在提取车次信息，请稍等...", this.requester);
    }
    else {
      new Thread(this.requester).start();
    }
  }
}
