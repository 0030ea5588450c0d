package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
    private Dialog dialog;
    private ImageView avatarImage;
    private ImageView detailIcon;
    private LinearLayout contentLayout;
    private LinearLayout actionLayout;
    private LinearLayout actionLayout2;
    private LinearLayout actionLayout3;
    private LinearLayout.LayoutParams layoutParams1;
    private CustomerProfile groupResponse;
    private LinearLayout detailsRow;
    private ImageButton shareButton;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout2;
    private TextView amountText;
    private LinearLayout facebookLayout;
    private Ticket transaction;
    private ImageView backgroundImage;
    private ImageButton backButton;
    private Boolean hasAccount;
    private LinearLayout facebookLayout2;
    private LinearLayout amountLayout;
    private boolean isLoggedIn;
    private ConfigResponse accountInfo;
    private ImageView ugcImage;
    private TextView descriptionText;
    private TextView exchangeRateText;
    private TextView valueText;
    private LinearLayout amountHolder;
    private int requestCode;
    private int requestCode2;
    private String actionType;
    private String defaultAmountText;
    private boolean dataLoaded;
    private boolean hasPhoto;
    private ContactLoader imageLoader;
    private boolean isInternational;
    private Boolean finishOnBack;
    private Boolean secondaryFlag;
    private String accountName;

    @Override
    public final void broadcastResult(TypedValue2 typedValueB) {
        LogUtil.warning(this.screenName, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffffae7)));
        if (typedValueB.getOwnerStatus() == 2) {
            HashMap<Object, Object> hashMap = this.params;
            String key = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x10d9));
            if (hashMap.get(key) != null && (Boolean) this.params.get(key) && !isAccountLinked()) {
                return;
            }
        }
        super.broadcastResult(typedValueB);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.gc();
        if (resultCode == 666) {
            Bundle extras = intent.getExtras();
            short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x4c35);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + i));
                i++;
            }
            String string = new String(iArr, 0, i);
            if (extras.getBoolean(string)) {
                Intent intent2 = getIntent();
                intent2.putExtra(string, true);
                setResult(666, intent2);
                finish();
            }
        } else if (resultCode == 555) {
            Bundle extras = intent.getExtras();
            short nextInt = (short) (RandomSource.nextInt() ^ 0xffffd178);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            if (extras.getBoolean(new String(iArr, 0, i))) {
                launchReceipt(intent.getExtras().getBoolean(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2ca8))));
            }
        } else if (requestCode == 691 && resultCode == 691) {
            this.viewState.setClosed(true);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        if (this.dataLoaded) {
            this.dataLoaded = false;
            Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9684)), 290);
            int nI15 = this.requestCode;
            short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x8b7);
            short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x436a);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
                i++;
            }
            intent.putExtra(new String(iArr, 0, i), nI15);
            int nI2 = this.requestCode2;
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x5a7d);
            short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0xc2d);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                iArr2[i2] = forCodePoint2.decodeChar(nextRandomInt + i2 + forCodePoint2.cipherKey(nextChar2) + nextRandomInt2);
                i2++;
            }
            intent.putExtra(new String(iArr2, 0, i2), nI2);
            setResult(-1, intent);
            finish();
        } else if (this.finishOnBack) {
            bindView();
        } else {
            HashMap<Object, Object> hashMap = this.params;
            short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x7ade);
            short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 0x3165);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i3 = 0;
            while (charReader3.hasNext()) {
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt3 + i3) + nextInt4);
                i3++;
            }
            String str = new String(iArr3, 0, i3);
            if ((Boolean) hashMap.get(str)) {
                this.params.put(str, false);
                openHome();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String decryptOrAnd = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffcfcb), (short) (SeedGenerator.seedInt() ^ 0xfffffdc7));
        switch (id) {
            case com.cyterex.apps.pingit.R.id.btFstHelpdesk:
                if (this.actionType.equalsIgnoreCase(decryptOrAnd)) {
                    HashMap<Object, Object> hashMap = this.params;
                    short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x3cf);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
                        i++;
                    }
                    String text = ((ServerResponse) hashMap.get(new String(iArr, 0, i))).getText();
                    if (text != null && text.trim().length() > 0) {
                        String trim = text.trim();
                        showProgressDialog(null, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc32f)), false);
                        new ConnectivityCheckTask2(this).execute(new String[]{trim, null, null});
                    }
                    break;
                }
                // Shows the call dialog unless the config flag sends the user to the helpdesk screen
                openHelpdesk: {
                    if (this.hasAccount) {
                        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x33f1);
                        int[] iArr = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int nextChar = charReader.nextChar();
                            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                            iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar));
                            i++;
                        }
                        if (ConfigLookup.matchesConfigFlag(new String(iArr, 0, i))) {
                            break openHelpdesk;
                        }
                    }
                    if (!this.hasAccount) {
                        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x21f0);
                        int[] iArr = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int nextChar = charReader.nextChar();
                            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i));
                            i++;
                        }
                        if (ConfigLookup.matchesConfigFlag(new String(iArr, 0, i))) {
                            break openHelpdesk;
                        }
                    }
                    String string = getString(com.cyterex.apps.pingit.R.string.Call);
                    String string2 = getString(com.cyterex.apps.pingit.R.string.Cancel);
                    ShareClickListener shareClickListener = new ShareClickListener(this);
                    String decryptXor = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x741));
                    short nextInt = (short) (RandomSource.nextInt() ^ 0xfffff127);
                    short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffff8b8e);
                    int[] iArr2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int nextChar2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                        iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextInt + i2) - nextInt2);
                        i2++;
                    }
                    showConfirmDialog(string, string2, decryptXor, new String(iArr2, 0, i2), true, shareClickListener, null);
                    break;
                }
                startActivity(new Intent(this, HelpdeskActivity.class));
                break;
            case com.cyterex.apps.pingit.R.id.btnConfirmPayment:
                if (this.groupResponse != null) {
                    showProgressDialog("", getString(com.cyterex.apps.pingit.R.string.fst_confirm_payment_progress), false);
                    ActionDispatcher2 forActivity = ActionDispatcher2.forActivity(this);
                    String country = this.groupResponse.getCountry();
                    short nextInt3 = (short) (SeedGenerator.seedInt() ^ 0xffffbf44);
                    int[] iArr3 = new int["".length()];
                    CharReader charReader3 = new CharReader("");
                    int i3 = 0;
                    while (charReader3.hasNext()) {
                        int nextChar3 = charReader3.nextChar();
                        CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                        iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt3 + nextInt3 + nextInt3 + i3));
                        i3++;
                    }
                    forActivity.dispatch(new String(iArr3, 0, i3), this, country);
                }
                break;
            case com.cyterex.apps.pingit.R.id.ivIntlRateInfoIcon:
                showInfoDialog(getString(com.cyterex.apps.pingit.R.string.exchange_rate_popup_header), this.transaction.getExchangeRateInfo(), true, new CloseClickListener(this));
                break;
            case com.cyterex.apps.pingit.R.id.ivUgc:
                if (!this.actionType.equalsIgnoreCase(decryptOrAnd) && this.hasPhoto) {
                    openDetail();
                }
                break;
            case com.cyterex.apps.pingit.R.id.linFacebook: {
                shareImage();
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case com.cyterex.apps.pingit.R.id.linTwitter: {
                shareReceipt();
                Dialog dialog2 = this.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case com.cyterex.apps.pingit.R.id.tvFstReceiptValue:
                showReceiptDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        supportRequestWindowFeature(9);
        super.onCreate(bundle);
        System.gc();
        setContentView(com.cyterex.apps.pingit.R.layout.activity_full_screen_transaction);
        setCustomToolbar(findViewById(com.cyterex.apps.pingit.R.id.fst_toolbar));
        this.backgroundImage = (ImageView) findViewById(com.cyterex.apps.pingit.R.id.header_background);
        HashMap<Object, Object> hashMap = this.params;
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffd62b);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffffac42);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar) + seedInt2);
            i++;
        }
        this.isLoggedIn = (Boolean) hashMap.get(new String(iArr, 0, i)) || (Boolean) this.params
                .get(StringDecryptor.decryptWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x3b57),
                (short) (SeedGenerator2.nextInt() ^ 0x7be1)));
        String logMessage = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xddd), (short) (SeedGenerator2.nextInt() ^ 0x4625)) + this.isLoggedIn;
        LogUtil.verbose(StringDecryptor.decryptShiftAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffa711)), logMessage);
        this.imageLoader = new ContactLoader(this);
        HashMap<Object, Object> hashMap2 = this.params;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x2e8d);
        int[] iArr1 = new int["".length()];
        CharReader charReader1 = new CharReader("");
        int i1 = 0;
        while (charReader1.hasNext()) {
            int nextChar1 = charReader1.nextChar();
            CodeUnitType forCodePoint1 = CodeUnitType.forCodePoint(nextChar1);
            iArr1[i1] = forCodePoint1.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + i1 + forCodePoint1.cipherKey(nextChar1));
            i1++;
        }
        this.isInternational = ((ServerResponse) hashMap2.get(new String(iArr1, 0, i1))).isMuted();
        Ticket ticket = (Ticket) this.params.get(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x7c8d)));
        this.transaction = ticket;
        if (ticket.hasDetails()) {
            populateViews();
        } else {
            initContent();
        }
        ConfigResponse source = this.transaction.getSource();
        this.accountInfo = source;
        this.accountName = source != null ? source.getToken() : "";
        initViews2();
        initViews();
        if (this.accountInfo != null) {
            if (!this.actionType.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x89a)))
                    && !this.actionType.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5ae1)))) {
                String str = this.actionType;
                short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x750b);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = forCodePoint2.decodeChar(nextInt + nextInt + i2 + forCodePoint2.cipherKey(nextChar2));
                    i2++;
                }
                if (!str.equalsIgnoreCase(new String(iArr2, 0, i2))) {
                    return;
                }
            }
            refreshDetails();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.cyterex.apps.pingit.R.menu.ugc_gift_tag, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == com.cyterex.apps.pingit.R.id.ugcGiftTag) {
            openDetail();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        String str = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x24e2)) + this.hasPhoto;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x219a);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextRandomInt + i));
            i++;
        }
        String str2 = new String(iArr, 0, i);
        LogUtil.verbose(str2, str);
        if (!this.hasPhoto) {
            LogUtil.verbose(str2, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd5a3)));
            MenuItem findItem = menu.findItem(com.cyterex.apps.pingit.R.id.ugcGiftTag);
            LogUtil.verbose(str2, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff972b), (short) (RandomSource.nextInt() ^ 0xffffaba8)) + findItem);
            findItem.setEnabled(false);
            findItem.setVisible(false);
        }
        menu.findItem(com.cyterex.apps.pingit.R.id.menuHelp).setVisible(false);
        menu.findItem(com.cyterex.apps.pingit.R.id.menuAbout).setVisible(false);
        menu.findItem(com.cyterex.apps.pingit.R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == PermissionRequestCodes.REQUEST_ADD_CONTACT) {
            if (iArr != null && iArr.length > 0 && iArr[0] == 0) {
                openContact(this.transaction.getContactName(), this.transaction.getSecondaryName());
            }
        } else if (i == PermissionRequestCodes.REQUEST_ADD_CONTACT_NAMED) {
            if (iArr != null && iArr.length > 0 && iArr[0] == 0) {
                String trim = this.transaction.getDisplayName().trim();
                String trim2 = this.transaction.getSecondaryName().trim();
                if (trim2.equalsIgnoreCase(trim)) {
                    trim2 = "";
                }
                openContact(trim, trim2);
            }
        } else if (i == PermissionRequestCodes.REQUEST_SAVE_RECEIPT) {
            if (iArr != null && iArr.length > 0 && iArr[0] == 0) {
                saveReceipt();
            }
        } else if (i == PermissionRequestCodes.REQUEST_SHARE && iArr != null && iArr.length > 0 && iArr[0] == 0) {
            share();
        }
    }
}
