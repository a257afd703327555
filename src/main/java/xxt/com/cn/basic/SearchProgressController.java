/*
 * Drives a city search panel on the host activity: a text box, a clear button and a list of cities
 * loaded from CityAirDao. Typing runs through SearchTextWatcher, which calls filter for a valid
 * query and loadAll for empty or rejected text. Both rebuild results and a new FlightAdapter.
 * filter uses a short-name search when the query has any Latin letter and a name search otherwise,
 * and marks matches with red font tags. A row click reports the city name to the CityPickCallback.
 * The context must be an Activity that implements DialogHost and holds the panel's views; close
 * releases the lists and the DAO.
 */
package xxt.com.cn.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.cache.CityAirDao;
import app.model.LineHeader;
import xxt.com.cn.ui.airport.FlightAdapter;

public final class SearchProgressController {
   private SimpleAdapter adapter;
   protected MessageDialog messageDialog;
   protected Context context;
   private CityAirDao dbHelper;
   /**
    * Every ordered city, loaded once in the constructor; loadAll reads this list, not the
    * database.
    */
   private List allEntries = new ArrayList();
   ImageButton clearButton;
   private ListView listView;
   /**
    * Calls filter or loadAll on each edit of searchBox.
    */
   TextWatcher textWatcher = new SearchTextWatcher(this);
   EditText searchBox;
   AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
   DialogHost activity;
   /**
    * One HashMap per row, with "result" for display and "name" for the click;
    * SearchItemClickListener indexes this list by row position.
    */
   protected List results = new ArrayList();
   private LinearLayout searchContainer;
   protected Handler handler = new Handler();
   /**
    * Stays null until setSelectionListener is called; row clicks are ignored until then.
    */
   CityPickCallback selectionListener;

   public SearchProgressController(Context context, MessageDialog messageDialog) {
      this.context = context;
      this.messageDialog = messageDialog;
      // The context is cast to both DialogHost and Activity, so a context that is not both throws
      // ClassCastException here.
      this.activity = (DialogHost)this.context;
      Activity hostActivity = (Activity)this.context;
      this.dbHelper = new CityAirDao(this.context);
      this.allEntries = this.dbHelper.queryOrderedCities();
      this.listView = (ListView)hostActivity.findViewById(R.id.city_list);
      this.searchBox = (EditText)hostActivity.findViewById(R.id.search_input);
      this.clearButton = (ImageButton)hostActivity.findViewById(R.id.search_inputClear);
      this.searchContainer = (LinearLayout)hostActivity.findViewById(R.id.city_layout);
      this.listView.setSelector(hostActivity.getResources().getDrawable(R.drawable.list_hover_bg));
      // A cache colour hint of 0 (transparent) keeps the list background from being filled while
      // it scrolls.
      this.listView.setCacheColorHint(0);
      this.listView.setOnItemClickListener(this.itemClickListener);
      // The text is cleared before the watcher is added, so this change does not trigger a search.
      this.searchBox.setText("");
      this.searchBox.addTextChangedListener(this.textWatcher);
      this.clearButton.setOnClickListener(new SearchClearClickListener(this));
      // The panel starts hidden until showWithQuery is called.
      this.searchContainer.setVisibility(View.GONE);
   }

   /**
    * Shows every entry. The row's "result" is "<name>  <summary>" (two spaces). "name" is stored
    * apart because a click reports the name, not the display text.
    */
   final void loadAll() {
      this.results.clear();
      int count = this.allEntries.size();

      for(int index = 0; index < count; ++index) {
         String name = ((LineHeader)this.allEntries.get(index)).getOwnerName().toString();
         String summary = ((LineHeader)this.allEntries.get(index)).getSummary().toString();
         String result = String.valueOf(name) + "  " + summary;
         HashMap row = new HashMap();
         row.put("result", result);
         row.put("name", name);
         this.results.add(row);
      }

      this.refreshAdapter();
   }

   private void refreshAdapter() {
      // A new adapter is built on every refresh and wraps results itself.
      this.adapter = new FlightAdapter(this.context, this.results, R.layout.city_message, new String[]{"result"}, new int[]{R.id.city_result});
      this.listView.setAdapter(this.adapter);
      this.adapter.notifyDataSetChanged();
   }

