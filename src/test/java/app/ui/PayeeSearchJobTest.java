package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking a payee abroad. The search screen (UniversalSearchActivity) stops in BaseActivity.onCreate,
 * so this takes its steps: from the countries, as CountrySelectActivity2 keeps them, it takes the
 * pattern of the country picked before, and keeps the beneficiaries (and typed numbers, SearchFilter2)
 * that match it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayeeSearchJobTest {
    @Test
    public void onlyNumbersOfThePickedCountryAreKept() {
        ArrayList<LookupItem> countries = new ArrayList<>(List.of(country("353", "3538[0-9]{8}"), country("33", "33[67][0-9]{8}")));

        String pattern = AppUtils2.collectMatchingValues(countries, "353");

        assertTrue("353871234567".matches(pattern));
        assertFalse("33612345678".matches(pattern));
        // With no country picked, a typed number of any of the countries counts (UniversalSearchActivity's filter key).
        assertTrue("33612345678".matches(AppUtils2.joinItems(countries)));
    }

    @Test
    public void aPayeeKeepsItsNicknameAndInactiveMarkWhenItTravelsInAParcel() {
        Beneficiary payee = new Beneficiary();
        payee.setName("Ann Lee");
        payee.setAccountNumber("353871234567");
        payee.setNickname("Annie");
        payee.setActive(false);
        payee.setVerified(true);
        Parcel parcel = Parcel.obtain();
        payee.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Beneficiary restored = Beneficiary.CREATOR.createFromParcel(parcel);
        assertEquals("Annie", restored.getNickname());
        assertFalse(restored.isActive());
        assertTrue(restored.isVerified());
        parcel.recycle();
    }

    private static LookupItem country(String dialCode, String numberPattern) {
        LookupItem country = new LookupItem();
        country.setCode(dialCode);
        country.setValue(numberPattern);
        return country;
    }
}
