/*
 * Result callback for a PoiSearchHelper search. On finish it replaces poiResults with every map
 * from poiSearcher.getPois(), then builds a new SimpleAdapter that shows each row's name and
 * address.
 */
package xxt.com.cn.basic;

import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.network.ResultCallback;
import xxt.com.cn.R;

final class SearchRefreshListener implements ResultCallback {
   final PoiSearchHelper owner;

   SearchRefreshListener(PoiSearchHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onFinish() {
      List results = this.owner.poiSearcher.getPois();
      this.owner.poiResults.clear();
      Iterator iterator = results.iterator();

      while(iterator.hasNext()) {
         this.owner.poiResults.add((HashMap)iterator.next());
      }

      // The adapter wraps poiResults itself, so row positions in clicks index the same list.
      this.owner.poiAdapter = new SimpleAdapter(this.owner.context, this.owner.poiResults, R.layout.drop_down, new String[]{"name", "address"}, new int[]{R.id.drop_name, R.id.drop_address});
      this.owner.resultList.setAdapter(this.owner.poiAdapter);
   }
}
