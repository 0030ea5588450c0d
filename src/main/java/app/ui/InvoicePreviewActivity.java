/*
 * Shows an invoice preview in two web views inside a tabbed pager and starts a payment or checkout
 * action chosen by the launching intent. onCreate sets the layout, then bindViews reads the pager,
 * tabs and payment session, then readIntent stores the byte payloads and dispatches an action
 * through ActionDispatcher2 after showing a loading state. The result comes back through onStatus.
 * For an accepted callback name, it stores the returned Label and sets up the pager and tabs. It
 * then substitutes Base64 copies of the payloads for placeholders in the label's text and hint,
 * and loads the text into the first page and the hint into the second page. firstPage and
 * secondPage are filled only through the static setters and must be set before onStatus reaches
 * them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * Shows a preview of an invoice's content in the web views of a tabbed view pager.
 */
public class InvoicePreviewActivity extends BaseActivity
{

    public ViewPager pager;

    private TabStrip tabLayout;

    /**
     * Argument for launchCheckout, read from the intent only when the checkout action is
     * requested.
     */
    private String action;

    private FirstPageHolder firstPage = null;

    private OnlineFragment secondPage = null;

    /**
     * Label returned in onStatus; its text feeds the first web view and its hint the second, after
     * placeholder substitution.
     */
    private Label invoice = null;

    /**
     * Session taken from params in bindViews; launchPayment does nothing while it is null.
     */
    private PaymentSession request = null;

    /**
     * Raw bytes from an intent extra, Base64-encoded into placeholders in the label's text and
     * hint.
     */
    private byte[] payload;

    /**
     * Bytes taken from params, Base64-encoded into a placeholder in the label's hint.
     */
    private byte[] imageBytes;

    private static final int MODE_NONE = 0;

