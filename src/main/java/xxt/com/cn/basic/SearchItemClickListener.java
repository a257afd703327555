/*
 * Row-click handler for the city list: it passes the clicked row's "name" value, not its display
 * text, to the controller's selection listener if one is set.
 */
package xxt.com.cn.basic;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
   final SearchProgressController owner;

   SearchItemClickListener(SearchProgressController owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      if(this.owner.selectionListener != null) {
         // position indexes results, the same list the adapter was built from.
         this.owner.selectionListener.onSelected(((HashMap)this.owner.results.get(position)).get("name").toString());
      }
   }
}
