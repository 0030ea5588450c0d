package app.ui;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, BackgroundOperationResultHandler {

   private RelativeLayout iconMatrixLayout;
   private int state;
   private LinearLayout contentLayout3;
   private LinearLayout actionsLayout;
   private List<IntTriple> items;
   private GiftItemAdapter adapter2;
   private ImageView intlRateInfoIcon;
   private LinearLayout buttonRow;
   private LinearLayout bodyLayout;
   private LinearLayout detailsLayout;
   private AutoHeightGridView itemListView;
   private LinearLayout hRow;
   private ImageButton backButton2;
   private TextView iText;
   private LinearLayout buttonLayout;
   private LinearLayout bottomLayout;
   private TextView amountText4;
   private LinearLayout dateLayout;
   private Ticket transaction;
   private ImageView backgroundImage;
   private TextView labelText;
   private LinearLayout actionLayout2;
   private ImageButton shareButton;
   private TextView oValueText;
   private LinearLayout contentLayout2;
   private Calendar calendar;
   private LinearLayout actionLayout3;
   private LinearLayout emptyLayout2;
   private LinearLayout actionLayout4;
   private ConfigResponse accountInfo;
   private final DateFormat inputDateFormat;
   private ImageView ugcImage;
   private TextView dText;
   private TextView firstReceiptValueView;
   private TextView exchangeRateText;
   private TextView detailText;
   private TextView fstAddressValueView;
   private TextView dateText;
   private LinearLayout facebookLayout;
   private Button actionButton;
   private int requestCode;
   private int requestCode2;
   private String actionType;
   private int statusCode;
   private String currentUserId;
   private AppConfig appConfig;
   private String attachmentPath;
   private String formattedDate;
   private String deliveryDate;
   private boolean hasPhoto;

   private void initViews() {
      this.ugcImage.setOnClickListener(this);
      this.actionButton.setOnClickListener(this);
      this.firstReceiptValueView.setOnClickListener(this);
      this.adapter2 = new GiftItemAdapter(this, this.items);
      this.itemListView.setAdapter(this.adapter2);
      this.itemListView.setOnItemClickListener(new ItemClickListener6(this));
      short actionKey = (short) (CipherSeed.get() ^ 0x7ea6);
      int[] actionCodes = new int["".length()];
      CodePointReader actionReader = new CodePointReader("");
      int actionLength = 0;
      while (actionReader.hasNext()) {
         int codePoint = actionReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         actionCodes[actionLength] = mapper.fromValue(actionKey + actionKey + actionKey + actionLength + mapper.toValue(codePoint));
         actionLength++;
      }
      if (this.actionType.equalsIgnoreCase(new String(actionCodes, 0, actionLength)) && this.statusCode == 13) {
         this.showProgress("", this.getString(com.cyterex.apps.pingit.R.string.PleaseWaitMsg), false);
         ActionDispatcher2.forActivity(this).dispatch(StringCipher.decodeShifted("", (short) (CipherSalt.get() ^ 0x7751)), this, this.currentUserId);

      } else {
         this.emptyLayout2.setVisibility(View.GONE);
      }

      this.intlRateInfoIcon.setOnClickListener(this);

   }

   private void submitRequest(String category) {
      showProgress("", this.getString(com.cyterex.apps.pingit.R.string.PleaseWaitMsg), false);
      ActionDispatcher2.forActivity(this).dispatch(StringCipher.decodePair("", (short) (CipherOffset.get() ^ 0xffffa1e0), (short) (CipherOffset.get() ^ 0xffffa5d2)), this, category);
   }

   private void shareReceipt() {
      short actionKey = (short) (CipherSalt.get() ^ 0x56f0);
      short actionSalt = (short) (CipherSalt.get() ^ 0x14cf);
      int[] actionCodes = new int["".length()];
      CodePointReader actionReader = new CodePointReader("");
      int actionLength = 0;
      while (actionReader.hasNext()) {
         int codePoint = actionReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         actionCodes[actionLength] = mapper.fromValue(mapper.toValue(codePoint) - (actionKey + actionLength) + actionSalt);
         actionLength++;
      }
      final Intent i = new Intent(new String(actionCodes, 0, actionLength));
      short typeKey = (short) (CipherMask.get() ^ 0xffff9939);
      short typeSalt = (short) (CipherMask.get() ^ 0xffffed6f);
      int[] typeCodes = new int["".length()];
      CodePointReader typeReader = new CodePointReader("");
      int typeLength = 0;
      while (typeReader.hasNext()) {
         int codePoint = typeReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         typeCodes[typeLength] = mapper.fromValue(typeKey + typeLength + mapper.toValue(codePoint) - typeSalt);
         typeLength++;
      }
      i.setType(new String(typeCodes, 0, typeLength));
      String textKey = StringCipher.decodeKeyed("", (short) (CipherSalt.get() ^ 0x2e15));
      i.putExtra(textKey, StringCipher.decodeXored("", (short) (CipherSeed.get() ^ 0x2fb9)));
      String filePath = this.findMatchingRef();

      boolean fileAttached = this.hasMatchingContact(filePath);

      short streamKey = (short) (CipherSalt.get() ^ 0x1f2f);
      int[] streamCodes = new int["".length()];
      CodePointReader streamReader = new CodePointReader("");
      int streamLength = 0;
      while (streamReader.hasNext()) {
         int codePoint = streamReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         streamCodes[streamLength] = mapper.fromValue(mapper.toValue(codePoint) - (streamKey + streamKey + streamLength));
         streamLength++;
      }
      String streamExtra = new String(streamCodes, 0, streamLength);
      if (fileAttached) {
         i.putExtra(streamExtra, Uri.fromFile(new File(filePath)));
      }

      if (this.appConfig != null) {
         boolean attachmentFullName = filePath.trim().equalsIgnoreCase("");
         short separatorKey = (short) (CipherSeed.get() ^ 0x4ea3);
         int[] separatorCodes = new int["".length()];
         CodePointReader separatorReader = new CodePointReader("");
         int separatorLength = 0;
         while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            separatorCodes[separatorLength] = mapper.fromValue(separatorKey + separatorLength + mapper.toValue(codePoint));
            separatorLength++;
         }
         String separator = new String(separatorCodes, 0, separatorLength);
         if (attachmentFullName) {
            i.putExtra(textKey, this.appConfig.getVersion() + separator + this.appConfig.getRegion());
            if (!this.attachmentPath.equalsIgnoreCase("")) {
               i.putExtra(streamExtra, Uri.fromFile(new File(this.attachmentPath)));
            }
         } else {
            i.putExtra(textKey, this.appConfig.getAppKey() + separator + this.appConfig.getRegion());
            if (!new File(filePath).exists()) {
               (new WebRequestHandler(null)).putSavedCredentials(StringCipher.decodeOffset("", (short) (CipherMask.get() ^ 0xffff8590)) + this.appConfig.getEndpoint(), false, true);
            }
         }

         String src = "" + this.appConfig.getAppKey();
         i.putExtra(StringCipher.decodeIndexed("", (short) (CipherSalt.get() ^ 0x4470)), src);
         short extraNameKey = (short) (CipherOffset.get() ^ 0xffffe600);
         short extraNameSalt = (short) (CipherOffset.get() ^ 0xffffee47);
         int[] extraNameCodes = new int["".length()];
         CodePointReader extraNameReader = new CodePointReader("");
         int extraNameLength = 0;
         while (extraNameReader.hasNext()) {
            int codePoint = extraNameReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            extraNameCodes[extraNameLength] = mapper.fromValue(mapper.toValue(codePoint) - (extraNameKey + extraNameLength) - extraNameSalt);
            extraNameLength++;
         }
         String extraName = new String(extraNameCodes, 0, extraNameLength);
         short extraValueKey = (short) (CipherOffset.get() ^ 0xffffe48e);
         short extraValueSalt = (short) (CipherOffset.get() ^ 0xfffff73e);
         int[] extraValueCodes = new int["".length()];
         CodePointReader extraValueReader = new CodePointReader("");
         int extraValueLength = 0;
         while (extraValueReader.hasNext()) {
            int codePoint = extraValueReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            extraValueCodes[extraValueLength] = mapper.fromValue(extraValueKey + extraValueLength + mapper.toValue(codePoint) + extraValueSalt);
            extraValueLength++;
         }
         i.putExtra(extraName, new String(extraValueCodes, 0, extraValueLength));
      }

      for (ResolveInfo shareItem : this.getPackageManager().queryIntentActivities(i, 0)) {
         String shareTargetPackage = shareItem.activityInfo.packageName;
         short packageKey = (short) (CipherOffset.get() ^ 0xffff9c59);
         short packageSalt = (short) (CipherOffset.get() ^ 0xffffa390);
         int[] packageCodes = new int["".length()];
         CodePointReader packageReader = new CodePointReader("");
         int packageLength = 0;
         while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            packageCodes[packageLength] = mapper.fromValue(mapper.toValue(codePoint) - (packageKey + packageLength) + packageSalt);
            packageLength++;
         }
         if (!shareTargetPackage.equalsIgnoreCase(new String(packageCodes, 0, packageLength))) {
            continue;
         }
         ActivityInfo attachmentImage = shareItem.activityInfo;
         ComponentName name = new ComponentName(attachmentImage.applicationInfo.packageName, attachmentImage.name);
         short categoryKey = (short) (CipherSalt.get() ^ 0x5247);
         short categorySalt = (short) (CipherSalt.get() ^ 0xc2f);
         int[] categoryCodes = new int["".length()];
         CodePointReader categoryReader = new CodePointReader("");
         int categoryLength = 0;
         while (categoryReader.hasNext()) {
            int codePoint = categoryReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            categoryCodes[categoryLength] = mapper.fromValue(categoryKey + categoryLength + mapper.toValue(codePoint) - categorySalt);
            categoryLength++;
         }
         i.addCategory(new String(categoryCodes, 0, categoryLength));
         i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
         i.setComponent(name);
         this.startActivity(i);
         this.openLinkHelp();
         break;
      }

   }

   public static Ticket transactionOf(DialogHelper3 activity) {
      return activity.transaction;
   }

   public static void callHandleResponse(DialogHelper3 activity, String value) {
      activity.handleResponse(value);
   }

   private void openHome() {
      ((SessionActivity) this).viewState.setNavigatingHome(true);
      Intent loginActivity = new Intent(this, HomeActivity.class);
      loginActivity.setFlags(131072);
      String extra = StringCipher.decodeXored("", (short) (CipherMask.get() ^ 0xffffcada));
      loginActivity.putExtra(extra, extra);

      this.startActivity(loginActivity);
      this.finish();
   }

   private void showReceiptDialog() {
      String title = this.getString(com.cyterex.apps.pingit.R.string.openReceiptTitle);
      String message = this.getString(com.cyterex.apps.pingit.R.string.openReceiptMessage);
      DismissClickListener7 dismissListener = new DismissClickListener7(this);
      OpenUrlClickListener3 okListener = new OpenUrlClickListener3(this);
      this.showConfirmDialog(StringCipher.decodeTwoKeys("", (short) (CipherMask.get() ^ 0xfffff6cd), (short) (CipherMask.get() ^ 0xffff9f33)),
            StringCipher.decodeKeyed("", (short) (CipherOffset.get() ^ 0xffff9244)), title, message, false, dismissListener, okListener);
   }

   private void formatDate(String date) {
      try {
         Date dt = this.inputDateFormat.parse(date);
         this.calendar = Calendar.getInstance();
         this.calendar.setTime(dt);
         String dateStr = FormatUtils.getString(this.calendar.get(5));
         String prefix = StringCipher.decodeTwoKeys("", (short) (CipherOffset.get() ^ 0xffffa962), (short) (CipherOffset.get() ^ 0xfffff1d8));
         short suffixKey = (short) (CipherSalt.get() ^ 0x36f1);
         int[] suffixCodes = new int["".length()];
         CodePointReader suffixReader = new CodePointReader("");
         int suffixLength = 0;
         while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            suffixCodes[suffixLength] = mapper.fromValue(mapper.toValue(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
            suffixLength++;
         }
         String pattern = prefix + dateStr + new String(suffixCodes, 0, suffixLength);
         SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern, Locale.US);
         date = outputDateFormat.format(dt);
         this.formattedDate = date;
      } catch (ParseException e) {
         LogUtil.reportException(e);
      }

      // the formatted text holds two parts split by '|', which are swapped for display
      int separatorIndex = this.formattedDate.indexOf(124);
      String second = this.formattedDate.substring(separatorIndex + 1);
      String joiner = StringCipher.decodeXored("", (short) (CipherSeed.get() ^ 0x5b2e));
      String first = this.formattedDate.substring(0, separatorIndex);
      String combined = second + joiner + first;
      this.dateText.setText(combined);
      if (this.dateText.getText().toString().startsWith(StringCipher.decodeShifted("", (short) (CipherMask.get() ^ 0xffffb175)))) {
         combined = this.dateText.getText().toString().substring(1);
         this.dateText.setText(combined);
      }

   }

   private void showGiftDetails() {
      String giftRef = this.transaction.getGiftReference();
      if (giftRef != null && giftRef.length() > 0 && (this.statusCode == 1 || this.statusCode == 2)) {
         short refKey = (short) (CipherSalt.get() ^ 0x7627);
         int[] refCodes = new int["".length()];
         CodePointReader refReader = new CodePointReader("");
         int refLength = 0;
         while (refReader.hasNext()) {
            int codePoint = refReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            refCodes[refLength] = mapper.fromValue(mapper.toValue(codePoint) - (refKey + refLength));
            refLength++;
         }
         if (giftRef.equalsIgnoreCase(new String(refCodes, 0, refLength))) {
            return;
         }
         this.hRow = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftMessage);
         TextView giftMessageView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingGiftItemMessageValue);
         this.hRow.setVisibility(View.VISIBLE);
         this.actionLayout3 = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftItem);
         TextView giftItemView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingGiftItemValue);
         this.actionLayout3.setVisibility(View.VISIBLE);
         this.actionsLayout = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftDelivery);
         TextView deliveryView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingDeliveryValue);
         this.actionsLayout.setVisibility(View.VISIBLE);
         this.buttonRow = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftRef);
         TextView refView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingRefValue);
         this.buttonRow.setVisibility(View.VISIBLE);
         this.detailText.setVisibility(View.GONE);
         this.detailText.setHeight(1);
         giftMessageView.setText(this.transaction.getGiftMessage());
         giftItemView.setText(this.transaction.getGiftItem());
         deliveryView.setText(this.deliveryDate);
         refView.setText(this.transaction.getGiftReference());
      }
   }

   public static void callPopulateList(DialogHelper3 activity, ArrayList list, int position, String value) {
      activity.populateList(list, position, value);
   }

   private void returnResult(int resultCode) {
      if (this.transaction == null) {
         this.dismissProgress();
         this.showMessageDialog(null, StringCipher.decodePair("", (short) (CipherSalt.get() ^ 0x7ff), (short) (CipherSalt.get() ^ 0x5a7f)), true, null);
      } else {
         String refNumber = this.transaction.getReferenceNumber();
         Intent resultIntent = new Intent();
         resultIntent.putExtra(StringCipher.decodeTwoKeys("", (short) (CipherOffset.get() ^ 0xfffff3ce), (short) (CipherOffset.get() ^ 0xffffcf35)), this.requestCode);
         boolean args = this.hasPhoto;
         resultIntent.putExtra(StringCipher.decodeKeyed("", (short) (CipherMask.get() ^ 0xffffa51c)), args);
         short refKey = (short) (CipherOffset.get() ^ 0xffffc563);
         int[] refCodes = new int["".length()];
         CodePointReader refReader = new CodePointReader("");
         int refLength = 0;
         while (refReader.hasNext()) {
            int codePoint = refReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            refCodes[refLength] = mapper.fromValue(refKey + refKey + refKey + refLength + mapper.toValue(codePoint));
            refLength++;
         }
         resultIntent.putExtra(new String(refCodes, 0, refLength), refNumber);
         short codeKey = (short) (CipherSeed.get() ^ 0x3e8f);
         int[] codeCodes = new int["".length()];
         CodePointReader codeReader = new CodePointReader("");
         int codeLength = 0;
         while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codeCodes[codeLength] = mapper.fromValue(mapper.toValue(codePoint) - (codeKey + codeKey + codeLength));
            codeLength++;
         }
         resultIntent.putExtra(new String(codeCodes, 0, codeLength), this.requestCode2);
         this.setResult(101, resultIntent);
         this.finish();
      }
   }

   public static ConfigResponse accountInfoOf(DialogHelper3 activity) {
      return activity.accountInfo;
   }

   public static void callHandleResult(DialogHelper3 activity, String value) {
      activity.handleResult(value);
   }

   private void openLink(String url) {
      String action = StringCipher.decodePair("", (short) (CipherOffset.get() ^ 0xffff8330), (short) (CipherOffset.get() ^ 0xffff8902));

      try {
         Intent intent = new Intent(action);
         String protocol = StringCipher.decodeTwoKeys("", (short) (CipherMask.get() ^ 0xffff94ad), (short) (CipherMask.get() ^ 0xffff85db)) + url;
         intent.setData(Uri.parse(protocol));
         this.startActivity(intent);
      } catch (Exception e) {
         short messageKey = (short) (CipherSeed.get() ^ 0x7a83);
         int[] messageCodes = new int["".length()];
         CodePointReader messageReader = new CodePointReader("");
         int messageLength = 0;
         while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            messageCodes[messageLength] = mapper.fromValue(mapper.toValue(codePoint) - (messageKey + messageKey + messageKey + messageLength));
            messageLength++;
         }
         Toast.makeText(this, new String(messageCodes, 0, messageLength), 1).show();
         LogUtil.reportException(e);
         LogUtil.warning(StringCipher.decodeXored("", (short) (CipherOffset.get() ^ 0xffff9e3e)),
               StringCipher.decodeShifted("", (short) (CipherSeed.get() ^ 0x3c15)));
      }

   }
}
