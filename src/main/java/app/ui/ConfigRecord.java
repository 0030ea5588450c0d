package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * A branch or cash machine location with its address, opening hours and facilities.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class ConfigRecord implements java.io.Serializable {
    private static final String KEY_ACCOUNT_SERVICING = "accountServicing";
    private static final String KEY_ACCOUNT_SERVICING_KIOSK = "accountServicingKiosk";
    private static final String KEY_ACCOUNT_VERIFICATION = "accountVerification";
    private static final String KEY_ADDRESS_LINE1 = "addressLine1";
    private static final String KEY_ADDRESS_LINE2 = "addressLine2";
    private static final String KEY_ADDRESS_LINE3 = "addressLine3";
    private static final String KEY_ADDRESS_LINE4 = "addressLine4";
    private static final String KEY_ADDRESS_LINE5 = "addressLine5";
    private static final String KEY_ATM = "atm";
    private static final String KEY_AUTOMATED_DOOR = "automatedDoor";
    private static final String KEY_AUTOMATIC_DOOR = "automaticDoor";
    private static final String KEY_AVS = "avs";
    private static final String KEY_BANDP = "bandp";
    private static final String KEY_BUILDING_NAME = "buildingName";
    private static final String KEY_BUSINESS_PREMIER = "businessPremier";
    private static final String KEY_CAR_PARKING = "carParking";
    private static final String KEY_CARD_ISSUE = "cardIssue";
    private static final String KEY_CARD_ISSUER = "cardIssuer";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_EXTERNAL_ATM = "externalAtm";
    private static final String KEY_EXTERNAL_RAMP = "externalRamp";
    private static final String KEY_FRIDAY_HOURS = "fridayHours";
    private static final String KEY_HEARING_AID = "hearingAid";
    private static final String KEY_INTERNAL_ATM = "internalAtm";
    private static final String KEY_INTERNAL_RAMP = "internalRamp";
    private static final String KEY_INTERVIEW_ROOM = "interviewRoom";
    private static final String KEY_LEVEL_ACCESS = "levelAccess";
    private static final String KEY_LOCATION_TYPE = "locationType";
    private static final String KEY_LOGO_URL = "logoUrl";
    private static final String KEY_LOW_KIOSK = "lowKiosk";
    private static final String KEY_LOW_LEVEL_COUNTER = "lowLevelCounter";
    private static final String KEY_MONDAY_HOURS = "mondayHours";
    private static final String KEY_PARKING = "parking";
    private static final String KEY_POSTCODE = "postcode";
    private static final String KEY_SATURDAY_HOURS = "saturdayHours";
    private static final String KEY_SLOT_C = "slotC";
    private static final String KEY_SLOT_D = "slotD";
    private static final String KEY_SLOT_LOWER_K = "slotLowerK";
    private static final String KEY_STATUS = "status";
    private static final String KEY_STREET = "street";
    private static final String KEY_SUNDAY_HOURS = "sundayHours";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_THURSDAY_HOURS = "thursdayHours";
    private static final String KEY_TOWN = "town";
    private static final String KEY_TUESDAY_HOURS = "tuesdayHours";
    private static final String KEY_TYPE = "type";
    private static final String KEY_WEDNESDAY_HOURS = "wednesdayHours";
    private static final String KEY_WHEELCHAIR = "wheelchair";
    private static final String KEY_WHEELCHAIR_ACCESS = "wheelchairAccess";
    private final ConfigSource values;

    public ConfigRecord() {
        this.values = new ConfigSource();
    }

    /** A place as the server describes it. */
    public ConfigRecord(ConfigSource values) {
        this.values = values == null ? new ConfigSource() : values;
    }

    public String getAccountServicing() {
        return values.getStringOrNull(KEY_ACCOUNT_SERVICING);
    }

    public String getAccountServicingKiosk() {
        return values.getStringOrNull(KEY_ACCOUNT_SERVICING_KIOSK);
    }

    public String getAccountVerification() {
        return values.getStringOrNull(KEY_ACCOUNT_VERIFICATION);
    }

    public String getAddressLine1() {
        return values.getStringOrNull(KEY_ADDRESS_LINE1);
    }

    public String getAddressLine2() {
        return values.getStringOrNull(KEY_ADDRESS_LINE2);
    }

    public String getAddressLine3() {
        return values.getStringOrNull(KEY_ADDRESS_LINE3);
    }

    public String getAddressLine4() {
        return values.getStringOrNull(KEY_ADDRESS_LINE4);
    }

    public String getAddressLine5() {
        return values.getStringOrNull(KEY_ADDRESS_LINE5);
    }

    public String getAtm() {
        return values.getStringOrNull(KEY_ATM);
    }

    public String getAutomatedDoor() {
        return values.getStringOrNull(KEY_AUTOMATED_DOOR);
    }

    public String getAutomaticDoor() {
        return values.getStringOrNull(KEY_AUTOMATIC_DOOR);
    }

    public String getAvs() {
        return values.getStringOrNull(KEY_AVS);
    }

    public String getBandp() {
        return values.getStringOrNull(KEY_BANDP);
    }

    public String getBuildingName() {
        return values.getStringOrNull(KEY_BUILDING_NAME);
    }

    public String getBusinessPremier() {
        return values.getStringOrNull(KEY_BUSINESS_PREMIER);
    }

    public String getCarParking() {
        return values.getStringOrNull(KEY_CAR_PARKING);
    }

    public String getCardIssue() {
        return values.getStringOrNull(KEY_CARD_ISSUE);
    }

    public String getCardIssuer() {
        return values.getStringOrNull(KEY_CARD_ISSUER);
    }

    public String getCategory() {
        return values.getStringOrNull(KEY_CATEGORY);
    }

    public String getDistance() {
        return values.getStringOrNull(KEY_DISTANCE);
    }

    public String getExternalAtm() {
        return values.getStringOrNull(KEY_EXTERNAL_ATM);
    }

    public String getExternalRamp() {
        return values.getStringOrNull(KEY_EXTERNAL_RAMP);
    }

    public String getFridayHours() {
        return values.getStringOrNull(KEY_FRIDAY_HOURS);
    }

    public String getHearingAid() {
        return values.getStringOrNull(KEY_HEARING_AID);
    }

    public String getInternalAtm() {
        return values.getStringOrNull(KEY_INTERNAL_ATM);
    }

    public String getInternalRamp() {
        return values.getStringOrNull(KEY_INTERNAL_RAMP);
    }

    public String getInterviewRoom() {
        return values.getStringOrNull(KEY_INTERVIEW_ROOM);
    }

    public String getLevelAccess() {
        return values.getStringOrNull(KEY_LEVEL_ACCESS);
    }

    public String getLocationType() {
        return values.getStringOrNull(KEY_LOCATION_TYPE);
    }

    public String getLogoUrl() {
        return values.getStringOrNull(KEY_LOGO_URL);
    }

    public String getLowKiosk() {
        return values.getStringOrNull(KEY_LOW_KIOSK);
    }

    public String getLowLevelCounter() {
        return values.getStringOrNull(KEY_LOW_LEVEL_COUNTER);
    }

    public String getMondayHours() {
        return values.getStringOrNull(KEY_MONDAY_HOURS);
    }

    public String getParking() {
        return values.getStringOrNull(KEY_PARKING);
    }

    public String getPostcode() {
        return values.getStringOrNull(KEY_POSTCODE);
    }

    public String getSaturdayHours() {
        return values.getStringOrNull(KEY_SATURDAY_HOURS);
    }

    public String getSlotC() {
        return values.getStringOrNull(KEY_SLOT_C);
    }

    public String getSlotD() {
        return values.getStringOrNull(KEY_SLOT_D);
    }

    public String getSlotLowerK() {
        return values.getStringOrNull(KEY_SLOT_LOWER_K);
    }

    public String getStatus() {
        return values.getStringOrNull(KEY_STATUS);
    }

    public String getStreet() {
        return values.getStringOrNull(KEY_STREET);
    }

    public String getSundayHours() {
        return values.getStringOrNull(KEY_SUNDAY_HOURS);
    }

    public String getTelephone() {
        return values.getStringOrNull(KEY_TELEPHONE);
    }

    public String getThursdayHours() {
        return values.getStringOrNull(KEY_THURSDAY_HOURS);
    }

    public String getTown() {
        return values.getStringOrNull(KEY_TOWN);
    }

    public String getTuesdayHours() {
        return values.getStringOrNull(KEY_TUESDAY_HOURS);
    }

    public String getType() {
        return values.getStringOrNull(KEY_TYPE);
    }

    public String getWednesdayHours() {
        return values.getStringOrNull(KEY_WEDNESDAY_HOURS);
    }

    public String getWheelchair() {
        return values.getStringOrNull(KEY_WHEELCHAIR);
    }

    public String getWheelchairAccess() {
        return values.getStringOrNull(KEY_WHEELCHAIR_ACCESS);
    }
}
