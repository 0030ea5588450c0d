/*
 * Handles the outcome of a link check for PersonalLinkPresenter. Both callbacks hide the progress
 * indicator first. The connection callback then shows either the success state with colour g3 or
 * the validation-failure error. The response callback passes its response to handleSuccess.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class UrlValidationHandler implements ServerEventListener {
    public final PersonalLinkPresenter validator;

    public UrlValidationHandler(PersonalLinkPresenter validator) {
        this.validator = validator;
    }

    @Override
    public void onConnectionChanged(boolean z) {
        PersonalLinkPresenter.getLinkView(validator).setProgressVisible(false);
        // On true, shows the success state and returns early. On false, falls through to the
        // failure message.
        if (z) {
            PersonalLinkPresenter.showSuccessState(validator);
            PersonalLinkPresenter.getLinkView(validator).setTextColorRes(R.color.g3);
            return;
        }
        PersonalLinkPresenter.showErrorState(validator, R.string.pingit2me_url_validation_fail_err_msg);
    }

    @Override
    public void onResponse(String str, ResultWrapper genericResponse) {
        PersonalLinkPresenter.getLinkView(validator).setProgressVisible(false);
        validator.handleSuccess(str, genericResponse);
    }
}
