/*
 * Row-click handler for a PoiSearchHelper's result list: it reads the clicked row's name, address,
 * x and y strings from poiResults and passes them to the helper's callback. It does nothing when
 * no callback is set.
 */
package xxt.com.cn.basic;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
   final PoiSearchHelper owner;

   ResultItemClickListener(PoiSearchHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      if(this.owner.callback != null) {
         // position indexes poiResults directly; SearchRefreshListener builds the adapter on that
         // same list, so rows and maps line up.
         HashMap row = (HashMap)this.owner.poiResults.get(position);
         String name = (String)row.get("name");
         String address = (String)row.get("address");
         String x = (String)row.get("x");
         String y = (String)row.get("y");
         this.owner.callback.onPointPicked(name, address, x, y);
      }
   }
}
