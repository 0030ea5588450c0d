package app.ui;

import android.app.Activity;

import com.cyterex.apps.pingit.R;

/**
 * Presenter of the avatar chooser: shows the avatar the request link has now, and saves the one
 * the user taps before handing it back to the link screen.
 */
public class AvatarPicker extends ActionHandler3 implements StepListener2, AvatarUpdateCallback {
    private final ScreenView view;
    private final ApiClient3 service;
    private final String avatarName;
    private int selectedPosition;

    public AvatarPicker(ScreenView view, ApiClient3 service, String avatarName, int position) {
        super(service, view);
        this.view = view;
        this.service = service;
        this.avatarName = avatarName;
        this.selectedPosition = position;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setTitleRes(R.string.title_activity_pingit2me_choose_avatar);
        view.clearInput();
        // The link screen names its avatar; the position it sends is the fallback for unknown names.
        int position = AppUtils2.isBlank(avatarName) ? -1 : view.findPosition(avatarName);
        if (position >= 0) {
            selectedPosition = position;
        }
        view.scrollTo(selectedPosition);
    }

    @Override
    public void onStart() {
        view.scrollTo(selectedPosition);
    }

    @Override
    public void selectItem(int position) {
        if (position < 0 || position >= AvatarAdapter.avatarTitles.length) {
            return;
        }
        selectedPosition = position;
        view.scrollTo(position);
        view.hideProgress();
        service.requestWithValue(true, AvatarAdapter.avatarTitles[position], this);
    }

    @Override
    public void onProgress(int requestCode, int resultCode, int data) {
        if (resultCode == Activity.RESULT_OK) {
            view.dismiss();
        }
    }

    @Override
    public void onResponseReceivedUpdateAvatarName(ResultData resultData) {
        view.onLoading();
        view.showError(selectedPosition);
    }

    @Override
    public void onErrorReceivedUpdateAvatarName(String operation, ResultWrapper result) {
        handleResult2(operation, result);
    }
}
