/*
 * Click handler for the search box's clear button. Emptying the text fires SearchTextWatcher,
 * which hides this button and reloads every entry.
 */
package xxt.com.cn.basic;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {
   final SearchProgressController owner;

   SearchClearClickListener(SearchProgressController owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.searchBox.setText("");
   }
}
