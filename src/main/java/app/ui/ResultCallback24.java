package app.ui;

public interface ResultCallback24 {

    void onResult(Beneficiary latestBeneficiary);

    void onCancel4();

}
