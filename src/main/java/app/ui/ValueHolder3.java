/*
 * Mutable holder for ten contact and address strings, with a plain getter and setter for each
 * field and no validation.
 */
package app.ui;

public class ValueHolder3 {

    /**
     * No constructor sets these fields, so every getter returns null until its matching setter has
     * been called.
     */
    private String postcode;
    private String title;
    private String region;
    private String subtitle;
    private String label;
    private String address;
    private String email;
    private String country;
    private String phone;
    private String city;

    public String getPostcode() {
        return postcode;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCountry() {
        return country;
    }

}
