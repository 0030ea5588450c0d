/*
 * Paged carousel widget made of a snapping RecyclerView, previous and next buttons, a page counter
 * and a label view whose content description is rebuilt for accessibility. bindAdapter sets the
 * adapter and posts refreshState 250 ms later, which reads the first visible position to update
 * the counter and to enable or dim the buttons. When a label is given, the description is also
 * built after the same delay and passed through setLabel, which adds a suffix unless there is
 * exactly one item. Button clicks compute the neighbouring position and smooth-scroll there.
 * Static access methods let code outside the class reach the private counter, refresh,
 * description, announcement and label helpers.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class PageNavigationView extends ConstraintLayout {
    private final long animDuration;
    private final AccessibilityDelegateCompat accessibilityDelegate;
    private RecyclerView.Adapter adapter;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private View labelView;
    private SnapRecyclerView recyclerView;
    private AccessibleTextView counterText;
    private View pagerFooter;
    private final int initialPage;
    /**
     * Opacity for enabled buttons; disabled ones get disabledAlpha (0.5), so they look dimmed.
     */
    private final float enabledAlpha;
    private final float disabledAlpha;
    private final int noPage;
    /**
     * Read only by scrollToPage, where minItems - 1, which is 0, is the lowest position scrolled
     * to.
     */
    private final int minItems;
    private final int maxItems;
    private final int zeroIndex;
    private final int oneItem;
    /**
     * Text from the label attribute in XML, used first in every built description; it stays null
     * when the code-only constructor is used.
     */
    private String contentDescription;
    private final TextWatcher textWatcher;

    /**
     * The code-only constructor skips readAttributes, so contentDescription stays null and the
     * label view gets no initial description.
     */
    public PageNavigationView(Context context) {
        super(context);
        animDuration = 250L;
        initialPage = 1;
        enabledAlpha = 1.0f;
        disabledAlpha = 0.5f;
        noPage = -1;
        minItems = 1;
        maxItems = 1;
        zeroIndex = 0;
        oneItem = 1;
        accessibilityDelegate = new ButtonAccessibilityDelegate(this);
        textWatcher = new CounterWatcher(this);
        initViews(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animDuration = 250L;
        initialPage = 1;
        enabledAlpha = 1.0f;
        disabledAlpha = 0.5f;
        noPage = -1;
        minItems = 1;
        maxItems = 1;
        zeroIndex = 0;
        oneItem = 1;
        accessibilityDelegate = new ButtonAccessibilityDelegate(this);
        textWatcher = new CounterWatcher(this);
        initViews(context);
        // Attributes are read after initViews because readAttributes writes to labelView, which
        // initViews looks up.
        readAttributes(context, attrs);
    }

    public PageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animDuration = 250L;
        initialPage = 1;
        enabledAlpha = 1.0f;
        disabledAlpha = 0.5f;
        noPage = -1;
        minItems = 1;
        maxItems = 1;
        zeroIndex = 0;
        oneItem = 1;
        accessibilityDelegate = new ButtonAccessibilityDelegate(this);
        textWatcher = new CounterWatcher(this);
        initViews(context);
        readAttributes(context, attrs);
    }

    public void setScrollListener(LetterSelectionListener listener) {
        // The listener is wrapped together with this view in a DelegatingCallback before it is set
        // on the recycler.
        DelegatingCallback delegatingCallback = new DelegatingCallback(this, listener);

        recyclerView.setOnPageChangeListener(delegatingCallback);
    }

    private void initViews(Context context) {
        // The layout must be inflated into this view before the lookups below, and bindClicks
        // needs both buttons already found.
        inflate(context, ResourceIds15.pageNavigationLayout, this);

        recyclerView = findViewById(ReviewResourceIds.pageRecycler);

        labelView = findViewById(ReviewResourceIds.pageLabel);

        pagerFooter = findViewById(ReviewResourceIds.pageFooter);
        prevButton = findViewById(ReviewResourceIds.prevButton);
        nextButton = findViewById(ReviewResourceIds.nextButton);
        counterText = findViewById(ReviewResourceIds.pageCounter);

        bindClicks();
    }

    /**
     * Alpha and clickable/enabled state are set together, so a dimmed button is also unclickable.
     */
    private void setButtonState(ImageButton ciw, boolean isEnabled) {
        setButtonAlpha(ciw, isEnabled);
        setButtonEnabled(ciw, isEnabled);
    }

    private void setButtonAlpha(ImageButton ciw, boolean isEnabled) {
        ciw.setAlpha(isEnabled ? enabledAlpha : disabledAlpha);
    }

    private void setButtonEnabled(ImageButton ciw, boolean isEnabled) {
        ciw.setClickable(isEnabled);
        ciw.setEnabled(isEnabled);
    }

    public void bindAdapter(RecyclerView.Adapter adapter, String label) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        // The label is posted only for a non-null adapter.
        if (adapter != null) {
            postLabel(label);
        }

        // The state refresh runs 250 ms later on a new Handler, so the first visible position is
        // read after the adapter change instead of straight away.
        new Handler().postDelayed(this::refreshState, 250L);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        bindAdapter(adapter, (String) null);
    }

    public void scrollToPage(int position) {
        // Negative positions are ignored; scrollToLast on an empty adapter gives -1 and nothing
        // scrolls.
        if (position >= minItems - 1) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void scrollToLast() {
        // With no adapter the target is 0; with an empty adapter it is -1, which scrollToPage
        // drops.
        int lastPosition = (adapter != null) ? adapter.getItemCount() - 1 : 0;
        scrollToPage(lastPosition);
    }

    public void addTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    /**
     * Builds the base description from the XML label text and the recycler's current-position
     * description, formatted by a decoded template with those two arguments.
     */
    private String buildDescription() {
        Object[] args = {
                contentDescription,
                RecyclerViewHelper.describeCurrentPosition(recyclerView)
        };

        String template = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ -394));

        return String.format(template, args);
    }

    /**
     * Adds a label after the base description through a second template; its decoding loop
     * subtracts the key plus the character index from each cipher key.
     */
    private String formatDescription(String label) {
        Object[] args = {buildDescription(), label};
        short key = (short) (SeedGenerator.seedInt() ^ -18012);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[length] = type.decodeChar(type.cipherKey(codePoint) - (key + length));
            length++;
        }
        String template = new String(codePoints, 0, length);
        return String.format(template, args);
    }

    /**
     * Joins a label with the labelSuffixText string through a third template; setLabel calls it
     * only when there is not exactly one item.
     */
    private String formatLabel(String label) {
        Object[] args = {label,
                getContext().getString(ResourceIds10.labelSuffixText)};

        short key = (short) (RandomSource2.nextRandomInt() ^ 24659);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 16752);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[length] = type.decodeChar(type.cipherKey(codePoint) - (key + length) - offset);
            length++;
        }
        String template = new String(codePoints, 0, length);

        return String.format(template,
                args);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(attrs, StyleAttrs.PAGE_NAV_STYLEABLE, 0, 0);
        // The styled array is recycled in finally, so it is released even if reading the label
        // throws; the label view then gets the raw attribute text as its first description.
        try {
            contentDescription = typedArray.getString(StyleAttrs.LABEL_ATTR);
        } finally {
            typedArray.recycle();
        }
        labelView.setContentDescription(contentDescription);
    }

    /**
     * Public entry for a new label: it formats the base description and the label, then goes
     * through setLabel, so the single-item rule for the suffix applies.
     */
    public void setDescription(String label) {
        Object[] args = {buildDescription(), label};
        short key = (short) (SeedGenerator2.nextInt() ^ 8096);
        short offset = (short) (SeedGenerator2.nextInt() ^ 14940);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[length] = type.decodeChar(key + length + type.cipherKey(codePoint) + offset);
            length++;
        }
        String template = new String(codePoints, 0, length);
        String description = String.format(template, args);
        setLabel(description);
    }

    /**
     * The counter is one-based: position 0 of 4 items gives 1 and 4 to pageCounterText.
     */
    private void updateCounter(int position) {
        int totalItems = adapter.getItemCount();
        String countText = getContext()
                .getString(ResourceIds10.pageCounterText, position + 1, totalItems);
        counterText.setText(countText);
        attachCounterWatcher();
    }

    private void attachCounterWatcher() {
        counterText.addTextChangedListener(textWatcher);
    }

    /**
     * With exactly one item the label is used as given; in every other case, including no adapter,
     * formatLabel adds the suffix.
     */
    private void setLabel(String label) {
        if (!hasSingleItem()) {
            label = formatLabel(label);
        }
        labelView.setContentDescription(label);
    }

    private void postLabel(String label) {
        // Built 250 ms later, on the same delay as the state refresh, so it reflects the recycler
        // position at that time; a null label uses the base description alone.
        new Handler().postDelayed(() -> {
            String text = label != null ? formatDescription(label) : buildDescription();
            setLabel(text);
        }, 250L);
    }

    private void announceCurrent() {
        String label = RecyclerViewHelper.getCurrentLabel(recyclerView);
        // Nothing is announced when the helper finds no current label.
        if (label != null) {
            announceForAccessibility(label);
        }
    }

    private boolean hasSingleItem() {
        return adapter != null && adapter.getItemCount() == 1;
    }

    /**
     * With 5 items, position 2 enables both buttons, position 0 dims previous and position 4 dims
     * next; a single item disables both and makes the footer INVISIBLE, so it still takes up its
     * space.
     */
    private void refreshState() {
        int currentPos = RecyclerViewHelper.getFirstVisiblePosition(recyclerView);
        int total = adapter.getItemCount();

        boolean hasPrevious = currentPos > 0;
        boolean hasNext = currentPos < total - 1;

        updateCounter(currentPos);

        if (total == 1) {
            disableButton(prevButton);
            disableButton(nextButton);
            pagerFooter.setVisibility(INVISIBLE);
        } else {
            pagerFooter.setVisibility(VISIBLE);
            setButtonState(prevButton, hasPrevious);
            setButtonState(nextButton, hasNext);
        }
    }

    /**
     * Has the same effect as setButtonState with false.
     */
    private void disableButton(ImageButton ciw) {
        setButtonAlpha(ciw, false);
        setButtonEnabled(ciw, false);
    }

    private void bindClicks() {
        prevButton.setOnClickListener(view ->
                onNavigate(NavigationDirection.PREVIOUS)
        );

        nextButton.setOnClickListener(view ->
                onNavigate(NavigationDirection.NEXT)
        );

        ViewCompat.setAccessibilityDelegate(prevButton, accessibilityDelegate);
        ViewCompat.setAccessibilityDelegate(nextButton, accessibilityDelegate);
    }

    /**
     * A target of -1, from PREVIOUS at position 0 or an unknown direction, is dropped; at the last
     * page, next has already been disabled by refreshState.
     */
    private void onNavigate(NavigationDirection direction) {
        int currentPos = RecyclerViewHelper.getFirstVisiblePosition(recyclerView);
        int targetPos = computeTargetPosition(direction, currentPos);

        if (targetPos >= 0) {
            scrollToPage(targetPos);
        }
    }

    private int computeTargetPosition(
            NavigationDirection direction,
            int currentPos
    ) {
        switch (direction) {
            case PREVIOUS: {
                return currentPos - 1;
            }
            case NEXT: {
                return currentPos + 1;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Like the counter, the page label is one-based: first visible position 0 of 3 pages gives 1
     * and 3 to pageLabelText.
     */
    private String buildPageLabel() {
        int currentPosition =
                RecyclerViewHelper.getFirstVisiblePosition(recyclerView);

        int totalPages = adapter.getItemCount();

        return getContext().getString(
                ResourceIds10.pageLabelText,
                currentPosition + 1,
                totalPages
        );
    }

    /**
     * Static accessors take the view as an argument so code outside the class can reach these
     * private members.
     */
    public static AccessibleTextView accessCounterText(PageNavigationView view) {
        return view.counterText;
    }

    public static void accessRefreshState(PageNavigationView view) {
        view.refreshState();
    }

    public static String accessDescription(PageNavigationView view) {
        return view.buildDescription();
    }

    public static void accessAnnounceCurrent(PageNavigationView view) {
        view.announceCurrent();
    }

    public static void accessSetLabel(PageNavigationView view, String label) {
        view.setLabel(label);
    }

    public static String accessPageLabel(PageNavigationView view) {
        return view.buildPageLabel();
    }
}
