package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The countries list the international payment screens share once it has been loaded. */
public final class CountryCache {
    private static final ArrayList<CountryInfo> COUNTRIES = new ArrayList<>();

    private CountryCache() {
    }

    public static synchronized ArrayList<CountryInfo> getCountries() {
        return new ArrayList<>(COUNTRIES);
    }

    public static synchronized void setCountries(List<CountryInfo> countries) {
        COUNTRIES.clear();
        if (countries != null) {
            COUNTRIES.addAll(countries);
        }
    }
}
