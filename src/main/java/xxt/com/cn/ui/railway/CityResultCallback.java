/*
 * Receives completion of a route query started from Railway, takes the fetched trains and opens
 * the detail screen with them.
 */
package xxt.com.cn.ui.railway;

import app.network.ResultCallback;

final class CityResultCallback
  implements ResultCallback
{
  final Railway railway;

  CityResultCallback(Railway paramRailway)
  {
    this.railway = paramRailway;
  }

  @Override
  public final void onFinish() {
    this.railway.trainList.clear();
    this.railway.trainList = this.railway.railwayQuery.getTrains();
    this.railway.openDetail();
  }
}
