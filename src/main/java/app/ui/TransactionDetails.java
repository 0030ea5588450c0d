/*
 * Mutable holder for one transaction's name, label, code and amount, plus two independent flags,
 * enabled and active, with a plain getter and setter for each field. Nothing is validated, so each
 * value stays null or false until it is set.
 */
package app.ui;

import java.math.BigDecimal;

public class TransactionDetails {
    private boolean enabled;
    private String name;
    /**
     * BigDecimal keeps the amount exact; no scale or rounding is applied here.
     */
    private BigDecimal amount;
    private String label;
    private String code;
    private boolean active;

    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return this.code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
