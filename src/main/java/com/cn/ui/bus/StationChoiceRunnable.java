/*
 * Builds and shows the station chooser from BusStation.stations with the first item preselected,
 * sending picks to StationChoiceListener.
 */
package com.cn.ui.bus;

final class StationChoiceRunnable implements Runnable {
    final BusStation station;

    StationChoiceRunnable(BusStation busstation) {
        station = busstation;
    }

    @Override
    public final void run() {
        station.dialogBuilder.setTitle("请选择公交站点");
        station.dialogBuilder.setSingleChoiceItems(station.stations, 0, new StationChoiceListener(this));
        station.dialogBuilder.show();
    }
}
