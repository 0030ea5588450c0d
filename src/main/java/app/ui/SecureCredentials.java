/*
 * Mutable holder for a char-array secret, a salt, a username and a password string, with getters
 * and setters. The constructor and setSecret store the caller's array itself, and getSecret
 * returns that same array.
 */
package app.ui;

public class SecureCredentials {
    private char[] secret;
    private String salt;
    private String username;
    private String password;

    public SecureCredentials(char[] pin, String username, String randomSalt, String passwordMd5) {
        this.secret = pin;
        this.username = username;
        this.salt = randomSalt;
        this.password = passwordMd5;
    }

    public String getPassword() {
        return this.password;
    }

    public String getUsername() {
        return this.username;
    }

    public char[] getSecret() {
        return this.secret;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    /**
     * Passes the stored array by reference, so the caller's original array and any array obtained
     * from getSecret show whatever clearChars does to it.
     */
    public void wipe() {
        FormatUtils.clearChars(this.secret);
    }

    public void setSalt(String randomSalt) {
        this.salt = randomSalt;
    }

    public String getSalt() {
        return this.salt;
    }

    public void setSecret(char[] pin) {
        this.secret = pin;
    }

    public void setPassword(String passwordMd5) {
        this.password = passwordMd5;
    }
}
