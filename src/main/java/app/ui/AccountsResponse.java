package app.ui;

import java.util.ArrayList;

/** The server's answer listing a customer's payment records and top-ups, each list read into PaymentRecord2s. */
public class AccountsResponse {
    private static final String KEY_RECORDS = "records";
    private static final String KEY_EXPIRED_RECORDS = "expiredRecords";
    private static final String KEY_BUSINESS_TOP_UPS = "businessTopUps";
    private static final String KEY_CONSUMER_TOP_UPS = "consumerTopUps";
    private static final String KEY_PRIMARY_LIST = "primaryList";
    private static final String KEY_SECONDARY_LIST = "secondaryList";

    private final ArrayList<PaymentRecord2> records;
    private final ArrayList<PaymentRecord2> expiredRecords;
    private final ArrayList<PaymentRecord2> businessTopUps;
    private final ArrayList<PaymentRecord2> consumerTopUps;
    private final ArrayList<PaymentRecord2> primaryList;
    private final ArrayList<PaymentRecord2> secondaryList;

    public AccountsResponse(ConfigSource source) {
        records = readRecords(source, KEY_RECORDS);
        expiredRecords = readRecords(source, KEY_EXPIRED_RECORDS);
        businessTopUps = readRecords(source, KEY_BUSINESS_TOP_UPS);
        consumerTopUps = readRecords(source, KEY_CONSUMER_TOP_UPS);
        primaryList = readRecords(source, KEY_PRIMARY_LIST);
        secondaryList = readRecords(source, KEY_SECONDARY_LIST);
    }

    /** The records in the array under key, or null when the answer has no such list. */
    private static ArrayList<PaymentRecord2> readRecords(ConfigSource source, String key) {
        if (source == null) {
            return null;
        }
        ConfigArray array = source.getArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<PaymentRecord2> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            ConfigSource item = array.getObject(i);
            if (item != null) {
                list.add(new PaymentRecord2(item));
            }
        }
        return list;
    }

    public ArrayList<PaymentRecord2> getRecords() {
        return records;
    }

    public ArrayList<PaymentRecord2> getExpiredRecords() {
        return expiredRecords;
    }

    public ArrayList<PaymentRecord2> getBusinessTopUps() {
        return businessTopUps;
    }

    public ArrayList<PaymentRecord2> getConsumerTopUps() {
        return consumerTopUps;
    }

    public ArrayList<PaymentRecord2> getPrimaryList() {
        return primaryList;
    }

    public ArrayList<PaymentRecord2> getSecondaryList() {
        return secondaryList;
    }
}
