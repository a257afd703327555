/*
 * Receives the end of a TaxiAddressSearch name query and shows its hits. onFinish copies the
 * searcher's POI maps into the search's own results list, keeping that list object, and binds a
 * new two-line adapter over it, so item clicks index the same rows.
 */
package xxt.com.cn.ui.taxi;

import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.Iterator;

import xxt.com.cn.R;
import app.network.ResultCallback;

final class SearchCallbackAdapter implements ResultCallback {
	final TaxiAddressSearch sugg;

	SearchCallbackAdapter(TaxiAddressSearch addressSearch) {
		sugg = addressSearch;
	}

	@Override
	public final void onFinish() {
		Iterator iterator = sugg.searcher.getPois().iterator();
		sugg.results.clear();
		while (iterator.hasNext()) {
			sugg.results.add((HashMap) iterator.next());
		}

		// 结果展现
		sugg.collectAdapter = new SimpleAdapter(sugg.context, sugg.results,
				R.layout.taxi_address_result_items, new String[] { "name",
						"address" }, new int[] { R.id.taxi_result_address01,
						R.id.taxi_result_address02 });
		sugg.resultList.setAdapter(sugg.collectAdapter);
	}
}
