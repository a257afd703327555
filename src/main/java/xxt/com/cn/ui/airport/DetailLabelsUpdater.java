/*
 * Rebuilds the detail screen on the handler. It sets the column header texts, then picks the
 * header and row layout by search mode and destination. It makes a new FlightAdapter over the
 * current flights and dismisses the progress indicator last. It runs after the first load and
 * after each refresh.
 */
package xxt.com.cn.ui.airport;

import android.view.View;

import xxt.com.cn.R;

final class DetailLabelsUpdater
    implements Runnable
{

    DetailLabelsUpdater(AirportDetail airportdetail1)
    {
        airportdetail = airportdetail1;
    }

    @Override
    public final void run()
    {
        airportdetail.labelFlightNo.setText("航班号");
        airportdetail.labelDeparture.setText("始发地");
        airportdetail.labelDestination.setText("目的地");
        airportdetail.labelAircraft.setText("机型");
        airportdetail.labelPlannedDeparture.setText("计划出发");
        airportdetail.labelPlannedArrival.setText("计划到达");
        airportdetail.labelActualDeparture.setText("实际出发");
        airportdetail.labelActualArrival.setText("实际到达");
        airportdetail.labelStatus.setText("状态");
        // Route mode shows the city header panel; flight-number mode hides it.
        if(airportdetail.byRoute)
        {
            airportdetail.startCityView.setText(airportdetail.startCity);
            airportdetail.endCityView.setText(airportdetail.endCity);
            airportdetail.headerPanel.setVisibility(View.VISIBLE);
            // An exact match on 广州 as destination selects the extended row layout, with a pick-up
            // area column and header text. Any other destination hides that header.
            if(airportdetail.endCity.equals("广州"))
            {
                airportdetail.pickUpLabel.setText("接机区");
                // Keys and ids pair by index, so the eleventh key "pickUp" fills R.id.pick_area.
                // Both arrays must keep the same length and order.
                airportdetail.adapter = new FlightAdapter(airportdetail ,
                		airportdetail.flights, R.layout.airport_detail_listrow_extended,
                        new String[] {
                            "companyIcon", "calSign", "stratCityName", "arriveCityName", "acfType", "planStartTime", "planArriveTime", "actualStartTime", "actualArriveTime", "flyStat","pickUp"
                        }, new int[] {
                            R.id.ico, R.id.labelFlightNo, R.id.labelstr, R.id.labelend, R.id.labelAirType, R.id.labelPct, R.id.labelSct, R.id.labelPst, R.id.labelSst, 
                            R.id.labelFlyStat,R.id.pick_area
                        });
            }else{
                airportdetail.pickUpLabel.setVisibility(View.GONE);
                airportdetail.adapter = new FlightAdapter(airportdetail ,
                		airportdetail.flights, R.layout.airport_detail_listrow,
                        new String[] {
                            "companyIcon", "calSign", "stratCityName", "arriveCityName", "acfType", "planStartTime", "planArriveTime", "actualStartTime", "actualArriveTime", "flyStat"
                        }, new int[] {
                            R.id.ico, R.id.labelFlightNo, R.id.labelstr, R.id.labelend, R.id.labelAirType, R.id.labelPct, R.id.labelSct, R.id.labelPst, R.id.labelSst, 
                            R.id.labelFlyStat
                        });
            }
            // A fresh adapter is set every time, so the list is rebuilt from flights rather than
            // updated in place.
            airportdetail.flightList.setAdapter(airportdetail.adapter);
        }else{
            airportdetail.headerPanel.setVisibility(View.GONE);
            airportdetail.adapter = new FlightAdapter(airportdetail ,
            		airportdetail.flights, R.layout.airport_detail_listrow,
                    new String[] {
                        "companyIcon", "calSign", "stratCityName", "arriveCityName", "acfType", "planStartTime", "planArriveTime", "actualStartTime", "actualArriveTime", "flyStat"
                    }, new int[] {
                        R.id.ico, R.id.labelFlightNo, R.id.labelstr, R.id.labelend, R.id.labelAirType, R.id.labelPct, R.id.labelSct, R.id.labelPst, R.id.labelSst, 
                        R.id.labelFlyStat
                    });
            // The flight-number layout has no pick-up column, so the pick-up header is hidden too.
            airportdetail.flightList.setAdapter(airportdetail.adapter);
            airportdetail.pickUpLabel.setVisibility(View.GONE);
        }
        // Reached on every path, after the adapter is set.
        airportdetail.dismissProgress();
    }

    final AirportDetail airportdetail;
}
