/*
 * Handles a lookup result for VerificationPresenter2: it closes the prompt, stores the received
 * item list and the item matching the current name in the presenter's preferences, and updates the
 * stored ProfileSettings2 from the result's token and link. It then binds the ticket view when the
 * matched item has entries, otherwise gives the settings a date format and empty label and shows
 * the ticket. Failures go straight back to the presenter.
 */
package app.ui;

import java.util.ArrayList;

public class ProfileUpdater implements ResultListener35 {

    public final VerificationPresenter2 presenter;

    public ProfileUpdater(VerificationPresenter2 _verificationPresenter) {
        this.presenter = _verificationPresenter;
    }

    @Override
    public void onResponse(ResultData2 _result) {
        VerificationPresenter2.getView(presenter).dismissPrompt();
        ArrayList<ResponseModel> formats = new ArrayList<>();

        String _ticketName = VerificationPresenter2.getSettings(presenter).getCurrentName();

        ResponseModel _currentFormat = null;

        // A null or empty result leaves formats empty and no current item; sortAndPrioritize runs
        // only on a non-empty result.
        if (_result != null && _result.getItems().size() > 0) {

            _result = AppUtils2.sortAndPrioritize(_result);

            for (ResponseModel e : _result.getItems()) {

                // The loop never breaks, so with several case-insensitive name matches the last
                // one wins.
                if (e.getName().equalsIgnoreCase(_ticketName)) {
                    _currentFormat = e;
                }
            }

            formats.addAll(_result.getItems());
        }

        String listenerKey = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xe5e));
        // The settings object is read back under the same key it is written to below, so a null
        // result keeps its earlier values.
        VerificationPresenter2.setListener(presenter,
                (ProfileSettings2) VerificationPresenter2.getPreferences(presenter).getAttribute(listenerKey));

        // A fresh ProfileSettings2 stands in when nothing was stored yet.
        if (VerificationPresenter2.getListener(presenter) == null) {
            VerificationPresenter2.setListener(presenter, new ProfileSettings2());
        }

        // Token and link are only replaced for a non-null result.
        if (_result != null) {
            VerificationPresenter2.getListener(presenter).setFormat(_result.getToken());
            VerificationPresenter2.getListener(presenter).setLink(_result.getLink());
        }

        VerificationPresenter2.getPreferences(presenter).setAttribute(listenerKey, VerificationPresenter2.getListener(presenter));

        short formatsKey = (short) (SeedGenerator.seedInt() ^ 0xfffff2da);
        int[] formatsCodes = new int["".length()];
        CodePointReader formatsReader = new CodePointReader("");
        int formatsLength = 0;
        while (formatsReader.hasNext()) {
            int codePoint = formatsReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            formatsCodes[formatsLength] = shifter.fromValue(shifter.toValue(codePoint) - (formatsKey + formatsLength));
            formatsLength++;
        }
        // The list is stored even when empty.
        VerificationPresenter2.getPreferences(presenter).
                setAttribute(new String(formatsCodes, 0, formatsLength),
                        formats);

        short currentKey = (short) (SeedGenerator.seedInt() ^ 0xffff9681);
        int[] currentCodes = new int["".length()];
        CodePointReader currentReader = new CodePointReader("");
        int currentLength = 0;
        while (currentReader.hasNext()) {
            int codePoint = currentReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            currentCodes[currentLength] = shifter.fromValue(currentKey + currentKey + currentLength + shifter.toValue(codePoint));
            currentLength++;
        }
        // A null entry is stored when no item matched.
        VerificationPresenter2.getPreferences(presenter).setAttribute(
                new String(currentCodes, 0, currentLength),
                _currentFormat);

        // Binding needs a matched item with at least one entry; every other case takes the branch
        // below.
        if (_currentFormat != null && _currentFormat.getItems() != null && _currentFormat.getItems().size()>0) {
            VerificationPresenter2.getView(presenter).bindTicket(VerificationPresenter2.getSettings(presenter));
        }
        else {
            short dateKey = (short) (SeedGenerator.seedInt() ^ 0xffffb554);
            short dateOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd5cd);
            int[] dateCodes = new int["".length()];
            CodePointReader dateReader = new CodePointReader("");
            int dateLength = 0;
            while (dateReader.hasNext()) {
                int codePoint = dateReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                dateCodes[dateLength] = shifter.fromValue(shifter.toValue(codePoint) - (dateKey + dateLength) - dateOffset);
                dateLength++;
            }
            // The settings get a date format and an empty label before showTicket displays them.
            VerificationPresenter2.getSettings(presenter).setDateFormat(new String(dateCodes, 0, dateLength));
            VerificationPresenter2.getSettings(presenter).setLabel("");
            VerificationPresenter2.getView(presenter).showTicket(VerificationPresenter2.getSettings(presenter));
        }
    }

    @Override
    public void onFailure(String title, ResultWrapper result){
        // Failure handling is left entirely to the presenter.
        presenter.handleFailure(title, result);
    }
}