   public final void close() {
      this.results.clear();
      this.results = null;
      this.allEntries.clear();
      this.allEntries = null;
      // Call this last: results and allEntries are null afterwards, so loadAll and filter can no
      // longer run.
      this.dbHelper.close();
   }

   public final void showWithQuery(String query) {
      AnimationSet animationSet = new AnimationSet(true);
      ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animationSet.addAnimation(scaleAnimation);
      animationSet.setDuration(450L);
      this.searchContainer.setVisibility(View.VISIBLE);
      // setText fires the text watcher, which searches on query, or shows an alert if the query
      // has digits or punctuation.
      this.searchBox.setText(query);
      this.searchBox.setSelection(query.length());
      this.results.clear();
      // loadAll clears results itself and fills them with every entry.
      this.loadAll();
   }

   public final void setSelectionListener(CityPickCallback listener) {
      this.selectionListener = listener;
   }

   public final void hide() {
      ((InputMethodManager)this.searchContainer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
      AnimationSet animationSet = new AnimationSet(true);
      ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animationSet.addAnimation(scaleAnimation);
      animationSet.setDuration(450L);
      this.searchContainer.setVisibility(View.GONE);
   }

   protected final void filter(String query) {
      this.results.clear();
      // Any Latin letter makes the query a short-name search: "bj" and the mixed "北j" both go to
      // searchByShortName, while "北京" goes to searchByName.
      Matcher letterMatcher = Pattern.compile("[a-zA-Z]+").matcher(query);
      boolean isPinyin = letterMatcher.find();
      List entries;
      if(isPinyin) {
         entries = this.dbHelper.searchByShortName(query);
      } else {
         entries = this.dbHelper.searchByName(query);
      }

      int count = entries.size();

      for(int index = 0; index < count; ++index) {
         String name = ((LineHeader)entries.get(index)).getOwnerName().toString();
         String summary = ((LineHeader)entries.get(index)).getSummary().toString();
         // Summary words are split on single spaces, so runs of spaces give empty words, which
         // startsWith can never match.
         String[] words = summary.split(" ");
         String highlighted = "";
         String result;
         if(isPinyin) {
            // highlight the first letter of each word that matches the next typed letter
            int wordIndex = 0;

            // Each typed letter claims the next unclaimed word that starts with it. Words it skips
            // are appended without highlight and claimed too, so a letter that starts none of them
            // leaves no word to append again. For example, query "ab" on summary "ax by" gives red
            // "a" + "x ", then red "b" + "y ".
            for(int charIndex = 0; charIndex < query.length(); ++charIndex) {
               String letter = query.substring(charIndex, charIndex + 1);

               for(int candidate = wordIndex; candidate < words.length; ++candidate) {
                  String word = words[candidate];
                  if(word.startsWith(letter)) {
                     // The word starts with letter, so indexOf returns 0 and the substring is the
                     // rest of the word: word "by" with letter "b" adds red "b" and then "y ".
                     highlighted = String.valueOf(highlighted) + "<font color=\"#ff0000\">" + letter + "</font>" + word.substring(word.indexOf(letter) + 1) + " ";
                     wordIndex = candidate + 1;
                     break;
                  }

                  highlighted = String.valueOf(highlighted) + word + " ";
                  wordIndex = candidate + 1;
               }
            }

            // Words that no typed letter reached are appended plain after the loop.
            if(wordIndex < words.length) {
               for(; wordIndex < words.length; ++wordIndex) {
                  highlighted = String.valueOf(highlighted) + words[wordIndex] + " ";
               }
            }

            // Name and summary are joined by one space here and by two in loadAll.
            result = String.valueOf(name) + " " + highlighted;
         } else {
            // query is used as a regex; the watcher rejects digits and punctuation before filter
            // runs. parts[1] exists only when name contains query: name "上海虹桥" with query "虹桥"
            // gives "上海" and "", so the result is "上海", then red "虹桥", then a space and the
            // summary.
            String[] parts = name.split(query, 2);
            result = String.valueOf(parts[0]) + "<font color=\"#ff0000\">" + query + "</font>" + parts[1] + " " + summary;
         }

         HashMap row = new HashMap();
         row.put("name", name);
         row.put("result", result);
         this.results.add(row);
      }

      this.refreshAdapter();
   }
}
