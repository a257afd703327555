/*
 * When a search started from Airport finishes, reads the flights and saves the searched values to
 * Prefs for the next launch. It then starts AirportDetail with the mode, those values and the
 * results. It reads searchByRoute when the query finishes, not when it was submitted, so either
 * mode is handled here.
 */
package xxt.com.cn.ui.airport;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.network.ResultCallback;
import xxt.com.cn.basic.cache.Prefs;

final class FlightNoQueryCallback
    implements ResultCallback
{

    FlightNoQueryCallback(Airport airport1)
    {
        airport = airport1;
    }

    @Override
    public final void onFinish()
    {
        airport.results = airport.flightQuery.getFlights();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ArrayList array = new ArrayList();
        // AirportDetail uses this flag to know which of "start", "end" and "flyNo" were set.
        bundle.putBoolean("isTypeName", airport.searchByRoute);
        if(airport.searchByRoute)
        {
            String startCity = airport.startCityView.getText().toString().trim();
            String endCity = airport.endCityView.getText().toString().trim();
             // These keys are the ones Airport.onCreate reads to restore the last route.
             Prefs.putString("esurfingcom.cn.ui.airport.AirportA", startCity);
             Prefs.putString("esurfingcom.cn.ui.airport.AirportB", endCity);
             bundle.putString("start", startCity);
             bundle.putString("end", endCity);
        }else{
            String flightNo = airport.flightNoInput.getText().toString().trim();
            Prefs.putString("esurfingcom.cn.ui.airport.AirportNo", flightNo);
            bundle.putString("flyNo", flightNo);
        }
        // The result list is the single element; AirportDetail reads element 0 as its flight list.
        array.add(airport.results);
        bundle.putParcelableArrayList("dataList", array);
        intent.putExtras(bundle);
        intent.setClass(airport, AirportDetail.class);
        airport.startActivity(intent);
    }

    final Airport airport;
}
