/*
 * Static helpers for spoken descriptions, editor keyboard handling and screen-reader state on
 * Android views. Every description setter except describeTextView's final text runs its text
 * through normalizeForSpeech, which lowercases it and applies two regex replacements through
 * replaceIn. The editor listeners branch on isTouchExplorationActive: with touch exploration on
 * they refresh or re-send a focus event, otherwise they clear focus and hide the soft keyboard.
 * setDescriptionsRecursively uses collectChildViews to reach every descendant of a view tree
 * before describing each one.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AccessibilityHelper {
    private static final String lookupKeyA = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffb47));
    private static final String lookupKeyB = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2367));
    private static final String lookupKeyC = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x2bbd));
    private static final String lookupKeyD;

    static {
        // Decodes the obfuscated literal one code point at a time
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1dcb);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The shift grows by one for each position, so the same input code point maps
            // differently depending on where it sits.
            codes[length] = codec.encode(codec.decode(ch) - (key + length));
            length++;
        }
        lookupKeyD = new String(codes, 0, length);
    }

    /**
     * Focus is cleared before the keyboard is hidden; hideKeyboard needs the editor's window
     * token, so the editor must still be attached.
     */
    private static void clearFocusAndHideKeyboard(ClearEditText editText) {
        editText.clearFocus();
        hideKeyboard(editText);
    }

    /**
     * Formats the edit-box action string with str; a null context or view, or blank str, leaves
     * the description untouched.
     */
    public static void describeEditBox(Context context, View view, String str) {
        setDescriptionWithResource(context, view, str, R.string.dda_action_edit_box);
    }

    /**
     * Sets the IME action to i and also installs the back-key listener, so both exits from the
     * editor behave the same way. Only an editor action equal to i is consumed. Any other action
     * returns false and keeps its default handling.
     */
    public static void setImeActionListener(LabeledInputLayout labeledInputLayout, int i, Refreshable3 refreshable3) {
        if (labeledInputLayout == null) {
            return;
        }
        ClearEditText editor = labeledInputLayout.getEditor();
        editor.setImeOptions(i);
        setBackKeyListener(labeledInputLayout);
        editor.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId != i) {
                return false;
            }
            // With touch exploration on, focus stays put and only the optional refreshable3
            // callback runs; a null callback makes the action a no-op that is still consumed.
            if (isTouchExplorationActive(labeledInputLayout.getContext())) {
                if (refreshable3 != null) {
                    refreshable3.refresh();
                }
            } else {
                clearFocusAndHideKeyboard(editor);
            }
            return true;
        });
    }

    public static void setBackKeyListener(LabeledInputLayout labeledInputLayout) {
        if (labeledInputLayout == null) {
            return;
        }
        ClearEditText editor = labeledInputLayout.getEditor();
        editor.setBackPressListener((keyCode, keyEvent) -> {
            // Only the ACTION_UP of a back press is consumed; the ACTION_DOWN returns false, so
            // one press is handled exactly once.
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (isTouchExplorationActive(labeledInputLayout.getContext())) {
                clearFocusAndAnnounce(editor);
            } else {
                clearFocusAndHideKeyboard(editor);
            }
            return true;
        });
    }

    /**
     * For a ViewGroup the list holds only its descendants, not the group itself; for a plain view
     * it holds just that view. An empty group yields an empty list and nothing is described.
     */
    public static void setDescriptionsRecursively(View view) {
        List<View> collectChildViews = collectChildViews(view);
        if (!collectChildViews.isEmpty()) {
            for (View view2 : collectChildViews) {
                setDescriptionFromText(view2);
            }
        }
    }

    public static void describeButton(Context context, View view, String str) {
        setDescriptionWithResource(context, view, str, R.string.dda_action_button);
    }

    /**
     * Installs an ActionLabelDelegate carrying the normalized text, replacing any delegate already
     * set on the view; a null view or blank text is ignored.
     */
    public static void setSpokenDescription(View view, String str) {
        if (view != null) {
            if (!AppUtils2.isBlank(str)) {
                ViewCompat.setAccessibilityDelegate(view, new ActionLabelDelegate(normalizeForSpeech(str)));
            }
        }
    }

    /**
     * Builds the system-service name code point by code point, each shifted by twice key plus its
     * index, and casts the service to AccessibilityManager; the result may be null, which callers
     * check.
     */
    private static AccessibilityManager getAccessibilityManager(Context context) {
        short key = (short) (RandomSource.nextInt() ^ 0xfffff46a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
            length++;
        }
        return (AccessibilityManager) context.getSystemService(new String(codes, 0, length));
    }

    /**
     * Uses the view's own text as the link label; a null context is handled by
     * setDescriptionWithResource.
     */
    public static void describeLinkText(Context context, TextView textView) {
        if (textView != null) {
            setDescriptionWithResource(context, textView, textView.getText().toString(), R.string.dda_action_link);
        }
    }

    /**
     * str must be non-null, since toLowerCase is called at once; callers such as setDescription
     * guard against blank input first. Lowercasing first means the two regex patterns only need to
     * match lower-case text.
     */
    public static String normalizeForSpeech(String str) {
        str = str.toLowerCase();
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4c91);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.encode(key + key + length + codec.decode(ch));
            length++;
        }
        // First pass: the loop-built string is the regex and the second built string is its
        // replacement, applied across the lowered text.
        str = replaceIn(new String(codes, 0, length), StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x57e7), (short) (RandomSource2.nextRandomInt() ^ 0x1dd3)), str);
        String pattern = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8052), (short) (SeedGenerator.seedInt() ^ 0xffffc4aa));
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9691);
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffff8d0d);
        int[] replacementCodes = new int["".length()];
        CharCursor replacementCursor = new CharCursor("");
        int replacementLength = 0;
        while (replacementCursor.hasNext()) {
            int ch = replacementCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each replacement code point is shifted by shift minus (offset plus its index) before
            // the second pass uses it.
            replacementCodes[replacementLength] = codec.encode(codec.decode(ch) - (offset + replacementLength) + shift);
            replacementLength++;
        }
        // Second pass: pattern is the regex and the loop-built string is what every match becomes.
        return replaceIn(pattern, new String(replacementCodes, 0, replacementLength), str);
    }

    /**
     * Needs a non-null manager with accessibility enabled and touch exploration on; if any of the
     * three fails, the result is false.
     */
    public static boolean isTouchExplorationActive(Context context) {
        AccessibilityManager accessibilityManager = getAccessibilityManager(context);
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return isTouchExplorationActive(context);
    }

    /**
     * A null view or blank text leaves any existing description in place.
     */
    public static void setDescription(Context context, View view, String str) {
        if (view != null && !AppUtils2.isBlank(str)) {
            view.setContentDescription(normalizeForSpeech(str));
        }
    }

    public static void describeLink(Context context, View view, String str) {
        setDescriptionWithResource(context, view, str, R.string.dda_action_link);
    }

    /**
     * Duplicates arise because collectChildViews adds each child and then the child's own list,
     * which for a leaf is the child again: a group holding one TextView yields [tv, tv], reduced
     * here to [tv]. Passing through a HashSet also drops the collection order.
     */
    private static void dedupeViews(List<View> list) {
        HashSet hashSet = new HashSet(list);
        list.clear();
        list.addAll(hashSet);
    }

    /**
     * Same wiring as setImeActionListener, but with touch exploration on it clears focus and
     * re-sends a focus event instead of calling a refresh callback.
     */
    public static void setImeOptionAction(LabeledInputLayout labeledInputLayout, int i) {
        if (labeledInputLayout == null) {
            return;
        }
        ClearEditText editor = labeledInputLayout.getEditor();
        editor.setImeOptions(i);
        setBackKeyListener(labeledInputLayout);
        editor.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId != i) {
                return false;
            }
            if (isTouchExplorationActive(labeledInputLayout.getContext())) {
                clearFocusAndAnnounce(editor);
            } else {
                clearFocusAndHideKeyboard(editor);
            }
            return true;
        });
    }

    public static void describeTextView(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                setDescriptionFromText(view);
                // This overwrites the normalized description set one line earlier with a formatted
                // string built from the raw text.
                view.setContentDescription(String.format(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffffe47)), new Object[]{((TextView) view).getText()}));
            }
        }
    }

    /**
     * The input-method service name is built with each code point shifted by three times key plus
     * its index; flags 0 hides the keyboard unconditionally.
     */
    private static void hideKeyboard(ClearEditText clearEditText) {
        Context context = clearEditText.getContext();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7a7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.encode(key + key + key + length + codec.decode(ch));
            length++;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(new String(codes, 0, length));
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(clearEditText.getWindowToken(), 0);
        }
    }

    /**
     * An existing description takes precedence over TextView text, so a second call normalizes the
     * already-normalized description again. A view that is neither described nor a TextView is
     * left unchanged.
     */
    public static void setDescriptionFromText(View view) {
        if (view != null) {
            String text = null;
            if (view.getContentDescription() != null) {
                text = view.getContentDescription().toString();
            } else if (view instanceof TextView) {
                text = ((TextView) view).getText().toString();
            }
            if (text != null) {
                view.setContentDescription(normalizeForSpeech(text));
            }
        }
    }

    /**
     * Depth-first walk: each child is added before its own descendants, and every level is
     * deduplicated before it returns.
     */
    private static List<View> collectChildViews(View view) {
        List<View> arrayList = new ArrayList();
        if (!(view instanceof ViewGroup)) {
            arrayList.add(view);
        } else {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            int childCount = viewGroup.getChildCount();
            while (i < childCount) {
                View childAt = viewGroup.getChildAt(i);
                arrayList.add(childAt);
                arrayList.addAll(collectChildViews(childAt));
                i++;
            }
            dedupeViews(arrayList);
        }
        return arrayList;
    }

    /**
     * The resource i must take one format argument, which receives str.
     */
    private static void setDescriptionWithResource(Context context, View view, String str, int i) {
        if (!(context == null || view == null)) {
            if (!AppUtils2.isBlank(str)) {
                view.setContentDescription(context.getString(i, new Object[]{str}));
            }
        }
    }

    /**
     * Blank input returns null rather than an empty string; otherwise every match of the built
     * regex is replaced.
     */
    public static String sanitize(String str) {
        if (AppUtils2.isBlank(str)) {
            return null;
        }
        return str.replaceAll(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffdfe6), (short) (RandomSource.nextInt() ^ 0xfffff2ff)), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5fbe)));
    }

    /**
     * Sends TYPE_VIEW_FOCUSED after focus is cleared, so a screen reader still reports the editor
     * once the keyboard has gone.
     */
    private static void clearFocusAndAnnounce(ClearEditText clearEditText) {
        clearFocusAndHideKeyboard(clearEditText);
        clearEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Requires only that accessibility is enabled, not touch exploration. The package name is set
     * on the event so it is attributed to this app.
     */
    public static void announce(Context context, String str) {
        AccessibilityManager accessibilityManager = getAccessibilityManager(context);
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            AccessibilityEvent obtain = AccessibilityEvent.obtain();
            obtain.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            obtain.setPackageName(context.getPackageName());
            obtain.getText().add(str);
            accessibilityManager.sendAccessibilityEvent(obtain);
        }
    }

    /**
     * str is a regex and str2 its replacement, applied to str3; a null str3 is passed back as
     * null.
     */
    private static String replaceIn(String str, String str2, String str3) {
        return str3 != null ? str3.replaceAll(str, str2) : str3;
    }

    // Screen readers announce the view as a section heading.
    public static void applyHeaderAccessibility(View view) {
        if (view != null) {
            ViewCompat.setAccessibilityHeading(view, true);
        }
    }

    /**
     * Same as normalizeForSpeech, so a null str throws.
     */
    public static String toAccessibleText(String str) {
        return normalizeForSpeech(str);
    }

    // Re-reads a description just set on the view into its spoken form.
    public static void update(View view) {
        setDescriptionFromText(view);
    }
}
