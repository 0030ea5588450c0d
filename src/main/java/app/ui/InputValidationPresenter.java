/*
 * Drives a screen with an email field and a confirmation field. start sets up the views, pre-fills
 * the email when initial text is given, shows progress and loads limits through DeferredLoader.
 * notifyProgress re-checks both fields on each edit, showing empty, invalid, mismatch or valid
 * states and enabling save only when both values are valid and equal. notifyMessage sets the code
 * on the model and saves the profile.
 */
package app.ui;

public class InputValidationPresenter extends ActionHandler3 implements TaskCallback {

    private ServiceClient2 view;
    private AutoTopupView controller;
    /**
     * Assigned only through setModel, so notifyMessage needs setModel to have run first.
     */
    private ScreenContent model;
    private String initialText;
    /**
     * A focused index equal to this marks the email field as edited; any other index is treated as
     * the confirmation field.
     */
    private final int targetIndex;

    public InputValidationPresenter(ServiceClient2 view, AutoTopupView controller, int targetFieldNum, String initText) {
        super(view, controller);
        this.controller = controller;
        this.view = view;
        targetIndex = targetFieldNum;
        initialText = initText;
        // The controller gets this presenter during construction, before start runs.
        controller.attachPresenter(this);
    }

    /**
     * Static accessors give helper objects such as the loader and binding callbacks access to this
     * presenter's private fields.
     */
    public static ServiceClient2 getView(InputValidationPresenter presenter) {
        return presenter.view;
    }

    public static ScreenContent setModel(InputValidationPresenter presenter, ScreenContent model) {
        presenter.model = model;
        return model;
    }

    public static AutoTopupView getController(InputValidationPresenter presenter) {
        return presenter.controller;
    }

    private void startRequest() {
        controller.showProgress();
        // Progress is shown before the load starts, and the loader receives this presenter.
        view.loadLimits(new DeferredLoader(this));
    }

    @Override
    public void notifyMessage(String label, String key) {
        // label goes both to the save-progress indicator and to the TargetBinding for the save
        // result; key becomes the model's code first.
        controller.toggleSaveProgress(label);
        model.setCode(key);
        view.saveProfile(model, new TargetBinding(this, label));
    }

    /**
     * With areFieldsEmpty true, save is simply disabled. Otherwise currValue belongs to the
     * focused field and otherValue to the other one. Example: email focused and valid,
     * confirmation non-empty, valid and different: the email gets a valid icon, the confirmation
     * icon is cleared, the mismatch is shown and save stays off.
     */
    @Override
    public void notifyProgress(int focusedFieldIndex, boolean areFieldsEmpty, String currValue, String otherValue) {
        if (!areFieldsEmpty) {
            //there are fields, check if they are valid
            boolean isCurrEmpty = currValue.isEmpty();
            // Validity is whatever AppUtils2.matchesPattern accepts.
            boolean isOtherEmpty = otherValue.isEmpty();
            boolean currValid = AppUtils2.matchesPattern(currValue);
            boolean otherValid = AppUtils2.matchesPattern(otherValue);
            boolean match = currValue.equals(otherValue);
            boolean currentEdited = focusedFieldIndex == targetIndex;

        if (currentEdited) {
            if (isCurrEmpty) {
                controller.clearStatusIcon(controller.getEmailField());
            controller.showEmptyEmailError(controller.getEmailField());
        } else {
            if (!currValid) {
                controller.clearStatusIcon(controller.getEmailField());
                controller.showInvalidEmailError(true, controller.getEmailField());
                // A mismatch is reported only when the other field is non-empty and valid, so a
                // confirmation still being typed shows no error.
                if (isOtherEmpty || !otherValid)
                    ;//do nothing
                else {
                    controller.clearStatusIcon(controller.getConfirmField());
                    controller.showMismatchError();
                }
            } else {
                controller.showInvalidEmailError(false, controller.getEmailField());
                controller.showValidIcon(controller.getEmailField());
                if (match) {
                    controller.showInvalidEmailError(false, controller.getConfirmField());
                    controller.showValidIcon(controller.getConfirmField());
                } else {
                    // Same rule as above: an empty or invalid confirmation gets no mismatch
                    // message.
                    if (isOtherEmpty || !otherValid)
                        ;//do nothing
                    else {
                        controller.clearStatusIcon(controller.getConfirmField());
                        controller.showMismatchError();
                    }
                }

            }
        }
    } else {
            // When the confirmation is edited only its own field changes state; the email field
            // keeps whatever it showed before.
            if (isCurrEmpty) {
                controller.clearStatusIcon(controller.getConfirmField());
                controller.showEmptyEmailError(controller.getConfirmField());
            } else {
                if (!currValid) {
                    controller.clearStatusIcon(controller.getConfirmField());
                    controller.showInvalidEmailError(true, controller.getConfirmField());
                } else {
                    if (match) {
                    controller.showInvalidEmailError(false, controller.getConfirmField());
                    controller.showValidIcon(controller.getConfirmField());
                } else {
                    controller.clearStatusIcon(controller.getConfirmField());
                    controller.showMismatchError();
                }
            }
        }
    }
        // Equal strings give equal validity, so this is true only when both fields hold the same
        // valid value.
        boolean submitEnabled = match && currValid && otherValid;
        controller.setSaveEnabled(submitEnabled);
    } else
        controller.setSaveEnabled(false);
}

@Override
public void start() {
    controller.initViews();
    controller.bindListeners();
    // initialText must not be null; an empty string leaves the email field blank.
    if (!initialText.isEmpty()) controller.prefillEmail(initialText);
    // The limits request starts only after views and listeners are set up.
    startRequest();
}

}
