/*
 * After the station query finishes, hands the returned station names and the owning BusStation to
 * BusStation.showStations.
 */
package com.cn.ui.bus;

import app.network.ResultCallback;

final class BusStationQueryCallback implements ResultCallback {
    final BusStation station;

    BusStationQueryCallback(BusStation busstation) {
        station = busstation;
    }

    @Override
    public final void onFinish() {
        String[] names = station.stationQuery.getStationNames();
        BusStation.showStations(station, names);
    }
}
