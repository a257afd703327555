/*
 * Sends a tap on the refresh button to AirportDetail.queryFlights, which repeats the screen's
 * original query for today.
 */
package xxt.com.cn.ui.airport;

import android.view.View;

final class RefreshClickListener
    implements android.view.View.OnClickListener
{

    RefreshClickListener(AirportDetail airportdetail1)
    {
        airportdetail = airportdetail1;
    }

    @Override
    public final void onClick(View v)
    {
        airportdetail.queryFlights();
    }

    final AirportDetail airportdetail;
}
