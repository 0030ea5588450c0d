package app.ui;

/**
 * The exchange-rate quote the server gives for an international payment: the rate, both amounts and
 * currencies, the fee, and how long the quote holds.
 */
public class ExchangeQuote {
    // Keys of the quote answer agreed with the server stand-in.
    private static final String KEY_QUOTE_ID = "quoteId";
    private static final String KEY_EXCHANGE_RATE = "exchangeRate";
    private static final String KEY_SOURCE_CURRENCY = "sourceCurrency";
    private static final String KEY_TARGET_CURRENCY = "targetCurrency";
    private static final String KEY_SOURCE_AMOUNT = "sourceAmount";
    private static final String KEY_TARGET_AMOUNT = "targetAmount";
    private static final String KEY_FEE_AMOUNT = "feeAmount";
    private static final String KEY_FEE_CURRENCY = "feeCurrency";
    private static final String KEY_QUOTE_EXPIRY = "quoteExpiry";
    private static final String KEY_QUOTE_TIMESTAMP = "quoteTimestamp";
    private static final String KEY_RATE_TYPE = "rateType";
    private static final String KEY_TOTAL_AMOUNT = "totalAmount";
    private static final String KEY_DELIVERY_DATE = "deliveryDate";
    private static final String KEY_QUOTE_REFERENCE = "quoteReference";
    private static final String KEY_PROVIDER_NAME = "providerName";

    private final String quoteId;
    private final String exchangeRate;
    private final String sourceCurrency;
    private final String targetCurrency;
    private final String sourceAmount;
    private final String targetAmount;
    private final String feeAmount;
    private final String feeCurrency;
    private final String quoteExpiry;
    private final String quoteTimestamp;
    private final String rateType;
    private final String totalAmount;
    private final String deliveryDate;
    private final String quoteReference;
    private final String providerName;

    /** The quote an answer carries: already read, or still the server's fields. */
    public static ExchangeQuote from(Object payload) {
        if (payload instanceof ExchangeQuote) {
            return (ExchangeQuote) payload;
        }
        return new ExchangeQuote((ConfigSource) payload);
    }

    public ExchangeQuote(ConfigSource answer) {
        this.quoteId = answer.getString(KEY_QUOTE_ID);
        this.exchangeRate = answer.getString(KEY_EXCHANGE_RATE);
        this.sourceCurrency = answer.getString(KEY_SOURCE_CURRENCY);
        this.targetCurrency = answer.getString(KEY_TARGET_CURRENCY);
        this.sourceAmount = answer.getString(KEY_SOURCE_AMOUNT);
        this.targetAmount = answer.getString(KEY_TARGET_AMOUNT);
        this.feeAmount = answer.getString(KEY_FEE_AMOUNT);
        this.feeCurrency = answer.getString(KEY_FEE_CURRENCY);
        this.quoteExpiry = answer.getString(KEY_QUOTE_EXPIRY);
        this.quoteTimestamp = answer.getString(KEY_QUOTE_TIMESTAMP);
        this.rateType = answer.getString(KEY_RATE_TYPE);
        this.totalAmount = answer.getString(KEY_TOTAL_AMOUNT);
        this.deliveryDate = answer.getString(KEY_DELIVERY_DATE);
        this.quoteReference = answer.getString(KEY_QUOTE_REFERENCE);
        this.providerName = answer.getString(KEY_PROVIDER_NAME);
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getSourceCurrency() {
        return sourceCurrency;
    }

    public String getTargetCurrency() {
        return targetCurrency;
    }

    public String getSourceAmount() {
        return sourceAmount;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public String getQuoteExpiry() {
        return quoteExpiry;
    }

    public String getQuoteTimestamp() {
        return quoteTimestamp;
    }

    public String getRateType() {
        return rateType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getQuoteReference() {
        return quoteReference;
    }

    public String getProviderName() {
        return providerName;
    }
}
