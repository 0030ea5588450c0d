/*
 * Lets the user view and change a date of birth through a presenter. onCreate builds a
 * DatePresenter with the session and this view. The presenter, once stored by setPresenter, drives
 * the screen through the ScreenView7 callbacks: showProgress wires up the toolbar and buttons,
 * showTitle shows the date text, setBackgroundColor opens the date picker and clearScreen moves on
 * to AddressEditActivity. Picked dates return to the presenter through seekTo.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;
import java.util.TimeZone;

public class EditDobActivity extends BaseActivity implements ScreenView7 {
    /**
     * Set only through setPresenter. onResume and every click handler dereference it, so it must
     * be set before the activity resumes.
     */
    private PlaybackControl3 presenter;
    private AccessibleTextView dobText;

    class DoneClickListener implements DialogInterface.OnClickListener {
        private final DatePicker picker;

        DoneClickListener(DatePicker datePicker) {
            this.picker = datePicker;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            int year = this.picker.getYear();
            int month = this.picker.getMonth();
            int dayOfMonth = this.picker.getDayOfMonth();
            // DatePicker months are zero-based, so January reaches the presenter as 0.
            EditDobActivity.this.presenter.seekTo(year, month, dayOfMonth);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void setPresenter(PlaybackControl3 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showProgress() {
        // Looks up views and attaches listeners, so it must run after setContentView, or
        // findViewById returns null.
        setupToolbar(findViewById(R.id.edit_date_toolbar));
        this.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        this.dobText = (AccessibleTextView) findViewById(R.id.tv_user_dob);
        ((ImageView) findViewById(R.id.iv_edit_dob)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDobActivity.this.presenter.reset();
            }
        });
        ((ProgressButton) findViewById(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDobActivity.this.presenter.pause();
            }
        });
    }

    @Override
    public void showTitle(String msg) {
        this.dobText.setText(msg);
    }

    @Override
    public void setBackgroundColor(int year, int mon, int day) {
        showDatePicker(year, mon, day);
    }

    private void showDatePicker(int i, int i2, int i3) {
        View inflate = getLayoutInflater().inflate(R.layout.date_picker, null);
        DatePicker datePicker = (DatePicker) inflate.findViewById(R.id.datePicker);
        // The latest selectable date lies 16 years in the past
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        // Field 1 is Calendar.YEAR, so the cap is the current moment moved back 16 years.
        instance.add(1, -16);
        datePicker.setMaxDate(instance.getTimeInMillis());
        datePicker.updateDate(i, i2, i3);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through Done, which always reports the picked
        // date.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.DOBHint));
        builder.setView(inflate);
        builder.setPositiveButton(getString(R.string.rls_date_popup_btn_done), new DoneClickListener(datePicker));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkycedit_dob_layout);
        new DatePresenter(Session.getInstance(), this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide animation replaces the default finishing
        // transition.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.release();
    }

    @Override
    public void clearScreen() {
        Intent intent = new Intent(this, AddressEditActivity.class);
        startActivity(intent);
    }
}
