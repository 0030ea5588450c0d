/*
 * Data holder for one country-list entry: a display name, the letter of the section it is grouped
 * under, a code and a list of currencies. isReady always returns true, so an item never counts as
 * waiting. The setters store what they are given, so a null name, code or list stays null.
 */
package app.ui;

import java.util.List;

public class CountryItem implements Marker36, ReadyCheck {

    private String countryName;
    private char sectionLetter;
    private String code;
    private List<String> currencies;

    @Override
    public boolean isReady() {
        return true;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String value) {
        this.countryName = value;
    }

    public void setSectionLetter(char value) {
        this.sectionLetter = value;
    }

    public char getSectionLetter() {
        return sectionLetter;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The currencies a payment to this country can be sent in; empty or null when none is offered. */
    public List<String> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<String> currencies) {
        this.currencies = currencies;
    }
}
