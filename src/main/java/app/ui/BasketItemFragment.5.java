package app.ui;
import android.graphics.Bitmap;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;
import org.json.JSONException;

public class BasketItemFragment extends BaseFragment
      implements View.OnClickListener, View.OnTouchListener, TextWatcher
{
   public static boolean firstRun = false;

   private static LinkedHashSet<Double> amounts = new LinkedHashSet<Double>();

   private Vector<AccountInfo7> items;

   private TextView quantityView = null;
   private TextView answerView1 = null;
   private TextView answerText1 = null;
   private TextView answerView2 = null;
   private TextView answerText2 = null;
   private TextView answerView3 = null;
   private TextView answerText3 = null;
   private TextView imageFailText = null;

   private ImageView decreaseAltButton = null;
   private ImageView imgMinusGroupA = null;
   private ImageView bannerImage = null;
   private ImageView arrowView = null;

   private Button confirmButton = null;

   private RelativeLayout buyitImageHolder = null;
   private LinearLayout containerLayout = null;
   private LinearLayout actionLayout = null;

   private View overlayView = null;

   private ProgressBar progressBar = null;

   private Bitmap imageBitmap = null;

   private AspectRatioImageView imageCache = null;

   private EditText inputField = null;

   private String mNotes;
   private String mSelectedValue;


   private ServerConfig6 answer = null;

   private ArrayList<SessionInfo2> basketItems = new ArrayList<SessionInfo2>();

   private ArrayList<NamedHandler> cartEntries = new ArrayList<NamedHandler>();

   private List<Double> mPriceList = new ArrayList<Double>();

   private int count;

   private boolean duplicateFound = false;

   private int offset;

   private String unitPrice = "";

   private String lastFirstValue = "";
   private String mKeyFive = "";

   private String fallbackId = null;
   private String basePrice = StringDecoder.decodePair("", (short) (KeyPrimary.value() ^ 0x1f06),
         (short) (KeyPrimary.value() ^ 0x4ab0));
   private String channel = null;

   private int groupIndex;

   private int colIndex;

   private int cursor;

   private String currentOptionValue;


   private void saveFields()
   {
      int size = items.size();
      String answersKey = StringDecoder.decodeSplit("", (short) (KeyPrimary.value() ^ 0x1802),
            (short) (KeyPrimary.value() ^ 0x2dd0));

      if (size == 0)
      {
         params.put(answersKey, "");
      }
      else
      {
         String separator = StringDecoder.decodePair("", (short) (KeySecondary.value() ^ 0x4f4f),
               (short) (KeySecondary.value() ^ 0x168e));
         if (size == 1)
         {
            params.put(answersKey, answerView1.getText().toString() + separator + answerText1.getText().toString());
         }
         else
         {
            short key = (short) (KeyTertiary.value() ^ 0xffffe7df);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.of(codePoint);
               codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
               length++;
            }
            String pairSeparator = new String(codes, 0, length);

            if (size == 2)
            {
               params.put(answersKey,
                     answerView1.getText().toString() + separator + answerText1.getText().toString() + pairSeparator
                     + answerView2.getText().toString() + separator + answerText2.getText().toString());
            }
            else if (items.size() == 3)
            {
               params.put(answersKey,
                     answerView1.getText().toString() + separator + answerText1.getText().toString() + pairSeparator
                     + answerView2.getText().toString() + separator + answerText2.getText().toString() + pairSeparator
                     + answerView3.getText().toString() + separator + answerText3.getText().toString());
            }
         }
      }

      params.put(StringDecoder.decodeShift("", (short) (KeyQuaternary.value() ^ 0xfffffb05))
            , inputField.getText().toString());
      params.put(StringDecoder.decodeOffset("", (short) (KeyQuaternary.value() ^ 0xfffff4a8))
            , quantityView.getText().toString());

      String optionValue = String.valueOf(currentOptionValue);
      short optionKey = (short) (KeyPrimary.value() ^ 0x3598);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext())
      {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.of(codePoint);
         codes[length] = codec.encode(optionKey + length + codec.decode(codePoint));
         length++;
      }
      params.put(new String(codes, 0, length), optionValue);
   }

   private void refreshList()
   {
      String tag = StringDecoder.decodeRotate("", (short) (KeyQuaternary.value() ^ 0xffffc337));

      
      if (!mPriceList.isEmpty())
      {
         mPriceList.clear();
      }
      
      if (!amounts.isEmpty())
      {
         mPriceList.addAll(amounts);
      }
      else
      {
         mPriceList.add(0.0);
      }
      
      Collections.sort(mPriceList);
      
      Iterator<Double> iterator = mPriceList.iterator();
      
      String next;
      for (; iterator.hasNext(); LogUtil.verbose(tag, next))
      {
         next = "" + ((Double)iterator.next()).doubleValue();
      }
      
      if (mPriceList != null && mPriceList.size() > 0)
      {
         basePrice = String.valueOf(mPriceList.get(0));
      }
      
   }
   
   private void resolveSelection()
   {
      Vector payments = null;
      Vector payees1 = null;
      Vector payees2 = null;

      mNotes = null;
      mSelectedValue = null;

      int size = items.size();
      String tag = StringDecoder.decodeStep("", (short) (KeyQuaternary.value() ^ 0xffff9503));
      short tagKey = (short) (KeyQuaternary.value() ^ 0xffffed65);
      int[] tagCodes = new int["".length()];
      CodePointReader tagReader = new CodePointReader("");
      int tagLength = 0;
      while (tagReader.hasNext())
      {
         int codePoint = tagReader.next();
         CharCodec codec = CharCodec.of(codePoint);
         tagCodes[tagLength] = codec.encode(tagKey + tagKey + tagLength + codec.decode(codePoint));
         tagLength++;
      }
      String tag1 = new String(tagCodes, 0, tagLength);

      if (size == 1)
      {
         LogUtil.verbose(tag, "" + size);
         LogUtil.verbose(tag1, unitPrice);
         payments = items.get(0).getPayees();
      }
      else if (size == 2)
      {
         LogUtil.verbose(tag, "" + size);
         LogUtil.verbose(tag1, unitPrice);
         LogUtil.verbose(tag1, lastFirstValue);
         payments = items.get(0).getPayees();
         payees1 = items.get(1).getPayees();
      }
      else if (size == 3)
      {
         LogUtil.verbose(tag, "" + size);
         LogUtil.verbose(tag1, unitPrice);
         LogUtil.verbose(tag1, lastFirstValue);
         LogUtil.verbose(tag1, mKeyFive);
         payments = items.get(0).getPayees();
         payees1 = items.get(1).getPayees();
         payees2 = items.get(2).getPayees();
      }

      if (payments != null)
      {
         for (Object entry : payments)
         {
            ServerConfig8 boxA = (ServerConfig8) entry;
            if (boxA.getBaseUrl().equalsIgnoreCase(unitPrice))
            {
               mNotes = boxA.getAppId();
               mSelectedValue = boxA.getApiKey();
               break;
            }
         }
      }

      if (AppUtils2.isBlank(mSelectedValue))
      {
         if (size > 1 && payees1 != null)
         {
            for (Object entry : payees1)
            {
               ServerConfig8 boxA = (ServerConfig8) entry;
               if (boxA.getBaseUrl().equalsIgnoreCase(lastFirstValue))
               {
                  mNotes = boxA.getAppId();
                  mSelectedValue = boxA.getApiKey();
                  break;
               }
            }
         }
      }

      if (AppUtils2.isBlank(mSelectedValue))
      {
         if (size > 2 && payees2 != null)
         {
            for (Object entry : payees2)
            {
               ServerConfig8 boxA = (ServerConfig8) entry;
               if (boxA.getBaseUrl().equalsIgnoreCase(mKeyFive))
               {
                  mNotes = boxA.getAppId();
                  mSelectedValue = boxA.getApiKey();
                  break;
               }
            }
         }
      }

      if (!AppUtils2.isBlank(mSelectedValue) && !AppUtils2.isBlank(mNotes))
      {
         String selected = mSelectedValue;
         short logKey = (short) (KeySecondary.value() ^ 0x477f);
         short logShift = (short) (KeySecondary.value() ^ 0x37de);
         int[] logCodes = new int["".length()];
         CodePointReader logReader = new CodePointReader("");
         int logLength = 0;
         while (logReader.hasNext())
         {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            logCodes[logLength] = codec.encode(codec.decode(codePoint) - (logKey + logLength) - logShift);
            logLength++;
         }
         LogUtil.verbose(new String(logCodes, 0, logLength), selected);

         if (!answer.isVisible() && AppUtils2.isBlank(mSelectedValue))
         {
            buyitImageHolder.setVisibility(8);
         }
         else
         {
            buyitImageHolder.setVisibility(0);
         }

         HashMap<Object, Object> map = params;
         String selectedValue = mSelectedValue;
         short valueKey = (short) (KeyTertiary.value() ^ 0xffffd6aa);
         short valueShift = (short) (KeyTertiary.value() ^ 0xffffb7ef);
         int[] valueCodes = new int["".length()];
         CodePointReader valueReader = new CodePointReader("");
         int valueLength = 0;
         while (valueReader.hasNext())
         {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            valueCodes[valueLength] = codec.encode(valueKey + valueLength + codec.decode(codePoint) + valueShift);
            valueLength++;
         }
         map.put(new String(valueCodes, 0, valueLength), selectedValue);

         HashMap<Object, Object> map1 = params;
         String notes = mNotes;
         short notesKey = (short) (KeyQuaternary.value() ^ 0xffffee96);
         short notesShift = (short) (KeyQuaternary.value() ^ 0xffff86f0);
         int[] notesCodes = new int["".length()];
         CodePointReader notesReader = new CodePointReader("");
         int notesLength = 0;
         while (notesReader.hasNext())
         {
            int codePoint = notesReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            notesCodes[notesLength] = codec.encode(codec.decode(codePoint) - (notesKey + notesLength) + notesShift);
            notesLength++;
         }
         map1.put(new String(notesCodes, 0, notesLength), notes);

         HashMap<Object, Object> map2 = params;
         String rank = answer.getRank();
         short rankKey = (short) (KeyTertiary.value() ^ 0xffff8ec8);
         short rankShift = (short) (KeyTertiary.value() ^ 0xffffbc08);
         int[] rankCodes = new int["".length()];
         CodePointReader rankReader = new CodePointReader("");
         int rankLength = 0;
         while (rankReader.hasNext())
         {
            int codePoint = rankReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            rankCodes[rankLength] = codec.encode(rankKey + rankLength + codec.decode(codePoint) - rankShift);
            rankLength++;
         }
         map2.put(new String(rankCodes, 0, rankLength), rank);

         ensureFileDownloaded(mSelectedValue, ImageUtils.getFilePath(getActivity().getBaseContext(),
               answer.getRank()), mNotes);
      }
      else if (!answer.isVisible() && AppUtils2.isBlank(fallbackId))
      {
         buyitImageHolder.setVisibility(8);
      }
      else
      {
         String fallback = fallbackId;
         LogUtil.verbose(StringDecoder.decodeMask("", (short) (KeyPrimary.value() ^ 0xd6e)), fallback);
         buyitImageHolder.setVisibility(0);
         this.loadProduct();
      }
   }

   private void saveEntry() throws JSONException
   {
      String basketKey = StringDecoder.decodePair("", (short) (KeyTertiary.value() ^ 0xffffca12),
            (short) (KeyTertiary.value() ^ 0xfffff1cc));
      if (params.get(basketKey) != null)
      {
         String url = answer.getUrl();
         short key = (short) (KeyQuaternary.value() ^ 0xffffd282);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext())
         {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
            length++;
         }
         if (!url.equalsIgnoreCase(new String(codes, 0, length)))
         {
            basketItems = (ArrayList<SessionInfo2>)params.get(basketKey);
         }
         else
         {
            basketItems.clear();
         }
      }
      else
      {
         basketItems.clear();
      }

      if (mNotes == null || mSelectedValue == null)
      {
         mNotes = answer.getDescription();
         mSelectedValue = answer.getDescription();
      }

      SessionInfo2 info;
      if (!firstRun)
      {
         info = new SessionInfo2(channel, answer.getRank(), answer.getSubtitle(),
               currentOptionValue, quantityView.getText().toString(), buildAnswerArray(), inputField.getText().toString(),
               mSelectedValue, mNotes, true, answer.isSelected());
      }
      else
      {
         info = new SessionInfo2(channel, answer.getRank(), answer.getSubtitle(),
               currentOptionValue, quantityView.getText().toString(), buildAnswerArray(), inputField.getText().toString(),
               mSelectedValue, mNotes, false, answer.isSelected());
      }

      int recordIndex = 0;
      boolean setMatched = false;
      boolean nameMatched = false;

      // An entry counts as the same item when name and all answers match; setMatched also needs the same photo
      for (int i = 0; i < basketItems.size(); ++i)
      {
         if (info.getName().equalsIgnoreCase(basketItems.get(i).getName()))
         {
            if (info.getAnswers().length() == basketItems.get(i).getAnswers().length())
            {
               int length = basketItems.get(i).getAnswers().length();
               if (length == 0
                     || length == 1 && basketItems.get(i).getAnswers().getString(0).equalsIgnoreCase(info.getAnswers().getString(0))
                     || length == 2 && basketItems.get(i).getAnswers().getString(0).equalsIgnoreCase(info.getAnswers().getString(0))
                     && basketItems.get(i).getAnswers().getString(1).equalsIgnoreCase(info.getAnswers().getString(1)) || length == 3
                     && basketItems.get(i).getAnswers().getString(0).equalsIgnoreCase(info.getAnswers().getString(0))
                     && basketItems.get(i).getAnswers().getString(1).equalsIgnoreCase(info.getAnswers().getString(1))
                     && basketItems.get(i).getAnswers().getString(2).equalsIgnoreCase(info.getAnswers().getString(2)))
               {
                  recordIndex = i;
                  nameMatched = true;
               }
               else
               {
                  recordIndex = i;
               }
            }
            else
            {
               recordIndex = i;
            }
         }

         if (nameMatched && !info.getPhotoUrl().equalsIgnoreCase(basketItems.get(i).getPhotoUrl()))
         {
            duplicateFound = true;
         }
         else if (nameMatched && info.getPhotoUrl().equalsIgnoreCase(basketItems.get(i).getPhotoUrl()))
         {
            duplicateFound = true;
            recordIndex = i;
            setMatched = true;
         }
         else
         {
            duplicateFound = false;
            setMatched = false;
         }
      }

      String requestCode = "" + BasketFragment.pendingRequestCode;
      String tag = StringDecoder.decodeShift("", (short) (KeySecondary.value() ^ 0x3054));
      LogUtil.verbose(tag, requestCode);
      LogUtil.verbose(tag, "" + recordIndex);
      if (duplicateFound)
      {
         if (setMatched)
         {
            basketItems.remove(BasketFragment.pendingRequestCode);

            for (int j = 0; j < basketItems.size(); ++j)
            {
               if (info.getName().equalsIgnoreCase(basketItems.get(j).getName()))
               {
                  recordIndex = j;
                  break;
               }
            }

            basketItems.set(recordIndex, info);
         }
         else
         {
            for (int j = 0; j < basketItems.size(); ++j)
            {
               if (info.getName().equalsIgnoreCase(basketItems.get(j).getName()))
               {
                  recordIndex = j;
                  break;
               }
            }

            basketItems.set(recordIndex, info);
         }
      }
      else
      {
         basketItems.set(BasketFragment.pendingRequestCode, info);
      }

      BasketFragment.debugFlag = false;
      params.put(basketKey, basketItems);

      Integer itemCount = Integer.valueOf(basketItems.size());
      params.put(StringDecoder.decodeOffset("", (short) (KeyQuaternary.value() ^ 0xffff9143)), itemCount);
   }

   private void ensureFileDownloaded(String cacheKey, String dbKey, String expectedHash)
   {
      File file = new File(ImageUtils.getFilePath(getActivity().getBaseContext(), dbKey));
      if (file.exists())
      {
         String tag = StringDecoder.decodeMask("", (short) (KeyQuaternary.value() ^ 0xffffc572));
         short key = (short) (KeyTertiary.value() ^ 0xffffadc8);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext())
         {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
            length++;
         }
         String message = new String(codes, 0, length);
         LogUtil.verbose(tag, message);
         if (!ImageUtils.verifyFileHash(ImageUtils.getFilePath(getActivity().getBaseContext(), dbKey), expectedHash))
         {
            short failKey = (short) (KeyPrimary.value() ^ 0xa46);
            int[] failCodes = new int["".length()];
            CodePointReader failReader = new CodePointReader("");
            int failLength = 0;
            while (failReader.hasNext())
            {
               int codePoint = failReader.next();
               CharCodec codec = CharCodec.of(codePoint);
               failCodes[failLength] = codec.encode(codec.decode(codePoint) - (failKey + failKey + failLength));
               failLength++;
            }
            LogUtil.verbose(new String(failCodes, 0, failLength),
                  StringDecoder.decodeRotate("", (short) (KeyQuaternary.value() ^ 0xffff9f29)));
            file.delete();
         }
         else
         {
            short okKey = (short) (KeySecondary.value() ^ 0x50d9);
            int[] okCodes = new int["".length()];
            CodePointReader okReader = new CodePointReader("");
            int okLength = 0;
            while (okReader.hasNext())
            {
               int codePoint = okReader.next();
               CharCodec codec = CharCodec.of(codePoint);
               okCodes[okLength] = codec.encode(codec.decode(codePoint) - (okKey + okLength));
               okLength++;
            }
            LogUtil.verbose(new String(okCodes, 0, okLength), message);
            if (file.exists())
            {
               ThumbnailTask.showThumbnail(getActivity().getBaseContext(), dbKey, imageCache, imageFailText, true);
               return;
            }
         }
      }
      else
      {
         String tag = StringDecoder.decodeIndex("", (short) (KeySecondary.value() ^ 0x6563));
         short key = (short) (KeyTertiary.value() ^ 0xffff90e0);
         short shift = (short) (KeyTertiary.value() ^ 0xfffff89f);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext())
         {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + length) - shift);
            length++;
         }
         LogUtil.verbose(tag, new String(codes, 0, length));
      }

      new ThumbnailTask(getActivity().getBaseContext(), imageCache, progressBar, imageFailText, dbKey,
            cacheKey, expectedHash, groupIndex, colIndex, cursor, true).execute(new String[0]);
   }

   private void hideKeyboard()
   {
      FragmentActivity activity = getActivity();
      short key = (short) (KeyQuaternary.value() ^ 0xffff93e6);
      short shift = (short) (KeyQuaternary.value() ^ 0xffff8094);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext())
      {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.of(codePoint);
         codes[length] = codec.encode(key + length + codec.decode(codePoint) + shift);
         length++;
      }

      InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(codes, 0, length));

      if (imm.isActive(inputField))
      {
         imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
      }

   }

   private void restoreEntry(int index)
   {
      boolean editing = BasketFragment.debugFlag;
      short key = (short) (KeyQuaternary.value() ^ 0xffffeaeb);
      short shift = (short) (KeyQuaternary.value() ^ 0xffffaa7f);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext())
      {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.of(codePoint);
         codes[length] = codec.encode(key + length + codec.decode(codePoint) - shift);
         length++;
      }
      String entriesKey = new String(codes, 0, length);

      if (editing)
      {
         String basketKey = StringDecoder.decodeMask("", (short) (KeyTertiary.value() ^ 0xffff9a6d));
         if (params.get(basketKey) != null)
         {
            basketItems = (ArrayList<SessionInfo2>)params.get(basketKey);
         }

         if (params.get(entriesKey) != null)
         {
            cartEntries = (ArrayList<NamedHandler>)params.get(entriesKey);
         }

         for (int i = 0; i < cartEntries.size(); ++i)
         {
            if (basketItems.get(index).getName().equalsIgnoreCase(cartEntries.get(i).getName()))
            {
               index = i;
               break;
            }
         }

         answer = cartEntries.get(index).getHandler();
         return;
      }

      if (BasketFragment2.found)
      {
         try
         {
            if (params.get(entriesKey) != null)
            {
               cartEntries = (ArrayList<NamedHandler>)params.get(entriesKey);
            }

            answer = cartEntries.get(index).getHandler();
         }
         catch (Exception e)
         {
            LogUtil.reportException(e);
         }
      }


   }

}
