package app.ui;

public class InputValidationPresenter extends ActionHandler3 implements TaskCallback {

    private ServiceClient2 view;
    private AutoTopupView controller;
    private ScreenContent model;
    private String initialText;
    private final int targetIndex;

    public InputValidationPresenter(ServiceClient2 view, AutoTopupView controller, int targetFieldNum, String initText) {
        super(view, controller);
        this.controller = controller;
        this.view = view;
        targetIndex = targetFieldNum;
        initialText = initText;
        controller.attachPresenter(this);
    }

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
        controller.showLoading();
        view.loadLimits(new DeferredLoader(this));
    }

    @Override
    public void notifyMessage(String label, String key) {
        controller.setName(label);
        model.setCode(key);
        view.saveProfile(model, new TargetBinding(this, label));
    }

    @Override
    public void notifyProgress(int focusedFieldIndex, boolean areFieldsEmpty, String currValue, String otherValue) {
        if (!areFieldsEmpty) {
            //there are fields, check if they are valid
            boolean isCurrEmpty = currValue.isEmpty();
            boolean isOtherEmpty = otherValue.isEmpty();
            boolean currValid = AppUtils2.matchesPattern(currValue);
            boolean otherValid = AppUtils2.matchesPattern(otherValue);
            boolean match = currValue.equals(otherValue);
            boolean currentEdited = focusedFieldIndex == targetIndex;

        if (currentEdited) {
            if (isCurrEmpty) {
                controller.clearField(controller.currentField());
            controller.markEmpty(controller.currentField());
        } else {
            if (!currValid) {
                controller.clearField(controller.currentField());
                controller.setFieldValid(true, controller.currentField());
                if (isOtherEmpty || !otherValid)
                    ;//do nothing
                else {
                    controller.clearField(controller.otherField());
                    controller.focusOther();
                }
            } else {
                controller.setFieldValid(false, controller.currentField());
                controller.setFieldError(controller.currentField());
                if (match) {
                    controller.setFieldValid(false, controller.otherField());
                    controller.setFieldError(controller.otherField());
                } else {
                    if (isOtherEmpty || !otherValid)
                        ;//do nothing
                    else {
                        controller.clearField(controller.otherField());
                        controller.focusOther();
                    }
                }

            }
        }
    } else {
            if (isCurrEmpty) {
                controller.clearField(controller.otherField());
                controller.markEmpty(controller.otherField());
            } else {
                if (!currValid) {
                    controller.clearField(controller.otherField());
                    controller.setFieldValid(true, controller.otherField());
                } else {
                    if (match) {
                    controller.setFieldValid(false, controller.otherField());
                    controller.setFieldError(controller.otherField());
                } else {
                    controller.clearField(controller.otherField());
                    controller.focusOther();
                }
            }
        }
    }
        boolean submitEnabled = match && currValid && otherValid;
        controller.setSubmitEnabled(submitEnabled);
    } else
        controller.setSubmitEnabled(false);
}

@Override
public void start() {
    controller.clearAll();
    controller.showForm();
    if (!initialText.isEmpty()) controller.fillText(initialText);
    startRequest();
}

}
