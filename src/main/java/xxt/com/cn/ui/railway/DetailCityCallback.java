/*
 * On completion of a route re-query from the detail screen, swaps in the fetched trains and
 * schedules the list to redraw.
 */
package xxt.com.cn.ui.railway;

import app.network.ResultCallback;

final class DetailCityCallback
  implements ResultCallback
{
  final RailwayDetail detail;

  DetailCityCallback(RailwayDetail paramRAilwayDeatil)
  {
    this.detail = paramRAilwayDeatil;
  }

  @Override
  public final void onFinish() {
    this.detail.trainList = this.detail.railwayQuery.getTrains();
    this.detail.refreshView();
  }
}