    /**
     * Its value, 1, is also used as the pager's offscreen page limit.
     */
    private static final int MODE_PREVIEW = 1;


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById returns views only from
        // the content view.
        setContentView(R.layout.activity_business_preview_invoice);
        bindViews();
        // readIntent runs after bindViews, because launchPayment depends on request having been
        // read already.
        readIntent();
    }


    /**
     * Bind the element in the view
     */
    private void bindViews()
    {
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabStrip) findViewById(R.id.tab_layout);
        // The session comes from the shared params map rather than the intent, and is cast without
        // a type check.
        request = (PaymentSession) params.get(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffa4b0)));
    }


    /**
     * Sets up the view pager and its page change listeners
     */
    private void setupPager()
    {
        final PdfOnlinePagerAdapter pagerAdapter = new PdfOnlinePagerAdapter(this, getSupportFragmentManager());
        // The adapter must be set before its listeners are added and before the tabs are bound to
        // the pager.
        pager.setAdapter(pagerAdapter);
        // An offscreen limit of 1 keeps the page on each side of the current one created.
        pager.setOffscreenPageLimit(MODE_PREVIEW);
        // Page change listeners supplied by the adapter are registered one by one on the pager.
        for (final ViewPager.OnPageChangeListener listener : (ArrayList<ViewPager.OnPageChangeListener>) PdfOnlinePagerAdapter.listenersOf(pagerAdapter))
        {
            pager.addOnPageChangeListener(listener);
        }
        setupTabs();
    }


    /**
     * Setup the tabs and their indicators
     */
    private void setupTabs()
    {
        tabLayout.setFillWidth(true);
        // The tab indicator takes its color from the tab_indicator_color resource.
        tabLayout.setIndicatorWidths(getResources().getColor(R.color.tab_indicator_color));
        tabLayout.setViewPager(pager);
    }


    /**
     * Returns the screen name of the given activity
     */
    public static String getLabel(final InvoicePreviewActivity activity)
    {
        // Exposes the activity's screen name to callers outside this class.
        return activity.screenName;
    }


    /**
     * Launches the payment step
     */
    private void launchPayment()
    {
        if (request != null)
        {
            // Loading is shown only when a session exists, so a null session leaves the screen
            // unchanged.
            showLoading();

            final ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(InvoicePreviewActivity.this);
            final PaymentSession session = request;
            final short key = (short) (SeedGenerator.seedInt() ^ 0xffffd7fe);
            final int[] chars = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                chars[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + key + length));
                length++;
            }
            // Dispatches the named action with this activity and the session; the response is
            // expected back through onStatus or onMessage.
            dispatcher.dispatch(new String(chars, 0, length), InvoicePreviewActivity.this, session);
        }
    }


    /**
     * Returns the second page of the given activity i.e {@link OnlineFragment}
     */
    public static OnlineFragment getSecondPage(final InvoicePreviewActivity activity)
    {
        return activity.secondPage;
    }


    /**
     * Read the payloads and the requested action from the intent
     */
    private void readIntent()
    {
        final Intent intent = getIntent();
        // The payload may be absent from the intent; the injection methods then skip their
        // substitution.
        this.payload = intent.getByteArrayExtra(StringDecryptor.decryptOrOnce("", (short) (RandomSource.nextInt() ^ 0xffffe4cb)));
        this.imageBytes = (byte[]) params.get(StringDecryptor.decryptPlusShift("", (short) (RandomSource2.nextRandomInt() ^ 0x7ffb)));
        final String actionKey = StringDecryptor.decryptSubAndOr("", (short) (RandomSource.nextInt() ^ 0xffffe67a));
        final String requestedAction = intent.getStringExtra(actionKey);
        final short key = (short) (SeedGenerator2.nextInt() ^ 0x4ccc);
        final int[] chars = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext())
        {
            final int codePoint = reader.next();
            final CodePointMapper mapper = CodePointMapper.of(codePoint);
            chars[length] = mapper.fromOffset(key + key + length + mapper.toOffset(codePoint));
            length++;
        }
        // The requested action is compared case-insensitively. A match with the first value
        // launches payment, a match with the second reads the checkout argument and launches
        // checkout, and any other value leaves the activity idle.
        if (requestedAction.equalsIgnoreCase(new String(chars, 0, length)))
        {
            launchPayment();
        }
        else if (intent.getStringExtra(actionKey)
                .equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x736), (short) (RandomSource2.nextRandomInt() ^ 0x4c79))))
        {
            // The checkout argument is read from a separate extra just before launchCheckout,
            // which reads it back from this.action.
            this.action = getIntent().getStringExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffcb63), (short) (SeedGenerator.seedInt() ^ 0xffffe785)));
            launchCheckout();
        }
    }


    private void injectFirstPayload()
    {
        // Replaces a marker in the label's hint with the Base64 form of payload, with every
        // occurrence of a second string removed from the encoding. If the marker is absent or
        // payload is null, the hint is left as is.
        String str = this.invoice.getHint();
        final String marker = StringDecryptor.decryptSubAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x64e));
        if ((str.contains(marker)) && (this.payload != null))
        {
            str = str.replace(marker,
                    Base64.encodeToString(this.payload, Base64.DEFAULT).replace(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x5939)), ""));

            this.invoice.setHint(str);
        }
    }


    private void injectSecondPayload()
    {
        // Same substitution as injectFirstPayload, but it uses imageBytes and a different marker,
        // and also writes the result back to the hint.
        String str = this.invoice.getHint();
        final String marker = StringDecryptor.decryptOrOnce("", (short) (SeedGenerator2.nextInt() ^ 0x7fb1));
        if ((str.contains(marker)) && (this.imageBytes != null))
        {
            str = str.replace(marker,
                    Base64.encodeToString(this.imageBytes, Base64.DEFAULT).replace(StringDecryptor.decryptPlusShift("", (short) (SeedGenerator.seedInt() ^ 0xffff869c)), ""));

            this.invoice.setHint(str);
        }
    }


    /**
     * Lets other classes register the first page; onStatus later dereferences it, so it must be
     * set by then.
     */
    public static FirstPageHolder setFirstPage(final InvoicePreviewActivity activity, final FirstPageHolder firstPage)
    {
        activity.firstPage = firstPage;
        return firstPage;
    }


    // Replaces the placeholder in the text with the encoded payload
    private void loadFirstContent()
    {
        // Works like injectFirstPayload but on the label's text. This is the content that onStatus
        // later loads into the first web view.
        String str = this.invoice.getText();
        final short offset = (short) (SeedGenerator2.nextInt() ^ 0x2abb);
        final short shift = (short) (SeedGenerator2.nextInt() ^ 0x40c9);
        final int[] chars = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext())
        {
            final int codePoint = reader.next();
            final CodePointMapper mapper = CodePointMapper.of(codePoint);
            chars[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (offset + length) + shift);
            length++;
        }
        final String marker = new String(chars, 0, length);
        if ((str.contains(marker)) && (this.payload != null))
        {
            str = str.replace(marker,
                    Base64.encodeToString(this.payload, Base64.DEFAULT).replace(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff2f3), (short) (SeedGenerator.seedInt() ^ 0xffff9a49)), ""));

            this.invoice.setText(str);
        }
    }


    /**
     * Registers the second page; onStatus configures its web view and loads the hint into it.
     */
    public static OnlineFragment setSecondPage(final InvoicePreviewActivity activity, final OnlineFragment secondPage)
    {
        activity.secondPage = secondPage;
        return secondPage;
    }


    /**
     * Launching the checkout action
     */
    private void launchCheckout()
    {
        // Unlike launchPayment, this always shows loading and dispatches, even when action is
        // null.
        showLoading();
        final ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        final String checkoutAction = this.action;
        final short key = (short) (RandomSource.nextInt() ^ 0xffff8187);
        final int[] chars = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext())
        {
            final int codePoint = reader.next();
            final CodePointMapper mapper = CodePointMapper.of(codePoint);
            chars[length] = mapper.fromOffset(key + key + key + length + mapper.toOffset(codePoint));
            length++;
        }
        dispatcher.dispatch(new String(chars, 0, length), this, checkoutAction);
    }


    public static FirstPageHolder getFirstPage(final InvoicePreviewActivity activity)
    {
        return activity.firstPage;
    }


    @Override
    public void onMessage(final String resourceName, final String error, final ResultWrapper result)
    {
        // Passes the message straight to BaseActivity without any handling of its own.
        super.onMessage(resourceName, error, result);
    }


    @Override
    public void onStatus(final String callbackName, final ResultWrapper wrapper)
    {
        // The base class sees every status callback before the name filter below can return early.
        super.onStatus(callbackName, wrapper);

        // Only the two expected callbacks carry the invoice
        if (!callbackName.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x282e), (short) (SeedGenerator2.nextInt() ^ 0x205a))))
        {
            final short offset = (short) (RandomSource2.nextRandomInt() ^ 0x1efd);
            final short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6cc1);
            final int[] chars = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
                final int codePoint = reader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                chars[length] = mapper.fromOffset(offset + length + mapper.toOffset(codePoint) + shift);
                length++;
            }
            // Any callback name other than the two accepted ones ends the method here, so the
            // invoice and pages stay untouched.
            if (!callbackName.equalsIgnoreCase(new String(chars, 0, length)))
            {
                return;
            }
        }

        // The payload is cast to Label; a payload of another type throws ClassCastException.
        this.invoice = ((Label) wrapper.getPayload());

        final short logOffset = (short) (SeedGenerator2.nextInt() ^ 0x643f);
        final short logShift = (short) (SeedGenerator2.nextInt() ^ 0x1da);
        final int[] logChars = new int["".length()];
        final CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext())
        {
            final int codePoint = logReader.next();
            final CodePointMapper mapper = CodePointMapper.of(codePoint);
            logChars[logLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (logOffset + logLength) + logShift);
            logLength++;
        }
        LogUtil.warning(this.screenName, new String(logChars, 0, logLength) + this.invoice.getText());

        // The pager is built only once an invoice has arrived, and it must exist before the pages'
        // web views are used below.
        setupPager();

        // Placeholder substitution in the text must happen before the text is encoded for the
        // first web view, or the raw marker would be shown.
        loadFirstContent();

        this.firstPage.webView.setVerticalFadingEdgeEnabled(true);
        this.firstPage.webView.setHorizontalFadingEdgeEnabled(true);
        this.firstPage.webView.getSettings().setBuiltInZoomControls(true);
        this.firstPage.webView.getSettings().setLoadWithOverviewMode(true);
        this.firstPage.webView.getSettings().setUseWideViewPort(true);
        this.firstPage.webView.getSettings().setDisplayZoomControls(false);

        // The label text is turned into bytes with the platform's default charset and
        // Base64-encoded without padding before being passed to loadData.
        final String webData = "" + Base64.encodeToString(this.invoice.getText().getBytes(), Base64.NO_PADDING);
        final String mimeType = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd0e2), (short) (RandomSource.nextInt() ^ 0xffffcc4e));
        final String encoding = StringDecryptor.decryptPlusMasked("", (short) (RandomSource2.nextRandomInt() ^ 0x1030));
        this.firstPage.webView.loadData(webData, mimeType, encoding);
        // Both hint substitutions run before the hint is loaded into the second web view, so that
        // view shows the filled-in hint.
        injectFirstPayload();
        injectSecondPayload();
        this.secondPage.webView.getSettings().setBuiltInZoomControls(false);
        this.secondPage.webView.getSettings().setLoadWithOverviewMode(true);
        this.secondPage.webView.getSettings().setUseWideViewPort(true);
        this.secondPage.webView.getSettings().setDisplayZoomControls(false);
        this.secondPage.webView.loadData("" + Base64.encodeToString(this.invoice.getHint().getBytes(), Base64.NO_PADDING), mimeType, encoding);
    }
}
