/*
 * Handles a tap on a taxi marker. It reads the PlaceMark at the same index in itemList, stores its
 * name as the plate and its code as the company on the activity, and opens the info dialog.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.basic.OnIndexChangedListener;
import xxt.com.cn.route.PlaceMark;

final class TaxiItemClickListener implements OnIndexChangedListener {

    final Taxi taxi;

	TaxiItemClickListener(Taxi taxi) {
        this.taxi = taxi;
    }

    @Override
    public final void onIndexChanged(int index) {
        // The index comes from the taxi layer that refreshResults built from resultList in list
        // order.
        taxi.plateNumber = ((PlaceMark) taxi.itemList.get(index)).getName();
        taxi.companyName = ((PlaceMark) taxi.itemList.get(index)).getCode();
        Taxi.showVehicleInfo(taxi, taxi.plateNumber, taxi.companyName);
    }
}
