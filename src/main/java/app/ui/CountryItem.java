package app.ui;

public class CountryItem implements Marker36, ReadyCheck {

    private String countryName;
    private char sectionLetter;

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
}
