/*
 * Handles the account-list reply for a ContactPresenter. The last account in the list decides the
 * outcome. If it has no amount set, the view shows the amount-missing state. If it has one, a
 * presenter label equal to either of two strings built at run time gets the basic options, and any
 * other label, including null, gets the full account options. Error replies hide the loading
 * indicator before the presenter's handleResult2 processes them.
 */
package app.ui;

public class SessionCallbackImpl3 implements ResultCallback2
{
    public final ContactPresenter presenter;

    public SessionCallbackImpl3(ContactPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(AccountList accounts)
    {
        // Only the last entry is checked. An empty list asks for index -1, and get throws.
        AccountDetail account = accounts.getItems().get(accounts.getItems().size() - 1);

        // The flags and the label are read once before branching, so every view call below sees
        // the same values.
        final boolean PIECES = presenter.isSecondaryFeatureEnabled();
        final boolean PINGID = presenter.isPrimaryFeatureEnabled();
        final boolean WIND = presenter.isTertiaryFeatureEnabled();
        final boolean BONUS = presenter.isSelectedItem();
        final String DOB = presenter.getFeatureLabel();

        boolean hasBalance = account.isAmountSet();

        if (hasBalance)
        {
            if (ContactPresenter.getLabel(presenter) != null)
            {
                if (ContactPresenter.getLabel(presenter).equals(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x21f0))))
                {
                    ContactPresenter.getView(presenter).showBasicOptions(PINGID, BONUS);
                    return;
                }
                String label = ContactPresenter.getLabel(presenter);
                short labelSeed = (short) (SeedGenerator2.nextInt() ^ 0x57da);
                int[] labelChars = new int["".length()];
                CodePointReader labelReader = new CodePointReader("");
                int labelCount = 0;
                while (labelReader.hasNext())
                {
                    int codePoint = labelReader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    labelChars[labelCount] = codec.fromValue(labelSeed + labelSeed + labelSeed + labelCount + codec.toValue(codePoint));
                    labelCount++;
                }
                // This is the second label check. Matching either string shows the basic options
                // and returns.
                if (label.equals(new String(labelChars, 0, labelCount)))
                {
                    ContactPresenter.getView(presenter).showBasicOptions(PINGID, BONUS);
                    return;
                }
            }
            ContactPresenter.getView(presenter).showAccountOptions(accounts, PIECES, PINGID, WIND, DOB, BONUS, account);
        }
        else
        {
            ContactPresenter.getView(presenter).showAmountMissing();
        }
    }

    @Override
    public void onData(String action, ResultWrapper result)
    {
        ContactPresenter.getView(presenter).hideLoading();
        presenter.handleResult2(action, result);
    }
}
