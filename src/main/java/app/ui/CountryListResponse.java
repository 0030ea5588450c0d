package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The countries an international payment can go to, with the amount limits that apply to them. */
public class CountryListResponse {
    private List<CountryItem> countries = new ArrayList<>();
    private String minAmount;
    private String maxAmount;

    public List<CountryItem> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryItem> countries) {
        this.countries = countries != null ? countries : new ArrayList<>();
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}
