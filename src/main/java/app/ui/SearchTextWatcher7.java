/*
 * Drives UniversalSearchActivity's search as the user types, reading and writing its state through
 * static accessors. onTextChanged logs the inserted count and, when more than two characters
 * arrive while no selection is pending, makes the footer visible. While the footer is visible,
 * afterTextChanged tests the text against two patterns built at run time. On a match it hides the
 * footer, marks a selection pending, copies the text into the search field and returns early.
 * Otherwise it forwards the query to the presenter, updates visibility, decides whether to start a
 * new contact search, and ends with triggerFilterRefresh.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

public class SearchTextWatcher7 implements TextWatcher {
   public final UniversalSearchActivity presenter;

   public SearchTextWatcher7(UniversalSearchActivity presenter) {
      this.presenter = presenter;
   }

   public void afterTextChanged(Editable editable) {
      // The text is stored first, and every later step reads the stored copy.
      UniversalSearchActivity.setSearchFilterText(this.presenter, editable.toString());
      // The patterns are tested only while the footer is visible, which onTextChanged sets after
      // an insertion of more than two characters.
      if (UniversalSearchActivity.isFooterVisible(this.presenter)) {
         String text = UniversalSearchActivity.getSearchFilterText(this.presenter);
         short key = (short)(RandomSource.nextInt() ^ -27956);
         short offset = (short)(RandomSource.nextInt() ^ -2991);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Each code point gets its cipher key minus (key + index), plus offset.
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index) + offset);
         }

         // the text is checked against a second pattern only when the first does not match
         boolean matched = text.matches(new String(codes, 0, index));
         if (!matched) {
            text = UniversalSearchActivity.getSearchFilterText(this.presenter);
            short altKey = (short)(SeedGenerator.seedInt() ^ -29050);
            short altOffset = (short)(SeedGenerator.seedInt() ^ -18784);
            int[] altCodes = new int["".length()];
            CharReader altReader = new CharReader("");

            int altIndex;
            for(altIndex = 0; altReader.hasNext(); ++altIndex) {
               int codePoint = altReader.nextChar();
               CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
               altCodes[altIndex] = type.decodeChar(altKey + altIndex + type.cipherKey(codePoint) - altOffset);
            }

            matched = text.matches(new String(altCodes, 0, altIndex));
         }

         if (matched) {
            // The early return skips the presenter call and the filter refresh.
            UniversalSearchActivity.setFooterVisible(this.presenter, false);
            UniversalSearchActivity.setHasPendingSelection(this.presenter, true);
            UniversalSearchActivity.setSearchText(this.presenter, UniversalSearchActivity.getSearchFilterText(this.presenter));
            return;
         }
      }

      // The presenter hears every change that does not match, including empty text.
      UniversalSearchActivity.getPresenter(this.presenter).onQueryChanged(UniversalSearchActivity.getSearchFilterText(this.presenter));
      // For non-empty text, the right icon and the list are shown. For empty text,
      // hideInternationalLayoutFor runs instead, and the icon and list are not hidden here.
      if (editable.length() > 0) {
         UniversalSearchActivity.getSearchBar(this.presenter).getRightIconView().setVisibility(View.VISIBLE);
         UniversalSearchActivity.getListView(this.presenter).setVisibility(View.VISIBLE);
      }

      if (editable.length() == 0) {
         UniversalSearchActivity.hideInternationalLayoutFor(this.presenter);
      }

      UniversalSearchActivity activity = this.presenter;
      boolean startsWithAt;
      // A leading '@' sets contentsLoaded to true, and any other text sets it to false. A true
      // value then blocks both the active flag and a new search.
      if (UniversalSearchActivity.getSearchFilterText(this.presenter).length() > 0 && UniversalSearchActivity.getSearchFilterText(this.presenter).charAt(0) == '@') {
         startsWithAt = true;
      } else {
         startsWithAt = false;
      }

      UniversalSearchActivity.setContentsLoaded(activity, startsWithAt);
      // With fewer than 3 characters, active is true only outside pick mode with contentsLoaded
      // false. currentPhone is reset to "", so the next 3-character text counts as new. Recent
      // contacts are removed from all contacts, the displayed list becomes a clone of the rest,
      // and the recent list is cleared.
      if (UniversalSearchActivity.getSearchFilterText(this.presenter).length() < 3) {
         activity = this.presenter;
         boolean active;
         if (!UniversalSearchActivity.isPickMode(this.presenter) && !UniversalSearchActivity.isContentsLoaded(this.presenter)) {
            active = true;
         } else {
            active = false;
         }

         UniversalSearchActivity.setActive(activity, active);
         UniversalSearchActivity.setCurrentPhone(this.presenter, "");
         if (UniversalSearchActivity.getRecentContacts(this.presenter) != null && UniversalSearchActivity.getRecentContacts(this.presenter).size() > 0) {
            UniversalSearchActivity.getAllContacts(this.presenter).removeAll(UniversalSearchActivity.getRecentContacts(this.presenter));
            UniversalSearchActivity.setDisplayedContacts(this.presenter, (ArrayList)UniversalSearchActivity.getAllContacts(this.presenter).clone());
            UniversalSearchActivity.getRecentContacts(this.presenter).clear();
         }

         UniversalSearchActivity.hideFooterFor(this.presenter);
      } else if (!UniversalSearchActivity.isPickMode(this.presenter) && !UniversalSearchActivity.isContentsLoaded(this.presenter) && (UniversalSearchActivity.getSearchFilterText(this.presenter).length() == 3 && (UniversalSearchActivity.getCurrentPhone(this.presenter).length() <= 3 || !UniversalSearchActivity.getCurrentPhone(this.presenter).substring(0, 3).equals(UniversalSearchActivity.getSearchFilterText(this.presenter))) || (UniversalSearchActivity.isFooterVisible(this.presenter) || UniversalSearchActivity.hasPendingSelection(this.presenter)) && UniversalSearchActivity.getSearchFilterText(this.presenter).length() > 3) && !UniversalSearchActivity.getSearchFilterText(this.presenter).equals(UniversalSearchActivity.getCurrentPhone(this.presenter))) {
         UniversalSearchActivity.setActive(this.presenter, false);
         // currentPhone records the searched text, so the same text does not trigger a second
         // search. incrementPendingLoads counts each search started.
         UniversalSearchActivity.setCurrentPhone(this.presenter, UniversalSearchActivity.getSearchFilterText(this.presenter));
         UniversalSearchActivity.setContactsLoading(this.presenter, true);
         UniversalSearchActivity.hideFooterFor(this.presenter);
         UniversalSearchActivity.getPresenter(this.presenter).onNewSearch(UniversalSearchActivity.getSearchFilterText(this.presenter));
         UniversalSearchActivity.incrementPendingLoads(this.presenter);
      } else {
         // In every other case the search is deactivated and the footer is hidden without
         // searching.
         UniversalSearchActivity.setActive(this.presenter, false);
         UniversalSearchActivity.hideFooterFor(this.presenter);
      }

      UniversalSearchActivity.triggerFilterRefresh(this.presenter);
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   /**
    * Per TextWatcher, count is the number of characters inserted at start.
    */
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      StringBuilder builder = new StringBuilder();
      short key = (short)(SeedGenerator.seedInt() ^ -25836);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");

      int index;
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         codes[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + index));
      }

      // The message is a computed prefix followed by the count. The tag built below is used for
      // both debug lines.
      String message = builder.append(new String(codes, 0, index)).append(count).toString();
      short tagKey = (short)(RandomSource2.nextRandomInt() ^ 2484);
      int[] tagCodes = new int["".length()];
      CharReader tagReader = new CharReader("");

      String tag;
      int tagIndex;
      for(tagIndex = 0; tagReader.hasNext(); ++tagIndex) {
         int codePoint = tagReader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         tagCodes[tagIndex] = type.decodeChar(tagKey + tagKey + tagKey + tagIndex + type.cipherKey(codePoint));
      }

      tag = new String(tagCodes, 0, tagIndex);
      LogUtil.debug(tag, message);
      // For example, pasting 11 characters gives count 11, which makes the footer visible unless a
      // selection is pending. Typing one character at a time gives count 1 and never sets it.
      if (count > 2 && !UniversalSearchActivity.hasPendingSelection(this.presenter)) {
         short noteKey = (short)(RandomSource.nextInt() ^ -20815);
         int[] noteCodes = new int["".length()];
         CharReader noteReader = new CharReader("");

         int noteIndex;
         for(noteIndex = 0; noteReader.hasNext(); ++noteIndex) {
            int codePoint = noteReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            noteCodes[noteIndex] = type.decodeChar(type.cipherKey(codePoint) - (noteKey + noteKey + noteIndex));
         }

         LogUtil.debug(tag, new String(noteCodes, 0, noteIndex));
         UniversalSearchActivity.setFooterVisible(this.presenter, true);
      }

   }
}
