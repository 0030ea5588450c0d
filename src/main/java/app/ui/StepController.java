/*
 * Presenter for a settings view that attaches itself to the view in its constructor and
 * initialises the view on start. handleExtra disables the view, shows a flag and then picks one of
 * four options from the given string. closeScreen re-enables and refreshes the view, undoing the
 * disabled state.
 */
package app.ui;

public class StepController extends ActionHandler3 implements ReceiptView {
    private SettingsView2 view;

    public StepController(SettingsView2 view1) {
        super(null, view1);
        this.view = view1;
        view1.attachPresenter(this);
    }

    @Override
    public void start() {
        this.view.initViews();
    }

    @Override
    public void handleExtra(String str) {
        // choice starts at 0, which selects the first option. Each case below either leaves it,
        // sets it to 1, 2 or 3, or sets it to -1.
        int choice = 0;
        // These two calls run before any matching, so they apply whatever string arrives.
        this.view.setEnabledState(false);
        this.view.setFlagVisible(true);
        // The hash picks a candidate case and equals then confirms it, because different strings
        // can share a hash code.
        switch (str.hashCode()) {
            case 302744839: {
                short s = (short) (SeedGenerator.seedInt() ^ -21236);
                int[] iArr = new int["".length()];
                CharReader reader = new CharReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int nextChar = reader.nextChar();
                    CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                    iArr[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (s + s + s + i));
                    i++;
                }
                if (str.equals(new String(iArr, 0, i))) {
                    choice = 2;
                    break;
                }
                choice = -1;
                break;
            }
            // On a match this case leaves choice at 0, so it selects the first option.
            case 879744660:
                if (str.equals(StringDecoder.decryptOrAnd("",
                        (short) (SeedGenerator.seedInt() ^ -11883), (short) (SeedGenerator.seedInt() ^ -12545)))) {
                    break;
                }
                choice = -1;
                break;
            case 1236317414: {
                short s = (short) (RandomSource.nextInt() ^ -5743);
                short s2 = (short) (RandomSource.nextInt() ^ -21014);
                int[] iArr = new int["".length()];
                CharReader reader = new CharReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int nextChar = reader.nextChar();
                    CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                    iArr[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (s + i) + s2);
                    i++;
                }
                if (str.equals(new String(iArr, 0, i))) {
                    choice = 3;
                    break;
                }
                choice = -1;
                break;
            }
            case 2049655081:
                if (str.equals(StringDecoder.decryptOffset("",
                        (short) (RandomSource.nextInt() ^ -21432), (short) (RandomSource.nextInt() ^ -31497)))) {
                    choice = 1;
                    break;
                }
                choice = -1;
                break;
            // An unknown string gives -1, which none of the branches below handles. No option is
            // shown, and the view stays disabled with the flag visible until closeScreen runs.
            default:
                choice = -1;
                break;
        }
        if (choice != 0) {
            if (choice != 1) {
                if (choice != 2) {
                    if (choice == 3) {
                        this.view.showFourthOption();
                    }
                } else {
                    this.view.showThirdOption();
                }
            } else {
                this.view.showSecondOption();
            }
        } else {
            this.view.showFirstOption();
        }
    }

    @Override
    public void closeScreen() {
        this.view.setEnabledState(true);
        this.view.refresh();
    }
}
