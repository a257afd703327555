/*
 * Rebuilds the detail screen from RailwayDetail's current fields: the route header, the train list
 * adapter, the column headings and the route panel's visibility, then dismisses the progress
 * indicator. refreshView posts it, so it reads whatever trainList the latest callback stored.
 */
package xxt.com.cn.ui.railway;

import android.view.View;

import xxt.com.cn.R;
import xxt.com.cn.ui.airport.FlightAdapter;

final class UpdateViewRunnable
  implements Runnable
{
  final RailwayDetail detail;

  UpdateViewRunnable(RailwayDetail paramRAilwayDetail)
  {
    this.detail = paramRAilwayDetail;
  }

  @Override
  public final void run() {
    this.detail.startCityView.setText(this.detail.startCity);
    this.detail.endCityView.setText(this.detail.endCity);
    // Keys and view ids pair by position: trainNO fills text_1, fromStat fills text_2, and so on
    // up to runStatus in text_9, so both arrays must stay the same length.
    String[] keys = { "trainNO", "fromStat", "tostat", "planLeftTime", "planArriveTime", "trainClass", "distance", "spandTime", "runStatus" };
    int[] viewIds = { R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6, R.id.text_7, R.id.text_8, R.id.text_9 };
    this.detail.trainAdapter = new FlightAdapter(this.detail, this.detail.trainList, R.layout.route, keys, viewIds);
    this.detail.trainListView.setAdapter(this.detail.trainAdapter);
    this.detail.trainListView.setSelection(this.detail.selectedPosition);

    this.detail.labelTrainNo.setText("车次");
    this.detail.labelFrom.setText("始发地");
    this.detail.labelTo.setText("目的地");
    this.detail.labelDepartTime.setText("计划出发");
    this.detail.labelArriveTime.setText("计划到达");
    this.detail.labelTrainType.setText("列车类型");
    this.detail.labelDistance.setText("行驶里程");
    this.detail.labelDuration.setText("全程时间");
    this.detail.labelLateInfo.setText("晚点信息");

    // The route panel shows only for city-pair searches.
    if (this.detail.isTypeName) {
      this.detail.detailLayout.setVisibility(View.VISIBLE);
    } else {
      this.detail.detailLayout.setVisibility(View.GONE);
    }
    this.detail.dismissProgress();
  }
}
