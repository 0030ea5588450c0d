package app.ui;

import com.cyterex.apps.pingit.R;

public final class StringRes {
    public static final int voucher_data_notes = R.string.voucher_data_notes;
    public static final int voucher_data_subtitle = R.string.voucher_data_subtitle;
    public static final int voucher_data_title = R.string.voucher_data_title;

    private StringRes() {
    }
}
