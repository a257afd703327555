/*
 * On completion of a train-number re-query from the detail screen, swaps in the fetched trains and
 * schedules the list to redraw.
 */
package xxt.com.cn.ui.railway;

import app.network.ResultCallback;

final class DetailTrainNoCallback
  implements ResultCallback
{
  final RailwayDetail detail;

  DetailTrainNoCallback(RailwayDetail paramRAilwayDetail)
  {
    this.detail = paramRAilwayDetail;
  }

  @Override
  public final void onFinish() {
    this.detail.trainList = this.detail.railwayQuery.getTrains();
    this.detail.refreshView();
  }
}
