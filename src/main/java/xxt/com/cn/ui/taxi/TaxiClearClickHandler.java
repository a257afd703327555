/*
 * Clear button handler: empties the search text and lists the stored taxi places again.
 */
package xxt.com.cn.ui.taxi;

import android.view.View;

final class TaxiClearClickHandler implements View.OnClickListener {
	final TaxiAddressSearch taxi;

	TaxiClearClickHandler(TaxiAddressSearch taxiaddresssearch) {
		taxi = taxiaddresssearch;
	}

	@Override
	public final void onClick(View view) {
		taxi.input.setText("");
		taxi.showResults(taxi.loadCollected());
	}
}
