package app.ui;

public interface AccountListener extends ResultCallback25<Startable3> {
    void onAddressChanged(String str);

    void onEmailChanged(String str);

    void onLabelChanged(String str);

    void onLoadFailed();

    void onNameChanged(String str);

    void onPhoneChanged(String str);

    void onRegionChanged(String str);

    void onStatusChanged(String str);

    void onTitleChanged(String str);
}
