/*
 * Presents a Ticket's outstanding payment requests and routes the user to the matching payment
 * screen. Data is fetched through ConfigConverter.storeParams, and the shown callback objects
 * receive the result. Those callbacks reach back in through the public static accessors. They call
 * openRequestDialog to fill a bottom-anchored dialog, or processRequest to choose between
 * confirmation dialogs, a collect-payment dialog, a hybrid screen or PayActivity. Picking a row in
 * the dialog stores the chosen item and request as service attributes and then opens the amount
 * screen. The methods that use service and requestHelper depend on ensureInitialized having set
 * them earlier.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

/**
 * Acts as the adapter's IndexListener2, so row taps arrive at onItemClick with indexes into items.
 */
public class OutstandingRequestPresenter implements IndexListener2 {

    /**
     * Backs the dialog's list: the received requests followed by one extra "pay for something
     * else" row. It is rebuilt each time the dialog opens.
     */
    private final Vector<ProfileParser> items = new Vector<>();
    private BaseActivity context;
    private Ticket requestParams;
    /**
     * Stays null when built with the Ticket-only constructor and is passed through as an intent
     * extra by startPaymentFlow.
     */
    private Boolean showConfirmation;
    private Boolean autoSubmit;
    private String message;
    /**
     * Set by showOutstandingDialog. onItemClick dismisses it, so a tap is only expected after the
     * dialog has been shown.
     */
    private Dialog dialog;
    /**
     * Set together with selectedRequest when the dialog opens, and read back by onItemClick to
     * store the user's choice.
     */
    private ProfileSettings2 selectedItem;
    private ConfigConverter service;
    private ContactLoader requestHelper;
    private SessionConfig2 selectedRequest;

    public OutstandingRequestPresenter(BaseActivity context,
                                       Ticket requestParams) {
        this.context = context;
        this.requestParams = requestParams;
        // Eager set-up, so a presenter built this way can call the service straight away.
        ensureInitialized();
    }

    public OutstandingRequestPresenter(BaseActivity context,
                                       boolean showConfirmation, boolean autoSubmit, Ticket requestParams, String message) {
        this.context = context;
        this.showConfirmation = showConfirmation;
        this.autoSubmit = autoSubmit;
        this.requestParams = requestParams;
        // Unlike the other constructor, this one leaves service and requestHelper null until a
        // method that calls ensureInitialized runs.
        this.message = message;
    }

