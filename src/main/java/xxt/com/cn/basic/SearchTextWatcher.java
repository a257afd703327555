/*
 * Text watcher on the city search box: every change reloads the list. Empty text shows all
 * entries; other text is lowercased and checked before filtering. Text with any digit or ASCII
 * punctuation is rejected with an alert and cleared, so "bj1" is rejected while "bj" is filtered.
 */
package xxt.com.cn.basic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchTextWatcher implements TextWatcher {
   final SearchProgressController owner;

   SearchTextWatcher(SearchProgressController owner) {
      this.owner = owner;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // Empty text hides the clear button and shows everything.
      if(text.length() == 0) {
         this.owner.clearButton.setVisibility(View.GONE);
         this.owner.loadAll();
      } else {
         this.owner.clearButton.setVisibility(View.VISIBLE);
         // Lowercasing lets typed capitals such as "BJ" search the same as "bj".
         String query = String.valueOf(text).toLowerCase();
         // \p{Punct} covers ASCII punctuation only, so full-width Chinese punctuation passes this
         // check.
         Matcher punctuationMatcher = Pattern.compile("\\p{Punct}+").matcher(query);
         Matcher digitMatcher = Pattern.compile("[0-9]+").matcher(query);
         boolean hasDigits = digitMatcher.find();
         boolean valid = false;
         if(!hasDigits) {
            boolean hasPunctuation = punctuationMatcher.find();
            if(!hasPunctuation) {
               valid = true;
            }
         }

         if(!valid) {
            this.owner.messageDialog.showAlert("对不起", "只支持中文和拼音查询");
            // Clearing the text fires this watcher again with empty text, which hides the clear
            // button and loads every entry before the loadAll below runs too.
            this.owner.searchBox.setText("");
         }

         if(valid) {
            this.owner.filter(query);
         } else {
            this.owner.loadAll();
         }
      }
   }
}
