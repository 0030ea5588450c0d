/*
 * Holds the name, number, IBAN, branch code and bank code of a bank account. The constructor sets
 * all five fields, and only getters are offered, so the values stay as constructed.
 */
package app.ui;

public class AccountDetails2 {
    private String accountName;
    private String accountNumber;
    private String iban;
    private String branchCode;
    private String bankCode;

    /**
     * Arguments are stored as given, with no null or format checks, so a getter returns whatever
     * the caller passed.
     */
    public AccountDetails2(String accountName, String accountNumber, String iban, String branchCode, String bankCode) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.iban = iban;
        this.branchCode = branchCode;
        this.bankCode = bankCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIban() {
        return iban;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAccountName() {
        return accountName;
    }
}
