/*
 * Re-runs the detail screen's original query for today's date when the refresh button is clicked,
 * choosing route or train-number lookup by the screen's mode.
 */
package xxt.com.cn.ui.railway;

import android.view.View;

import java.util.Date;

final class RefreshClickListener
  implements View.OnClickListener
{
  final RailwayDetail detail;

  RefreshClickListener(RailwayDetail paramRAilwayDetail)
  {
    this.detail = paramRAilwayDetail;
  }

  @Override
  public final void onClick(View paramView) {
    String str = this.detail.dateFormat.format(new Date());
    // A running query is not restarted and the user only gets a wait message; results reach
    // DetailCityCallback or DetailTrainNoCallback.
    if (this.detail.isTypeName) {
      if (this.detail.railwayQuery.isBusy())
        this.detail.showInfo("正在查询中，请稍等...");
      else{
        this.detail.railwayQuery.queryRoute(this.detail.startCity, this.detail.endCity, str);
        this.detail.railwayQuery.execute(this.detail.cityCallback);
      }
    } else {
      if (this.detail.railwayQuery.isBusy())
        this.detail.showInfo("正在查询中，请稍等...");
      else{
        this.detail.railwayQuery.queryTrainNo(this.detail.startCity, str);
        this.detail.railwayQuery.execute(this.detail.trainNoCallback);
      }
    }
  }
}
