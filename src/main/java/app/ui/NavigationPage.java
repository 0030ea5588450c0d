/*
 * Presenter for a HomeView, driven by an action string given at construction. start shows a hint
 * and then maps the action to at most one view call through a hash-then-equals dispatch. setUrl
 * resubmits when the given text matches the try-again label and otherwise hides progress. submit
 * clears the public history list, and differsFromLast reads that list's last entry.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationPage extends ActionHandler3 implements Launchable {
    public List<String> history = new ArrayList<>();
    private String action;
    private Session host;
    private HomeView navigator;

    public NavigationPage(Session session, HomeView HomeView, String str) {
        super(session, HomeView);
        this.host = session;
        this.navigator = HomeView;
        this.action = str;
        HomeView.setPresenter(this);
    }

    public static Session getHost(NavigationPage page) {
        return page.host;
    }

    public static HomeView getNavigator(NavigationPage page) {
        return page.navigator;
    }

    /**
     * Static bridge into the private differsFromLast.
     */
    public static boolean isNotLastEntry(NavigationPage page, int i) {
        return page.differsFromLast(i);
    }

    /**
     * Clears history and finishes the screen. If the server details match the derived key,
     * ignoring case, it calls submitText; otherwise it calls submitQuery. Both use the same
     * handler.
     */
    private void submit() {
        this.history.clear();
        String label = this.host.getServerInfo().getDetails();
        this.navigator.finishScreen();
        LicenceResultHandler licenceResultHandler = new LicenceResultHandler(this);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x27f7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + n));
            n++;
        }
        if (label.equalsIgnoreCase(new String(codes, 0, n))) {
            this.host.submitText(label, licenceResultHandler);
        } else {
            this.host.submitQuery(licenceResultHandler);
        }
    }

    private boolean differsFromLast(int i) {
        // Compares the last history entry with the label for i, ignoring case. With history ["A"]
        // and a label of "a", it returns false. An empty history makes size()-1 equal to -1, and
        // get throws.
        return !this.history.get(this.history.size() - 1).equalsIgnoreCase(this.navigator.getLabel(i));
    }

    @Override
    public void setUrl(String str) {
        // The comparison is case-insensitive against the localized try-again label.
        if (str.equalsIgnoreCase(this.navigator.getLabel(R.string.dkyc_try_again))) {
            submit();
        } else {
            this.navigator.hideProgress();
        }
    }

    @Override
    public void start() {
        this.navigator.showHint();
        String str = this.action;
        // The hashCode check narrows the candidates and equals confirms the match. A string with a
        // colliding hash that fails equals leaves i at -1.
        int hashCode = str.hashCode();
        int i = -1;
        if (hashCode != 2201263) {
            if (hashCode != 355417861) {
                if (hashCode != 1649210026) {
                    if (hashCode == -670529065) {
                        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffefbf);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int n = 0;
                        while (reader.hasNext()) {
                            int c = reader.next();
                            CharCodec codec = CharCodec.forChar(c);
                            codes[n] = codec.fromCode(codec.toCode(c) - (seed + n));
                            n++;
                        }
                        if (str.equals(new String(codes, 0, n))) {
                            i = 3;
                        }
                    }
                } else if (str.equals(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffee02)))) {
                    i = 1;
                }
            } else if (str.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffca72)))) {
                i = 2;
            }
        } else if (str.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd329)))) {
            i = 0;
        }
        // 0 enables submit, 1 hides the keyboard, 2 disables submit and 3 shows an error. -1
        // leaves the view untouched.
        if (i == 0) {
            this.navigator.enableSubmit();
        } else if (i == 1) {
            this.navigator.hideKeyboard();
        } else if (i == 2) {
            this.navigator.disableSubmit();
        } else if (i == 3) {
            this.navigator.showError();
        }
    }
}
