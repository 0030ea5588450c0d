package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {
    public final EmploymentDetailsActivity2 owner;

    public DatePickerListener2(EmploymentDetailsActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        //handle the date only once while enabled
        if(EmploymentDetailsActivity2.isDateEnabled(owner)) {
            EmploymentDetailsActivity2.setDateEnabled(owner,false);


            /**
             * Note that month is 0-based, so for example if December is selected month would be 11
             */

            EmploymentDetailsActivity2.setYear(owner,year);
            EmploymentDetailsActivity2.setMonth(owner,monthOfYear);
            EmploymentDetailsActivity2.setDayOfMonth(owner,dayOfMonth);

            EmploymentDetailsActivity2.validateDateInput(owner);

        }
    }

}
