package app.ui;

import com.cyterex.apps.pingit.R;

public class TransferPresenter2 extends ActionHandler3 implements Scheduler, AsyncCallback {

    private Navigator2 view;
    private AccountView2 form;
    private Boolean editing;

    public TransferPresenter2(Navigator2 view, AccountView2 activity, boolean editing) {
        super(view, activity);
        this.view = view;
        form = activity;
        this.editing = editing;
        form.onSuccess(this);
    }

    @Override
    public void onError(String code, ResultWrapper wrapper) {
        handleResult2(code, wrapper);
    }

    private void updateProgress(Boolean on, int step, int v) {
        if (on) {
            form.showStep(v);
            form.setLoading(false);
        } else
            form.updateRange(step, v);

    }

    protected void submitForm() {
        view.sendRegistration(this, form.getPhoneLabel(), form.getPrimaryItem().getText().toString(), form.getFooter().getText().toString(), form.isEnabledState());
    }

    @Override
    public void onComplete() {
        if (!form.hasPendingChanges()) {
            // Stored value under the decoded key, with two decoded parts appended
            StringBuilder value = new StringBuilder();
            String key = StringDecoder.decode("Jh^", (short) (KeyMask.mask() ^ 0xfffff541), (short) (KeyMask.mask() ^ 0xffff96ca));
            short shift = (short) (KeyMask.mask() ^ 0xffff860f);
            short offset = (short) (KeyMask.mask() ^ 0xffffd57e);
            int[] defaultChars = new int["{".length()];
            CodePointIterator defaultIterator = new CodePointIterator("{");
            int defaultLength = 0;
            while (defaultIterator.hasNext()) {
                int codePoint = defaultIterator.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                defaultChars[defaultLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (shift + defaultLength) + offset);
                defaultLength++;
            }
            value.append(view.getStoredOrDefault(key, new String(defaultChars, 0, defaultLength)));
            short seed = (short) (KeySeed.seed() ^ 0xffff9796);
            short seedOffset = (short) (KeySeed.seed() ^ 0xffffb467);
            int[] middleChars = new int["A".length()];
            CodePointIterator middleIterator = new CodePointIterator("A");
            int middleLength = 0;
            while (middleIterator.hasNext()) {
                int codePoint = middleIterator.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                middleChars[middleLength] = shifter.fromIndex(seed + middleLength + shifter.toIndex(codePoint) - seedOffset);
                middleLength++;
            }
            value.append(new String(middleChars, 0, middleLength));
            short salt = (short) (KeySalt.salt() ^ 0x432d);
            int[] suffixChars = new int["\u0001".length()];
            CodePointIterator suffixIterator = new CodePointIterator("\u0001");
            int suffixLength = 0;
            while (suffixIterator.hasNext()) {
                int codePoint = suffixIterator.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                suffixChars[suffixLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (salt + salt + salt + suffixLength));
                suffixLength++;
            }
            view.putStored(key, value.append(new String(suffixChars, 0, suffixLength)).toString());
            form.showNextStep();
        } else
            form.clearSelection();
    }

    @Override
    public void cancel()
    {
        form.showDialog();
        form.finishView();
        validateFields();
    }

    @Override
    public void setProgress(int id) {
        if (id == R.id.btContinue)
            submitForm();
    }

    @Override
    public void setEnabled(Boolean on) {
        if (editing)
            updateProgress(on, 90, 95);
        else
            updateProgress(on, 71, 85);
    }

    @Override
    public void start() {
        form.showError();
        form.showDialog();
        form.finishView();
        validateFields();
        form.onRetry();
    }

    protected void validateFields() {
        if (form.getHeader().length() == 0) {
            form.attachView(form.getHeader());
            form.attachView(form.getSecondaryItem());
        }
        if (form.getPrimaryItem().length() == 0) {
            form.attachView(form.getPrimaryItem());
            form.attachView(form.getBalance());
        }
        if (form.getFooter().length() == 0) {
            form.attachView(form.getFooter());
            form.attachView(form.getDetail());
        }
        if (form.isEnabledState())
            form.refreshView();
    }
}
