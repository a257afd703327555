/*
 * Receives the city chosen in the picker and writes it to the start or end view, according to
 * airport.selectingStart. It then restores the search view.
 */
package xxt.com.cn.ui.airport;

import xxt.com.cn.basic.CityPickCallback;

final class AirportCityPickCallback
    implements CityPickCallback
{

    AirportCityPickCallback(Airport airport1)
    {
        airport = airport1;
    }

    @Override
    public final void onSelected(String city)
    {
        airport.cityPickerOpen = false;
        if (airport.selectingStart)
            airport.startCityView.setText(city);
        else
            airport.endCityView.setText(city);
        airport.restoreSearchView();
    }

    final Airport airport;
}
