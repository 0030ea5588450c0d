package app.ui;

/**
 * One row of the search screen's result list. The filter and adapter speak of the row through the
 * generic settings fields (count = row kind, keyword = section code, note = number, lang = shown text,
 * message = description); the screen uses the names below for the same fields, plus the bank details
 * a payee or account row carries.
 */
public class SearchItem extends Settings3 {
    private boolean international;
    private String bankName;
    private String sortCode;
    private String accountNumber;
    private String iban;
    private String bic;
    private String country;
    private String currency;
    private String address;
    private String city;
    private String postCode;

    public int getItemType() {
        return getCount();
    }

    public void setItemType(int itemType) {
        setCount(itemType);
    }

    public String getTypeCode() {
        return getKeyword();
    }

    public void setTypeCode(String typeCode) {
        setKeyword(typeCode);
    }

    public String getPhone() {
        return getNote();
    }

    public void setPhone(String phone) {
        setNote(phone);
    }

    public String getName() {
        return getLang();
    }

    public void setName(String name) {
        setLang(name);
    }

    public String getDescription() {
        return getMessage();
    }

    public void setDescription(String description) {
        setMessage(description);
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
