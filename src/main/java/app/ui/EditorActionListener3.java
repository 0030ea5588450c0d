package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class EditorActionListener3 implements TextView.OnEditorActionListener {

 public final SearchPanel owner;

 public EditorActionListener3(SearchPanel parent) {
  owner = parent;
 }

 @Override
 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
  boolean shouldHandle = false;
  if (actionId == EditorInfo.IME_ACTION_DONE) {
   Context context = v.getContext();
   short serviceKey = (short) (MaskSeed.value() ^ 0xffffd827);
   short serviceShift = (short) (MaskSeed.value() ^ 0xffffef4c);
   int[] serviceChars = new int["".length()];
   CodePointReader serviceReader = new CodePointReader("");
   int serviceLength = 0;
   while (serviceReader.hasNext()) {
    int codePoint = serviceReader.next();
    CharCodec codec = CharCodec.of(codePoint);
    serviceChars[serviceLength] = codec.fromValue(serviceKey + serviceLength + codec.toValue(codePoint) - serviceShift);
    serviceLength++;
   }
   InputMethodManager imm = (InputMethodManager) context.getSystemService(new String(serviceChars, 0, serviceLength));
   imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
   for (int i = 0; i < SearchPanel.getKeywordItems(owner).size(); i++) {
    NamedItem item = (NamedItem) SearchPanel.getKeywordItems(owner).get(i);
    if (SearchPanel.getInputKeywordBox(owner).getText().toString().trim().equalsIgnoreCase(item.getText().toString())) {
     item.setSelected(true);
    }
   }
   SearchPanel.getAdapter(owner).addKeyword(SearchPanel.getInputKeywordBox(owner).getText().toString());
   SearchPanel.getKeywordList(owner).setVisibility(View.VISIBLE);
   SearchPanel.getInputKeywordBox(owner).setText("");
   SearchPanel.getDeleteButton(owner).setVisibility(View.GONE);
   SearchPanel.getSearchBox(owner).setText("");
   SearchPanel.getSearchBoxLayout(owner).setVisibility(View.VISIBLE);
   SearchPanel.getSearchIcon(owner).setVisibility(View.VISIBLE);
   short tagKey = (short) (MaskSeed.value() ^ 0xffffc524);
   int[] tagChars = new int["".length()];
   CodePointReader tagReader = new CodePointReader("");
   int tagLength = 0;
   while (tagReader.hasNext()) {
    int codePoint = tagReader.next();
    CharCodec codec = CharCodec.of(codePoint);
    tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagKey + tagKey + tagLength));
    tagLength++;
   }
   String tag = new String(tagChars, 0, tagLength);
   short messageKey = (short) (ShiftSeed.value() ^ 0xffffaaa4);
   int[] messageChars = new int["".length()];
   CodePointReader messageReader = new CodePointReader("");
   int messageLength = 0;
   while (messageReader.hasNext()) {
    int codePoint = messageReader.next();
    CharCodec codec = CharCodec.of(codePoint);
    messageChars[messageLength] = codec.fromValue(messageKey + messageKey + messageKey + messageLength + codec.toValue(codePoint));
    messageLength++;
   }
   LogUtil.warning(tag, new String(messageChars, 0, messageLength));
   shouldHandle = true;
  }
  return shouldHandle;
 }
}
