/*
 * When a flight-number refresh finishes, takes the request's new flight list into the detail
 * screen and redraws it through refreshDisplay.
 */
package xxt.com.cn.ui.airport;

import app.network.ResultCallback;

final class DetailFlightNoCallback implements ResultCallback {

    DetailFlightNoCallback(AirportDetail airportDetail) {
        airportdetail = airportDetail;
    }
    @Override
    public final void onFinish() {
        airportdetail.flights = airportdetail.flightQuery.getFlights();
        airportdetail.refreshDisplay();
    }

    final AirportDetail airportdetail;
}
