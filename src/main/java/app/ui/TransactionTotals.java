/*
 * Keeps running counts and BigDecimal totals for four categories (credit, debit, cancel and retry)
 * plus a label. Each add method raises a count and its total together. The setters replace a
 * single field. reset zeroes every count and total but leaves the label untouched.
 */
package app.ui;

import java.math.BigDecimal;

public class TransactionTotals {
    private String label;
    private int creditCount = 0;
    private int debitCount = 0;
    private BigDecimal creditTotal = BigDecimal.ZERO;
    private BigDecimal debitTotal = BigDecimal.ZERO;
    /**
     * Unlike the other totals, these two are public fields, so code can reassign them without
     * changing the matching count.
     */
    public BigDecimal cancelTotal = BigDecimal.ZERO;
    public BigDecimal retryTotal = BigDecimal.ZERO;
    private int cancelCount = 0;
    private int retryCount = 0;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getDebitCount() {
        return this.debitCount;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void addDebit(int count, BigDecimal amount) {
        this.debitCount += count;
        // BigDecimal is immutable, so the sum is assigned back. A null amount throws
        // NullPointerException after the count has already been increased.
        this.debitTotal = this.debitTotal.add(amount);
    }

    public String getLabel() {
        return this.label;
    }

    public BigDecimal getCancelTotal() {
        return this.cancelTotal;
    }

    public void addCancel(int count, BigDecimal cancelTotal) {
        this.cancelCount += count;
        this.cancelTotal = this.cancelTotal.add(cancelTotal);
    }

    public int getCancelCount() {
        return this.cancelCount;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    /**
     * Reads the same field as getCancelCount.
     */
    public int getCancelCountValue() {
        return this.cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void addRetry(int count, BigDecimal retryTotal) {
        this.retryCount += count;
        this.retryTotal = this.retryTotal.add(retryTotal);
    }

    public void setCreditTotal(BigDecimal creditTotal) {
        this.creditTotal = creditTotal;
    }

    /**
     * label is not cleared here, so a reused instance keeps its name.
     */
    public void reset() {
        this.creditCount = 0;
        this.debitCount = 0;
        this.creditTotal = BigDecimal.ZERO;
        this.debitTotal = BigDecimal.ZERO;
        this.cancelTotal = BigDecimal.ZERO;
        this.retryTotal = BigDecimal.ZERO;
        this.cancelCount = 0;
        this.retryCount = 0;
    }

    public void setDebitTotal(BigDecimal debitTotal) {
        this.debitTotal = debitTotal;
    }

    public BigDecimal getCreditTotal() {
        return this.creditTotal;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public BigDecimal getRetryTotal() {
        return this.retryTotal;
    }

    public int getCreditCount() {
        return this.creditCount;
    }

    /**
     * Writes the same field as setRetryCount.
     */
    public void setRetryCountValue(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDebitCount(int debitCount) {
        this.debitCount = debitCount;
    }

    /**
     * Writes the same field as setCancelCount.
     */
    public void setCancelCountValue2(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public BigDecimal getDebitTotal() {
        return this.debitTotal;
    }

    public int getRetryCountValue() {
        return this.retryCount;
    }

    /**
     * Worked example: with 2 credits totalling 10.50, addCredit(1, 4.25) leaves 3 credits
     * totalling 14.75.
     */
    public void addCredit(int creditCount, BigDecimal creditTotal) {
        this.creditCount += creditCount;
        this.creditTotal = this.creditTotal.add(creditTotal);
    }
}