    /**
     * Processes a selected outstanding request.
     */
    private void processRequest(ProfileSettings2 item, SessionConfig2 selectedRequest) {

        // Reads a stored attribute and casts it to ServerResponse. A value of another type throws
        // ClassCastException, and a missing one fails on getToken with a NullPointerException.
        String token = ((ServerResponse) service
                .getAttribute(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x4d84), (short) (SeedGenerator2.nextInt() ^ 0x3237))))
                .getToken();

        // Branch order matters. Non-shared items are handled first. For shared items, expanded is
        // tested before compact, so an item that is both gets the confirmation with collectApp
        // true. A shared item that is neither goes straight to the amount screen.
        if (!item.isShared()) {
            handleOutstandingItem(item);
        }else if (item.isExpanded()) {
            showPaymentConfirmation(item, token, true);
        }else if (item.isCompact()) {
            showPaymentConfirmation(item, token, false);
        } else {
            startPaymentFlow();
        }
    }

    /**
     * Shows a progress message and loads the requests.
     */
    private void loadRequests() {
        // The progress dialog is shown before the request is sent. The PaymentScreenListener
        // callback receives the outcome.
        showProgress();
        // Needed because the second constructor does not set service.
        ensureInitialized();
        service.storeParams(requestParams.getIdentifier(), requestParams.getReference(), requestParams.getNote(),
                new PaymentScreenListener(this));
    }

    // Static accessors for private members.
    public static void openRequestDialog(OutstandingRequestPresenter presenter, Vector requests,
                                                   ProfileSettings2 item, SessionConfig2 request) {
        // Lets callbacks in other classes open the private dialog with the requests they received.
        presenter.showOutstandingDialog(requests, item, request);
    }

    public static void startPaymentFlowFor(OutstandingRequestPresenter presenter) {
        presenter.startPaymentFlow();
    }

    /**
     * Shows the outstanding requests in a dialog at the bottom of the screen,
     * with an extra "pay for something else" entry at the end of the list.
     */
    private void showOutstandingDialog(Vector<ProfileParser> requests,
                                       ProfileSettings2 selectedItem, SessionConfig2 request) {
        this.selectedRequest = request;
        this.selectedItem = selectedItem;
        // Replaces, rather than adds to, any rows left from an earlier showing.
        items.clear();
        items.addAll(requests);
        ProfileParser payForElse = new ProfileParser(new ConfigSource());
        payForElse.setName(context.getResources().getString(R.string.pay_for_something_else));
        payForElse.setAmount(0.0);
        payForElse.setEmail("");
        // Inserting at requests.size() places the extra row last. With 3 requests it lands at
        // index 3, and a tap on index 3 in onItemClick selects it.
        items.add(requests.size(), payForElse);

        dialog = new Dialog(context, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title
        // The back key is handled by the key listener below, so it can play the slide-down
        // animation before the dialog closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.outstanding_request_layout);

        Window window = dialog.getWindow();
        // Widens the window to full width and anchors it to the bottom edge, which gives a sheet
        // that slides up from below.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        final LinearLayout dialogLayout = dialog
                .findViewById(R.id.outstanding_request_parent_layout);
        RecyclerView recyclerView = dialog
                .findViewById(R.id.outstandingRequestsRecyclerView);
        // Passing this as the listener routes row taps to onItemClick.
        OutstandingRequestsAdapter adapter = new OutstandingRequestsAdapter(items, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        dialog.show();

        // The animation runs on the content layout after show(), so the layout exists when it
        // starts.
        Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        dialogLayout.startAnimation(startAnimation);

        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Only a completed, uncanceled back-key release closes the dialog, which stops the
            // key-down half from triggering a second close. Returning true consumes the event;
            // other keys fall through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP
                    && !event.isCanceled()) {
                dismissWithAnimation(dialog, dialogLayout, context);
                return true;
            }
            return false;
        });

        // A touch on the area above the list closes the sheet. Returning false leaves the touch
        // unconsumed, and performClick is called so the view still reports a click.
        dialog.findViewById(R.id.topView).setOnTouchListener((view, motionEvent) -> {
            dismissWithAnimation(dialog, dialogLayout, context);
            view.performClick();
            return false;
        });
        // A cancel closes through the same animated path as the back key and the outside touch.
        dialog.setOnCancelListener(dialogInterface -> dismissWithAnimation(dialog, dialogLayout, context));
    }

    /**
     * Builds the amount-selection intent with four extras: the confirmation flag, the auto-submit
     * flag, the Ticket and the message. The flags may be null if the Ticket-only constructor was
     * used.
     */
    private void startPaymentFlow() {
        Intent intent = new Intent(context, SelectAmountActivity2.class);
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa118), (short) (SeedGenerator.seedInt() ^ 0xffffb455)),
                showConfirmation);

        // the remaining extra keys are decoded from obfuscated strings
        short autoSubmitSeed = (short) (RandomSource.nextInt() ^ 0xffffd96b);
        short autoSubmitOffset = (short) (RandomSource.nextInt() ^ 0xffffec6a);
        // Decoding pattern, repeated below for every key: each code point is classified by
        // CodeUnitType.of and mapped with cipherKey. It is then shifted by the seed, its own
        // position and the offset, and passed to decodeChar. The length counter records how many
        // slots were filled, and only those go into the new String.
        int[] autoSubmitKey = new int["".length()];
        CodePointReader autoSubmitReader = new CodePointReader("");
        int autoSubmitLength = 0;
        while (autoSubmitReader.hasNext()) {
            int codePoint = autoSubmitReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            autoSubmitKey[autoSubmitLength] = type.decodeChar(type.cipherKey(codePoint) - (autoSubmitSeed + autoSubmitLength) + autoSubmitOffset);
            autoSubmitLength++;
        }
        intent.putExtra(new String(autoSubmitKey, 0, autoSubmitLength),
                autoSubmit);

        short paramsSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9b5b);
        short paramsOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb36d);
        int[] paramsKey = new int["".length()];
        CodePointReader paramsReader = new CodePointReader("");
        int paramsLength = 0;
        while (paramsReader.hasNext()) {
            int codePoint = paramsReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            // Same pattern with a different mix: the seed and position are added and the offset is
            // subtracted.
            paramsKey[paramsLength] = type.decodeChar(paramsSeed + paramsLength + type.cipherKey(codePoint) - paramsOffset);
            paramsLength++;
        }
        intent.putExtra(new String(paramsKey, 0, paramsLength),
                requestParams);

        short messageSeed = (short) (SeedGenerator2.nextInt() ^ 0x36ef);
        int[] messageKey = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            // This variant has no offset and subtracts three times the seed plus the position.
            messageKey[messageLength] = type.decodeChar(type.cipherKey(codePoint) - (messageSeed + messageSeed + messageSeed + messageLength));
            messageLength++;
        }
        intent.putExtra(new String(messageKey, 0, messageLength),
                message);

        // Request code 1000 lets the activity tell this result apart from PayActivity's, which
        // uses 1001.
        context.startActivityForResult(intent, 1000);

    }

    public static void shareDetailsFor(OutstandingRequestPresenter presenter, Item item) {
        presenter.shareDetails(item);
    }

    /**
     * Process particular item
     *
     */
    private void handleOutstandingItem(ProfileSettings2 selectedItem) {
        // Fetched before branching but read only in the two startPayment branches, where it
        // supplies the PIN flag.
        ServerResponse paParams = service.getAccount();
        // The branches run from most to least specific. The first needs an active, available
        // server, a bordered item and an owner. The second drops the owner requirement. The third
        // needs only an active server and a matching default value. Anything else goes to
        // PayActivity.
        if (service.getServerInfo().isActive()
                && service.getServerInfo().isAvailable()
                && selectedItem.isBordered() && selectedItem.getOwner() != null) {
            context.onLoading();
            // The avatar is looked up through requestHelper from the item's hint and sent as a
            // Base64 string inside the params.
            String imageString = SecureFileUtils
                    .bitmapToBase64(AvatarFactory.loadBitmap(requestHelper,
                            selectedItem.getHint(), context));

            Item item = selectedItem.getOwner();

            // Collects fixed values and the owner's fields into one ConfigSource. The whole object
            // is then passed to HybridPaymentActivity as a single string extra.
            ConfigSource params = new ConfigSource();
            // map keys are decoded from obfuscated strings
            short constantSeed = (short) (RandomSource.nextInt() ^ 0xffffd532);
            short constantOffset = (short) (RandomSource.nextInt() ^ 0xfffff10a);
            int[] constantKey = new int["".length()];
            CodePointReader constantReader = new CodePointReader("");
            int constantLength = 0;
            while (constantReader.hasNext()) {
                int codePoint = constantReader.next();
                CodeUnitType type = CodeUnitType.of(codePoint);
                constantKey[constantLength] = type.decodeChar(constantSeed + constantLength + type.cipherKey(codePoint) + constantOffset);
                constantLength++;
            }
            params.put(new String(constantKey, 0, constantLength),
                    StringDecryptor.mask("", (short) (SeedGenerator2.nextInt() ^ 0x5849), (short) (SeedGenerator2.nextInt() ^ 0x4f33)));
            params.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff86cf), (short) (RandomSource.nextInt() ^ 0xffffe3b7)),
                    imageString);

            String sortKey = item.getSortKey();
            short sortKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffd88f);
            int[] sortKeyKey = new int["".length()];
            CodePointReader sortKeyReader = new CodePointReader("");
            int sortKeyLength = 0;
            while (sortKeyReader.hasNext()) {
                int codePoint = sortKeyReader.next();
                CodeUnitType type = CodeUnitType.of(codePoint);
                sortKeyKey[sortKeyLength] = type.decodeChar(type.cipherKey(codePoint) - (sortKeySeed + sortKeySeed + sortKeySeed + sortKeyLength));
                sortKeyLength++;
            }
            params.put(new String(sortKeyKey, 0, sortKeyLength),
                    sortKey);

            String title = item.getTitle();
            short titleSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb528);
            int[] titleKey = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleLength = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.next();
                CodeUnitType type = CodeUnitType.of(codePoint);
                titleKey[titleLength] = type.decodeChar(titleSeed + titleSeed + titleSeed + titleLength + type.cipherKey(codePoint));
                titleLength++;
            }
            params.put(new String(titleKey, 0, titleLength),
                    title);

            params.put(StringDecryptor.decryptKeyed("", (short) (SeedGenerator2.nextInt() ^ 0x381d)),
                    item.getSubtitle());
            params.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x747b)),
                    item.getSource());
            params.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa013)),
                    item.getUrl());

            Intent medical = new Intent(context, HybridPaymentActivity.class);
            // Serialized once here, so the receiving screen has to parse this string form back
            // into fields.
            String paramsString = params.toString();
            short extraSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5a2e);
            int[] extraKey = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CodeUnitType type = CodeUnitType.of(codePoint);
                extraKey[extraLength] = type.decodeChar(extraSeed + extraSeed + extraLength + type.cipherKey(codePoint));
                extraLength++;
            }
            medical.putExtra(new String(extraKey, 0, extraLength),
                    paramsString);
            context.startActivity(medical);
        } else if (service.getServerInfo().isActive()
                && service.getServerInfo().isAvailable()
                && selectedItem.isBordered()) {
            context.onLoading();
            // providedAmount true: the bordered item carries its own amount to the collect dialog.
            startPayment(selectedItem, true, paParams.isEnabled());
        } else if (service.getServerInfo().isActive()
                && selectedItem
                .getDefaultValue()
                .equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa47c), (short) (SeedGenerator.seedInt() ^ 0xffffd02b)))) {
            context.onLoading();
            // providedAmount false: the collect dialog is opened for an item matched by its
            // default value only.
            startPayment(selectedItem, false, paParams.isEnabled());
        } else {
            context.onLoading();
            // Fallback when the server checks fail: the loading state is shown and the general pay
            // screen opens.
            launchAlternativeFlow();
        }
    }

    public static BaseActivity accessContext(OutstandingRequestPresenter presenter) {
        return presenter.context;
    }

    /**
     * Plays slide_down on the content and passes the dialog to DismissOnAnimationEnd, which
     * handles it once the animation ends. Static so that lambdas with explicit arguments can reuse
     * it.
     */
    private static void dismissWithAnimation(Dialog dialog, LinearLayout dialogLayout, BaseActivity context) {
        Animation endAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        endAnimation.setAnimationListener(new DismissOnAnimationEnd(dialog));
        dialogLayout.startAnimation(endAnimation);
    }

    public static ContactLoader accessRequestHelper(OutstandingRequestPresenter presenter) {
        return presenter.requestHelper;
    }

    public static void storeSelectionFor(OutstandingRequestPresenter presenter, SessionConfig2 request) {
        presenter.saveSelection(request);
    }

    public static void storeRequestItemFor(OutstandingRequestPresenter presenter, ProfileSettings2 item) {
        presenter.saveRequestItem(item);
    }

    /**
     * Opens PayActivity with the Ticket and two boolean extras set to true. Request code 1001
     * marks the result as coming from this path.
     */
    private void launchAlternativeFlow() {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3be)),
                true);
        // extra key decoded from an obfuscated string
        short paramsSeed = (short) (RandomSource.nextInt() ^ 0xffffee48);
        int[] paramsKey = new int["".length()];
        CodePointReader paramsReader = new CodePointReader("");
        int paramsLength = 0;
        while (paramsReader.hasNext()) {
            int codePoint = paramsReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            // Key decoded with twice the seed plus the position subtracted, and no offset.
            paramsKey[paramsLength] = type.decodeChar(type.cipherKey(codePoint) - (paramsSeed + paramsSeed + paramsLength));
            paramsLength++;
        }
        intent.putExtra(new String(paramsKey, 0, paramsLength),
                requestParams);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9168)),
                true);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Saves the request item.
     *
     */
    private void saveRequestItem(ProfileSettings2 selectedRequest) {
        // attribute key decoded from an obfuscated string
        short itemSeed = (short) (RandomSource.nextInt() ^ 0xffffe794);
        short itemOffset = (short) (RandomSource.nextInt() ^ 0xffff85e8);
        int[] itemKey = new int["".length()];
        CodePointReader itemReader = new CodePointReader("");
        int itemLength = 0;
        while (itemReader.hasNext()) {
            int codePoint = itemReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            // The seed plus position is subtracted and the offset added back, the same mix as the
            // auto-submit key.
            itemKey[itemLength] = type.decodeChar(type.cipherKey(codePoint) - (itemSeed + itemLength) + itemOffset);
            itemLength++;
        }
        // Storing the item on the shared service lets later steps read it from there rather than
        // from this presenter.
        service.setAttribute(new String(itemKey, 0, itemLength),
                selectedRequest);
    }

    public static void sendMessageFor(OutstandingRequestPresenter presenter, String note) {
        presenter.sendRequestMessage(note);
    }

    /**
     * Builds the same kind of params as the owner branch of handleOutstandingItem, but for an
     * arbitrary Item. It skips the server checks and the loading call, and it loads the avatar
     * from the item's subtitle instead of a hint.
     */
    private void shareDetails(Item item) {
        String imageString = SecureFileUtils.bitmapToBase64(AvatarFactory
                .loadBitmap(requestHelper,
                        item.getSubtitle(),
                        context));

        ConfigSource params = new ConfigSource();
        // map keys and the first value are decoded from obfuscated strings
        String entryKey = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff8288));
        short entrySeed = (short) (SeedGenerator.seedInt() ^ 0xffffdb71);
        int[] entryValue = new int["".length()];
        CodePointReader entryReader = new CodePointReader("");
        int entryLength = 0;
        while (entryReader.hasNext()) {
            int codePoint = entryReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            entryValue[entryLength] = type.decodeChar(entrySeed + entrySeed + entryLength + type.cipherKey(codePoint));
            entryLength++;
        }
        // The first entry's value is decoded with the same loop as the keys, rather than through
        // StringDecryptor.
        params.put(entryKey,
                new String(entryValue, 0, entryLength));
        params.put(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x67fa), (short) (RandomSource2.nextRandomInt() ^ 0x40a4)),
                imageString);

        String sortKey = item.getSortKey();
        short sortKeySeed = (short) (RandomSource.nextInt() ^ 0xffffd3c3);
        short sortKeyOffset = (short) (RandomSource.nextInt() ^ 0xfffff7b7);
        int[] sortKeyKey = new int["".length()];
        CodePointReader sortKeyReader = new CodePointReader("");
        int sortKeyLength = 0;
        while (sortKeyReader.hasNext()) {
            int codePoint = sortKeyReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            // Each field below gets its own seed and offset mix, so every key is decoded
            // independently.
            sortKeyKey[sortKeyLength] = type.decodeChar(sortKeySeed + sortKeyLength + type.cipherKey(codePoint) + sortKeyOffset);
            sortKeyLength++;
        }
        params.put(new String(sortKeyKey, 0, sortKeyLength),
                sortKey);

        String title = item.getTitle();
        short titleSeed = (short) (RandomSource.nextInt() ^ 0xffffd061);
        short titleOffset = (short) (RandomSource.nextInt() ^ 0xffffb72e);
        int[] titleKey = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            titleKey[titleLength] = type.decodeChar(type.cipherKey(codePoint) - (titleSeed + titleLength) + titleOffset);
            titleLength++;
        }
        params.put(new String(titleKey, 0, titleLength),
                title);

        String subtitle = item.getSubtitle();
        short subtitleSeed = (short) (SeedGenerator.seedInt() ^ 0xffffefce);
        short subtitleOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc6ac);
        int[] subtitleKey = new int["".length()];
        CodePointReader subtitleReader = new CodePointReader("");
        int subtitleLength = 0;
        while (subtitleReader.hasNext()) {
            int codePoint = subtitleReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            subtitleKey[subtitleLength] = type.decodeChar(subtitleSeed + subtitleLength + type.cipherKey(codePoint) - subtitleOffset);
            subtitleLength++;
        }
        params.put(new String(subtitleKey, 0, subtitleLength),
                subtitle);

        String source = item.getSource();
        short sourceSeed = (short) (RandomSource.nextInt() ^ 0xffffb591);
        int[] sourceKey = new int["".length()];
        CodePointReader sourceReader = new CodePointReader("");
        int sourceLength = 0;
        while (sourceReader.hasNext()) {
            int codePoint = sourceReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            sourceKey[sourceLength] = type.decodeChar(type.cipherKey(codePoint) - (sourceSeed + sourceSeed + sourceSeed + sourceLength));
            sourceLength++;
        }
        params.put(new String(sourceKey, 0, sourceLength),
                source);

        String url = item.getUrl();
        short urlSeed = (short) (RandomSource2.nextRandomInt() ^ 0xd86);
        int[] urlKey = new int["".length()];
        CodePointReader urlReader = new CodePointReader("");
        int urlLength = 0;
        while (urlReader.hasNext()) {
            int codePoint = urlReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            urlKey[urlLength] = type.decodeChar(urlSeed + urlSeed + urlSeed + urlLength + type.cipherKey(codePoint));
            urlLength++;
        }
        params.put(new String(urlKey, 0, urlLength),
                url);

        // Sent as one serialized string extra, as in handleOutstandingItem, with its own decoding
        // mix for the extra key.
        Intent medical = new Intent(context, HybridPaymentActivity.class);
        String paramsString = params.toString();
        short extraSeed = (short) (SeedGenerator2.nextInt() ^ 0x54d3);
        int[] extraKey = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            extraKey[extraLength] = type.decodeChar(type.cipherKey(codePoint) - (extraSeed + extraSeed + extraLength));
            extraLength++;
        }
        medical.putExtra(new String(extraKey, 0, extraLength),
                paramsString);
        context.startActivity(medical);

    }

    /**
     * collectApp comes from processRequest: true for expanded items and false for compact ones.
     * The other flag passed is always false here.
     */
    private void showPaymentConfirmation(ProfileSettings2 selectedItem2, String token, boolean collectApp) {
        PaymentDialogs.showBeneficiaryAlert(context, requestHelper,
                collectApp, token, selectedItem2, false,
                requestParams);

    }

    /**
     * Stores the request under a separate decoded key from the item, so both can sit on the
     * service at once.
     */
    private void saveSelection(SessionConfig2 request) {
        // attribute key decoded from an obfuscated string
        short requestSeed = (short) (SeedGenerator2.nextInt() ^ 0x46d7);
        short requestOffset = (short) (SeedGenerator2.nextInt() ^ 0x2059);
        int[] requestKey = new int["".length()];
        CodePointReader requestReader = new CodePointReader("");
        int requestLength = 0;
        while (requestReader.hasNext()) {
            int codePoint = requestReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            requestKey[requestLength] = type.decodeChar(requestSeed + requestLength + type.cipherKey(codePoint) + requestOffset);
            requestLength++;
        }
        service.setAttribute(new String(requestKey, 0, requestLength),
                request);
    }

    /**
     * Creates each dependency only once, so calling it again is harmless. The service instance
     * comes from ConfigConverter.getInstance.
     */
    private void ensureInitialized() {
        if (requestHelper == null) {
            requestHelper = new ContactLoader(context);
        }
        if (service == null) {
            service = ConfigConverter.getInstance();
        }
    }

    public static void processRequestFor(OutstandingRequestPresenter presenter, ProfileSettings2 item,
                                            SessionConfig2 request) {
        presenter.processRequest(item, request);
    }

    private void showProgress() {
        // The third argument is passed as false. The text comes from the MessageGetting string
        // resource.
        context.showProgressDialog("",
                context.getString(R.string.MessageGetting), false);
    }

    public static Ticket accessRequestParams(OutstandingRequestPresenter presenter) {
        return presenter.requestParams;
    }

    /**
     * providedAmount and isPINEnabled are passed straight through from handleOutstandingItem's
     * branches.
     */
    private void startPayment(ProfileSettings2 selectedItem2, boolean providedAmount, boolean isPINEnabled) {
        PaymentDialogs.showCollectPaymentDialog(context, requestHelper, selectedItem2, providedAmount, requestParams, message, isPINEnabled);
    }

    /**
     * Builds a small object with one fixed pair, key1 mapped to key2. When the note contains a
     * decoded marker, it adds key2 mapped to the note. The object is passed serialized to
     * HybridPaymentActivity.
     */
    private void sendRequestMessage(String note) {
        ConfigSource jsonObject = new ConfigSource();
        // keys decoded from obfuscated strings
        short key1Seed = (short) (RandomSource.nextInt() ^ 0xffff823a);
        int[] key1Chars = new int["".length()];
        CodePointReader key1Reader = new CodePointReader("");
        int key1Length = 0;
        while (key1Reader.hasNext()) {
            int codePoint = key1Reader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            key1Chars[key1Length] = type.decodeChar(key1Seed + key1Length + type.cipherKey(codePoint));
            key1Length++;
        }
        String key1 = new String(key1Chars, 0, key1Length);
        short key2Seed = (short) (RandomSource2.nextRandomInt() ^ 0x5961);
        int[] key2Chars = new int["".length()];
        CodePointReader key2Reader = new CodePointReader("");
        int key2Length = 0;
        while (key2Reader.hasNext()) {
            int codePoint = key2Reader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            key2Chars[key2Length] = type.decodeChar(type.cipherKey(codePoint) - (key2Seed + key2Length));
            key2Length++;
        }
        String key2 = new String(key2Chars, 0, key2Length);

        jsonObject.put(key1, key2);
        // note must be non-null; contains would throw a NullPointerException otherwise.
        if (note.contains(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2d32)))) {
            // key2 is both the value of the first pair and the key of this one.
            jsonObject.put(key2, note);
        }
        Intent intent = new Intent(context, HybridPaymentActivity.class);
        String json = jsonObject.toString();
        short extraSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3d7f);
        short extraOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2d66);
        int[] extraKey = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CodeUnitType type = CodeUnitType.of(codePoint);
            // Both the seed-plus-position term and the offset are subtracted here.
            extraKey[extraLength] = type.decodeChar(type.cipherKey(codePoint) - (extraSeed + extraLength) - extraOffset);
            extraLength++;
        }
        intent.putExtra(new String(extraKey, 0, extraLength),
                json);
        context.startActivity(intent);
    }

    public static ConfigConverter accessService(OutstandingRequestPresenter presenter) {
        return presenter.service;
    }

    @Override
    public void onItemClick(int index) {
        // The dialog is dismissed at once, without the slide-down animation used by the other
        // close paths.
        dialog.dismiss();
        // Vector.get throws on an index outside 0..size()-1. The last valid index is the extra
        // row.
        ProfileParser item = items.get(index);
        if (item != null) {
            // The amount is copied as text. The extra row's 0.0 becomes display name "0.0" and its
            // email is copied too.
            selectedItem.setDisplayName(String.valueOf(item.getAmount()));
            selectedItem.setEmail(item.getEmail());
        }
        // Both values are stored before the activity starts, and the request saved is the one
        // captured when the dialog opened.
        saveRequestItem(selectedItem);
        saveSelection(selectedRequest);
        startPaymentFlow();

    }

    /**
     * Saves the selected request.
     *
     */
    public void saveSelectedRequest(SessionConfig2 selectedRequest) {
        // Builds a bean from the request and the Ticket's reference and identifier. It is stored
        // as the item, not as the selection.
        ensureInitialized();
        saveRequestItem(service.buildBean(selectedRequest,
                requestParams.getReference(), requestParams.getIdentifier(), requestHelper));
    }

    public void submitPaymentRequest(String othStatus, String description, String amount, String purpose,
                                     String note) {
        ensureInitialized();
        // Same fetch as loadRequests, but without the progress dialog. The form values travel
        // inside PaymentRequestAction to be used once the callback fires.
        service.storeParams(requestParams.getIdentifier(), requestParams.getReference(), requestParams.getNote(),
                new PaymentRequestAction(this, othStatus, description, amount, purpose,
                        note));
    }

    public void fetchRequests(ValueCallback4 request) {
        // Does not call ensureInitialized, so service must already have been set by the first
        // constructor or an earlier call.
        service.storeParams(requestParams.getIdentifier(), requestParams.getReference(), requestParams.getNote(),
                new ResponseHandler13(this, request));
    }

    public void refreshRequests() {
        // Does nothing when no Ticket was supplied, since loadRequests reads its fields.
        if (requestParams != null) {
            loadRequests();
        }
    }

    /**
     * Returns the same field as accessContext; the three getters that follow likewise mirror the
     * access* methods.
     */
    public static BaseActivity getContext(OutstandingRequestPresenter owner) {
        return owner.context;
    }

    public static ContactLoader getRequestHelper(OutstandingRequestPresenter owner) {
        return owner.requestHelper;
    }

    public static Ticket getRequestParams(OutstandingRequestPresenter owner) {
        return owner.requestParams;
    }

    public static ConfigConverter getService(OutstandingRequestPresenter owner) {
        return owner.service;
    }
}
