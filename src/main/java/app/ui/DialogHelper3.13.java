package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cyterex.apps.pingit.R;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
   private Dialog dialog;

   private RelativeLayout iconMatrixLayout;

   private LinearLayout contentLayout;

   private TextView payeeText;

   private List<IntTriple> items;

   private ImageView intlRateInfoIcon;

   private LinearLayout agreedHolder;

   private CustomerProfile groupResponse;

   private TextView tvHeading;

   private OptionsAdapter adapter2;

   private LinearLayout bottomRow;

   private ImageView categoryAvatar;

   private DecimalFormat amountFormat2;

   private LinearLayout summaryLayout;

   private TextView exchangeRateText;

   private Ticket transaction;

   private TextView fstAddressValueView;

   private ImageButton actionButton;

   private ProfileSettings2 cachedState;

   private LinearLayout emptyLayout2;

   private ImageView statusImage;

   private TextView tvRefValue;

   private ConfigResponse accountInfo;

   private RelativeLayout actionLayout5;

   private TextView dText;

   private TextView firstReceiptValueView;

   private TextView detailText;

   private TextView amountText;

   private TextView codeText;

   private String actionType;

   private int statusCode;

   private boolean dataLoaded;

   private AppConfig appConfig;

   private String attachmentPath;

   private String orderReference;

   private ContactListAdapter contactAdapter;

   @Override
   public void onStatus(String aId, ResultWrapper aResponse) {
      final String contactCacheKey = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2F8B),
            (short) (SeedGenerator2.nextInt() ^ 0x5C08));
      if (StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x4C8C),
            (short) (SeedGenerator2.nextInt() ^ 0x6CF1)).equalsIgnoreCase(aId)) {
         super.onStatus(aId, aResponse);
         groupResponse = (CustomerProfile) aResponse.getPayload();
         String strAccessToken = "";
         if (groupResponse.getAccessToken() != null && groupResponse.getAccessToken().trim().length() > 0) {
            strAccessToken = (groupResponse.getAccessToken().trim().length() > 200) ? groupResponse
                  .getAccessToken().trim().substring(0, 200) : groupResponse.getAccessToken().trim();
         }
         final String separator = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFFF068),
               (short) (RandomSource.nextInt() ^ 0xFFFFB5B8));
         String addressLine = groupResponse.getAddress().trim() + separator + strAccessToken + separator
               + groupResponse.getPin().trim() + separator + groupResponse.getDateOfBirth().trim() + separator
               + groupResponse.getEmail().trim();

         emptyLayout2.setVisibility(View.VISIBLE);
         fstAddressValueView.setText(addressLine);
      } else {
         // Obfuscated literals are decoded one code point at a time
         short dispatchSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF94D4);
         int[] dispatchChars = new int["".length()];
         CodePointCursor dispatchCursor = new CodePointCursor("");
         int dispatchLength = 0;
         while (dispatchCursor.hasNext()) {
            int codePoint = dispatchCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            dispatchChars[dispatchLength] = codec.fromIndex(codec.toIndex(codePoint)
                  - (dispatchSeed + dispatchSeed + dispatchSeed + dispatchLength));
            dispatchLength++;
         }
         boolean isDispatchRequest = new String(dispatchChars, 0, dispatchLength).equalsIgnoreCase(aId);
         short actionSeed = (short) (RandomSource.nextInt() ^ 0xFFFFD323);
         int[] actionChars = new int["".length()];
         CodePointCursor actionCursor = new CodePointCursor("");
         int actionLength = 0;
         while (actionCursor.hasNext()) {
            int codePoint = actionCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionChars[actionLength] = codec.fromIndex(actionSeed + actionSeed + actionSeed + actionLength
                  + codec.toIndex(codePoint));
            actionLength++;
         }
         String dispatchAction = new String(actionChars, 0, actionLength);
         if (isDispatchRequest) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short argumentSeed = (short) (RandomSource.nextInt() ^ 0xFFFFB6D8);
            int[] argumentChars = new int["".length()];
            CodePointCursor argumentCursor = new CodePointCursor("");
            int argumentLength = 0;
            while (argumentCursor.hasNext()) {
               int codePoint = argumentCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               argumentChars[argumentLength] = codec.fromIndex(codec.toIndex(codePoint)
                     - (argumentSeed + argumentSeed + argumentLength));
               argumentLength++;
            }
            dispatcher.dispatch(dispatchAction, this, new String[]{new String(argumentChars, 0, argumentLength)});
         } else if (dispatchAction.equalsIgnoreCase(aId)) {
            super.onStatus(aId, aResponse);
            List<Ticket> transactionsDueList = (ArrayList<Ticket>) aResponse.getPayload();

            if (transactionsDueList != null) {
               for (Ticket lObject : transactionsDueList) {
                  if (groupResponse.getTokenValue().equals(lObject.getId()) == true) {
                     animateRefresh(lObject.getName(), lObject.getStatus(), lObject.getReference());
                     break;
                  }
               }
            }
            params.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xB67)), transactionsDueList);
            dataLoaded = true;
         } else if (StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE01D))
               .equalsIgnoreCase(aId)) {
            super.onStatus(aId, aResponse);
            appConfig = (AppConfig) aResponse.getPayload();
            short firstPackageSeed = (short) (SeedGenerator2.nextInt() ^ 0x5B77);
            int[] firstPackageChars = new int["".length()];
            CodePointCursor firstPackageCursor = new CodePointCursor("");
            int firstPackageLength = 0;
            while (firstPackageCursor.hasNext()) {
               int codePoint = firstPackageCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               firstPackageChars[firstPackageLength] = codec.fromIndex(firstPackageSeed + firstPackageSeed
                     + firstPackageLength + codec.toIndex(codePoint));
               firstPackageLength++;
            }
            if (!AppUtils2.hasPackage(this, new String(firstPackageChars, 0, firstPackageLength))) {
               short secondPackageSeed = (short) (SeedGenerator2.nextInt() ^ 0xD27);
               short secondPackageOffset = (short) (SeedGenerator2.nextInt() ^ 0xE2C);
               int[] secondPackageChars = new int["".length()];
               CodePointCursor secondPackageCursor = new CodePointCursor("");
               int secondPackageLength = 0;
               while (secondPackageCursor.hasNext()) {
                  int codePoint = secondPackageCursor.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  secondPackageChars[secondPackageLength] = codec.fromIndex(codec.toIndex(codePoint)
                        - (secondPackageSeed + secondPackageLength) - secondPackageOffset);
                  secondPackageLength++;
               }
               if (!AppUtils2.hasPackage(this, new String(secondPackageChars, 0, secondPackageLength))) {

                  dismissProgress();
                  showErrorDialog(getString(R.string.no_social_media_app_title), getString(R.string.no_social_media_app_available), true, null);
                  return;
               }
            }

            attachmentPath = findMatchingPayee();
            if (!attachmentPath.equalsIgnoreCase("")) {
               dismissProgress();
               showPinDialog();
            } else {
               saveImage();
            }

         } else {
            short configSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC44E);
            short configOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFFE99);
            int[] configChars = new int["".length()];
            CodePointCursor configCursor = new CodePointCursor("");
            int configLength = 0;
            while (configCursor.hasNext()) {
               int codePoint = configCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               configChars[configLength] = codec.fromIndex(configSeed + configLength + codec.toIndex(codePoint)
                     + configOffset);
               configLength++;
            }
            if (new String(configChars, 0, configLength).equalsIgnoreCase(aId)) {
               dismissProgress();
               accountInfo = (ConfigResponse) aResponse.getPayload();

               boolean isIncomingOrder = actionType.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource2
                     .nextRandomInt() ^ 0x2E32), (short) (RandomSource2.nextRandomInt() ^ 0x123E)));
               String simpleRefundString = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6673),
                     (short) (RandomSource2.nextRandomInt() ^ 0x5AF4));
               if (isIncomingOrder || actionType.equalsIgnoreCase(simpleRefundString)) {
                  if (orderReference != null && !orderReference.isEmpty()) {
                     dText.setText(R.string.fst_title_order_reference);
                  } else {
                     dText.setText("");
                  }
                  if (accountInfo.getSessionId() != null && !accountInfo.getSessionId().isEmpty()) {
                     bottomRow.setVisibility(View.VISIBLE);
                     tvRefValue.setText(accountInfo.getSessionId());
                     detailText.setText("");
                  } else {
                     detailText.setText("");
                  }

                  dText.setVisibility(View.VISIBLE);
                  TextView tvPhoneValue = firstReceiptValueView;
                  tvPhoneValue.setVisibility(View.VISIBLE);
                  tvPhoneValue.setText(accountInfo.getPhoneNumber());
                  tvPhoneValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                  tvPhoneValue.setClickable(false);
                  if (actionType.equalsIgnoreCase(simpleRefundString)) {
                     bottomRow.setVisibility(View.VISIBLE);
                     tvHeading.setText(R.string.fst_heading_zapp_refund_reference);
                  }
                  detailText.setVisibility(View.VISIBLE);
                  if (accountInfo.getProfile() != null && statusCode == 15) {
                     LinearLayout layout;
                     if (accountInfo.getProfile().getMaxAmount() > 0) {
                        float scale = getResources().getDisplayMetrics().density;
                        layout = (LinearLayout) findViewById(R.id.rlFstHeadingAmountHolder);
                        layout.setPadding(0, 0, 0, (int) ((10 * scale) + 0.5f));
                        RelativeLayout linearAgreedMaxMsgHolder = (RelativeLayout) findViewById(R.id.linearAgreedMaxMsgHolder);
                        linearAgreedMaxMsgHolder.setPadding(((int) ((20 * scale) + 0.5f)),
                              0, 0, ((int) ((20 * scale) + 0.5f)));
                        linearAgreedMaxMsgHolder.setVisibility(View.VISIBLE);
                        agreedHolder.setVisibility(View.VISIBLE);
                        payeeText.setText(getString(R.string.zapp_payment_agreed_max_transaction_msg, FormatUtils.formatCurrency(
                              String.valueOf(accountInfo.getProfile().getMaxAmount()))));
                        codeText.setTypeface(null, Typeface.NORMAL);
                        codeText.setText(getString(R.string.zapp_payment_agreed_max_amount_msg) +
                              (StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCD89))) +
                              FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getMaxAmount())));
                        amountText.setText(FormatUtils.formatCurrency(
                              String.valueOf(accountInfo
                                    .getProfile().getCurrentAmount()))
                              .substring(1));
                     } else {
                        agreedHolder.setVisibility(View.VISIBLE);
                        payeeText.setText(R.string.zapp_payment_auth_message);
                        amountText.setText(FormatUtils.formatCurrency(
                              String.valueOf(accountInfo
                                    .getProfile().getCurrentAmount()))
                              .substring(1));
                     }

                  }

               } else {
                  loadOptions();
                  adapter2.updateItems(items);
                  adapter2.notifyDataSetChanged();
               }
            } else if (StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2632)).equalsIgnoreCase(aId)) {
               super.onStatus(aId, aResponse);
               viewState.setLoading(true);
               setResult(692, getIntent());
               finish();
            } else {
               short deleteSeed = (short) (SeedGenerator2.nextInt() ^ 0x3F19);
               int[] deleteChars = new int["".length()];
               CodePointCursor deleteCursor = new CodePointCursor("");
               int deleteLength = 0;
               while (deleteCursor.hasNext()) {
                  int codePoint = deleteCursor.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  deleteChars[deleteLength] = codec.fromIndex(codec.toIndex(codePoint)
                        - (deleteSeed + deleteSeed + deleteLength));
                  deleteLength++;
               }
               if (new String(deleteChars, 0, deleteLength).equalsIgnoreCase(aId)) {
                  short messageSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5FC3);
                  int[] messageChars = new int["".length()];
                  CodePointCursor messageCursor = new CodePointCursor("");
                  int messageLength = 0;
                  while (messageCursor.hasNext()) {
                     int codePoint = messageCursor.next();
                     CharCodec codec = CharCodec.forCodePoint(codePoint);
                     messageChars[messageLength] = codec.fromIndex(messageSeed + messageLength + codec.toIndex(codePoint));
                     messageLength++;
                  }
                  EventLog.appendMessage(screenName, new String(messageChars, 0, messageLength));
                  super.onStatus(aId, aResponse);
                  transaction.setActive(false);
                  String strNoGroup = AppUtils2.digestHex(transaction.getId());
                  // Clear entry from the cache
                  ThumbnailHelper.deleteCachedFile(strNoGroup);
                  Intent intent = getIntent();
                  intent.putExtra((StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFA2E))), true);
                  setResult(666, intent);
                  finish();
               } else {
                  short finishSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC730);
                  int[] finishChars = new int["".length()];
                  CodePointCursor finishCursor = new CodePointCursor("");
                  int finishLength = 0;
                  while (finishCursor.hasNext()) {
                     int codePoint = finishCursor.next();
                     CharCodec codec = CharCodec.forCodePoint(codePoint);
                     finishChars[finishLength] = codec.fromIndex(finishSeed + finishSeed + finishLength
                           + codec.toIndex(codePoint));
                     finishLength++;
                  }
                  if (!new String(finishChars, 0, finishLength).equalsIgnoreCase(aId)) {
                     short closeSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFD2DF);
                     short closeOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFDBD6);
                     int[] closeChars = new int["".length()];
                     CodePointCursor closeCursor = new CodePointCursor("");
                     int closeLength = 0;
                     while (closeCursor.hasNext()) {
                        int codePoint = closeCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        closeChars[closeLength] = codec.fromIndex(codec.toIndex(codePoint)
                              - (closeSeed + closeLength) - closeOffset);
                        closeLength++;
                     }
                     if (!new String(closeChars, 0, closeLength).equalsIgnoreCase(aId)) {
                        short settledSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFF8BB);
                        short settledOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFE5F7);
                        int[] settledChars = new int["".length()];
                        CodePointCursor settledCursor = new CodePointCursor("");
                        int settledLength = 0;
                        while (settledCursor.hasNext()) {
                           int codePoint = settledCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           settledChars[settledLength] = codec.fromIndex(settledSeed + settledLength
                                 + codec.toIndex(codePoint) + settledOffset);
                           settledLength++;
                        }
                        boolean isSettledResponse = aId.equalsIgnoreCase(new String(settledChars, 0, settledLength));
                        short groupKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x5C78);
                        short groupKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6D6F);
                        int[] groupKeyChars = new int["".length()];
                        CodePointCursor groupKeyCursor = new CodePointCursor("");
                        int groupKeyLength = 0;
                        while (groupKeyCursor.hasNext()) {
                           int codePoint = groupKeyCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           groupKeyChars[groupKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                 - (groupKeySeed + groupKeyLength) + groupKeyOffset);
                           groupKeyLength++;
                        }
                        String getGroupId = new String(groupKeyChars, 0, groupKeyLength);
                        if (isSettledResponse) {
                           ContactData primaryDateResponse = (ContactData) aResponse.getPayload();
                           Ticket lObject = (Ticket) params.get(getGroupId);
                           // Store the complete response
                           lObject.setOwner(primaryDateResponse);
                           int mSize = primaryDateResponse.getItems().size();
                           ArrayList responseList = new ArrayList<>();
                           int mCount = 0;
                           while (mCount < mSize) {
                              responseList.add(primaryDateResponse.getItems().get(mCount));
                              mCount++;
                           }

                           contactAdapter.setItems(responseList);

                           if (primaryDateResponse != null && primaryDateResponse.getPrimary().getAmount() != null)
                           {
                               if (!AppUtils2.isBlank(primaryDateResponse.getPrimary().getAmountText()))
                               {
                                   amountText.setText("" + amountFormat2.format(new BigDecimal(primaryDateResponse.getPrimary().getAmountText())));
                               } else
                               {
                                  amountText.setText("" + amountFormat2.format(new BigDecimal(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x1B70),
                                          (short) (SeedGenerator2.nextInt() ^ 0x3205)))));
                               }
                           }

                           if (primaryDateResponse.getPrimary().getStatusCode() == 4) {
                              setTitle(getResources().getString(R.string.fst_group_status_settled));
                              iconMatrixLayout.setVisibility(View.GONE);
                              viewState.setLoading(true);
                              actionLayout5.setVisibility(View.GONE);
                              if (!AppUtils2.isBlank(primaryDateResponse.getPrimary().getNote())) {
                                 formatDate(primaryDateResponse.getPrimary().getNote());
                              }
                           }
                           dismissProgress();
                           return;
                        }
                        if (aId.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x78E3)))) {
                           setTitle(getResources().getString(R.string.fst_group_status_closed));
                           iconMatrixLayout.setVisibility(View.GONE);
                           viewState.setLoading(true);
                           statusImage.setImageResource(R.drawable.icn_payment_error);
                           ContactData primaryDateResponse = (ContactData) aResponse.getPayload();
                           Ticket lObject = (Ticket) params.get(getGroupId);
                           // Store the complete response
                           lObject.setOwner(primaryDateResponse);
                           int mSize = primaryDateResponse.getItems().size();
                           ArrayList responseList = new ArrayList<>();
                           int mCount = 0;
                           while (mCount < mSize) {
                              responseList.add(primaryDateResponse.getItems().get(mCount));
                              mCount++;
                           }
                           contactAdapter.setItems(responseList);

                           dismissProgress();
                           actionLayout5.setVisibility(View.GONE);
                           formatDate(primaryDateResponse.getPrimary().getMessage());
                           return;
                        }
                        short contactsSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC0E6);
                        int[] contactsChars = new int["".length()];
                        CodePointCursor contactsCursor = new CodePointCursor("");
                        int contactsLength = 0;
                        while (contactsCursor.hasNext()) {
                           int codePoint = contactsCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           contactsChars[contactsLength] = codec.fromIndex(contactsSeed + contactsSeed + contactsSeed
                                 + contactsLength + codec.toIndex(codePoint));
                           contactsLength++;
                        }
                        if (new String(contactsChars, 0, contactsLength).equalsIgnoreCase(aId)) {
                           super.onStatus(aId, aResponse);
                           try {
                              ResultData2 lResultDataResponse = (ResultData2) aResponse.getPayload();
                              short resultKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x553);
                              int[] resultKeyChars = new int["".length()];
                              CodePointCursor resultKeyCursor = new CodePointCursor("");
                              int resultKeyLength = 0;
                              while (resultKeyCursor.hasNext()) {
                                 int codePoint = resultKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 resultKeyChars[resultKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                       - (resultKeySeed + resultKeySeed + resultKeyLength));
                                 resultKeyLength++;
                              }
                              // Store for later
                              params.put(new String(resultKeyChars, 0, resultKeyLength), lResultDataResponse);

                              ArrayList<ResponseModel> tempList = new ArrayList<>();
                              String preferredContact = transaction.getCurrentUser();
                              ResponseModel preferredContactModel;

                              if (lResultDataResponse != null && lResultDataResponse.getItems().size() > 0) {
                                 lResultDataResponse = AppUtils2.sortAndPrioritize(lResultDataResponse);

                                 preferredContactModel = null;

                                 for (ResponseModel model : lResultDataResponse.getItems()) {
                                    String name = model.getName();
                                    if (name.equalsIgnoreCase(preferredContact)) {
                                       preferredContactModel = model;
                                    }
                                 }

                                 tempList.addAll(lResultDataResponse.getItems());
                              } else {
                                 preferredContactModel = null;
                              }

                              cachedState = (ProfileSettings2) params.get(contactCacheKey);
                              if (cachedState == null) {
                                 cachedState = new ProfileSettings2();
                              }
                              cachedState.setFormat(lResultDataResponse.getToken());
                              cachedState.setLink(lResultDataResponse.getLink());
                              params.put(contactCacheKey, cachedState);

                              params.put(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xFFFFDDC0)),
                                    tempList);

                              short preferredKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x3DAA);
                              int[] preferredKeyChars = new int["".length()];
                              CodePointCursor preferredKeyCursor = new CodePointCursor("");
                              int preferredKeyLength = 0;
                              while (preferredKeyCursor.hasNext()) {
                                 int codePoint = preferredKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 preferredKeyChars[preferredKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                       - (preferredKeySeed + preferredKeyLength));
                                 preferredKeyLength++;
                              }
                              params.put(new String(preferredKeyChars, 0, preferredKeyLength), preferredContactModel);

                              if (preferredContactModel.getBeneficiaries() != null
                                    && preferredContactModel.getBeneficiaries().size() > 0) {
                                 AppUtils2.storeContactDetails(transaction, this, null);

                                 Intent lTxnIntent = new Intent(this, SelectAmountActivity2.class);
                                 short amountKeySeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFCCCE);
                                 int[] amountKeyChars = new int["".length()];
                                 CodePointCursor amountKeyCursor = new CodePointCursor("");
                                 int amountKeyLength = 0;
                                 while (amountKeyCursor.hasNext()) {
                                    int codePoint = amountKeyCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    amountKeyChars[amountKeyLength] = codec.fromIndex(amountKeySeed + amountKeySeed
                                          + amountKeyLength + codec.toIndex(codePoint));
                                    amountKeyLength++;
                                 }
                                 lTxnIntent.putExtra(new String(amountKeyChars, 0, amountKeyLength),
                                       (StringDecryptor.decryptBrace("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD033), (short) (SeedGenerator.seedInt() ^ 0xFFFFD48F))));

                                 startActivity(lTxnIntent);
                                 return;
                              }
                              Ticket exampleTxn = transaction.clone();
                              exampleTxn.setAlias("");
                              exampleTxn.setDescription("");

                              Intent intent = new Intent(this, PayActivity.class);
                              short flagKeySeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC586);
                              short flagKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFF32C);
                              int[] flagKeyChars = new int["".length()];
                              CodePointCursor flagKeyCursor = new CodePointCursor("");
                              int flagKeyLength = 0;
                              while (flagKeyCursor.hasNext()) {
                                 int codePoint = flagKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 flagKeyChars[flagKeyLength] = codec.fromIndex(flagKeySeed + flagKeyLength
                                       + codec.toIndex(codePoint) + flagKeyOffset);
                                 flagKeyLength++;
                              }
                              intent.putExtra(new String(flagKeyChars, 0, flagKeyLength), true);
                              short ticketKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x5C83);
                              short ticketKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x719D);
                              int[] ticketKeyChars = new int["".length()];
                              CodePointCursor ticketKeyCursor = new CodePointCursor("");
                              int ticketKeyLength = 0;
                              while (ticketKeyCursor.hasNext()) {
                                 int codePoint = ticketKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 ticketKeyChars[ticketKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                       - (ticketKeySeed + ticketKeyLength) + ticketKeyOffset);
                                 ticketKeyLength++;
                              }
                              intent.putExtra(new String(ticketKeyChars, 0, ticketKeyLength), exampleTxn);
                              startActivity(intent);
                           } catch (Exception e) {
                              EventLog.logException(e);
                           }
                        }
                        return;
                     }
                  }
                  super.onStatus(aId, aResponse);
                  viewState.setLoading(true);
                  finish();
               }
            }
         }
      }
   }

}
