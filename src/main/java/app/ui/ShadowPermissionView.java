package app.ui;

import java.util.List;

public interface ShadowPermissionView {
	public List<Beneficiary> loadBeneficiaries(int viewType);
    public void hideBeneficiaries();
	public void showBeneficiaries(List<Beneficiary> benes, boolean sortByIntl);
}
