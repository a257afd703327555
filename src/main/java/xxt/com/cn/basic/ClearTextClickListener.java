/*
 * Click handler for a PoiSearchHelper's clear button: it empties the input field, then shows the
 * records from PoiSearchHelper.loadPoiRecords.
 */
package xxt.com.cn.basic;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
   final PoiSearchHelper owner;

   ClearTextClickListener(PoiSearchHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.inputView.setText("");
      this.owner.showResults(PoiSearchHelper.loadPoiRecords());
   }
}
