/*
 * Mutable holder for delivery and order details, made of private strings and two booleans. Each
 * field has its own accessors, plus alias setters such as setRecipient or setPostcode and numbered
 * getters from getFirstValue to getEighteenthValue that simply forward to them. A field can
 * therefore be written through either setter and read through either getter. Nothing is validated
 * or defaulted, so unset strings read as null and unset flags as false.
 */
package app.ui;

public class ProfileInfo2 {
    /**
     * Written by setRecipient and returned by getFirstValue.
     */
    private String nameA;
    /**
     * Written by setCustomerName and returned by getFourteenthValue.
     */
    private String nameB;
    private String valueE;
    /**
     * Set by setDigital and read only through isFlagD; none of the numbered getters returns it.
     */
    private boolean flagD;
    private String valueG;
    private String valueI;
    private String valueK;
    private String valueL;
    private String valueM;
    /**
     * Postcode, address type, e-mail and mode are stored in valueO, valueP, valueQ and valueR,
     * returned by the eighth to eleventh getters.
     */
    private String valueO;
    private String valueP;
    private String valueQ;
    private String valueR;
    /**
     * Store id and note are stored in valueU and valueV, returned by getTwelfthValue and
     * getThirteenthValue.
     */
    private String valueU;
    private String valueV;
    /**
     * Note text and extra information are stored in valueW and valueX, returned by
     * getFifteenthValue and getSeventeenthValue.
     */
    private String valueW;
    private String valueX;
    /**
     * Account data, written by setAccountData and returned by getEighteenthValue.
     */
    private String valueZ;
    /**
     * Holds the e-mail opt-out from setEmailOptedOut and is returned by getSixteenthValue.
     */
    private boolean flagC;
    /**
     * Filled by setItemsJson and read only through getValueWl, outside the numbered sequence.
     */
    private String valueWl;

    /**
     * Reached only through its own setter and getter.
     */
    private String valueXl;

    public String getValueZ() {
        return valueZ;
    }

    public String getValueW() {
        return valueW;
    }

    public String getValueG() {
        return valueG;
    }

    public void setValueR(String value) {
        valueR = value;
    }

    public String getValueI() {
        return valueI;
    }

    public void setValueM(String value) {
        valueM = value;
    }

    public String getValueP() {
        return valueP;
    }

    public String getValueL() {
        return valueL;
    }

    public void setFlagD(boolean flag) {
        this.flagD = flag;
    }

    public void setValueW(String value) {
        valueW = value;
    }

    public String getValueK() {
        return valueK;
    }

    public String getValueM() {
        return valueM;
    }

    public void setFlagC(boolean flag) {
        flagC = flag;
    }

    public void setValueU(String value) {
        valueU = value;
    }

    public String getValueU() {
        return valueU;
    }

    public void setValueG(String value) {
        valueG = value;
    }

    public String getValueXl() {
        return valueXl;
    }

    public void setValueQ(String value) {
        valueQ = value;
    }

    public String getValueQ() {
        return valueQ;
    }

    public void setNameA(String value) {
        nameA = value;
    }

    public void setValueP(String value) {
        valueP = value;
    }

    public void setValueO(String value) {
        valueO = value;
    }

    public void setValueWl(String value) {
        valueWl = value;
    }

    public String getNameB() {
        return nameB;
    }

    public void setValueL(String value) {
        valueL = value;
    }

    public void setValueI(String value) {
        valueI = value;
    }

    public String getValueX() {
        return valueX;
    }

    public void setValueE(String value) {
        valueE = value;
    }

    public String getValueWl() {
        return valueWl;
    }

    public String getValueO() {
        return valueO;
    }

    public void setValueV(String value) {
        valueV = value;
    }

    public void setValueK(String value) {
        valueK = value;
    }

    public String getValueV() {
        return valueV;
    }

    public void setNameB(String value) {
        nameB = value;
    }

    public void setValueX(String value) {
        valueX = value;
    }

    public void setValueZ(String value) {
        valueZ = value;
    }

    public String getNameA() {
        return nameA;
    }

    public String getValueE() {
        return valueE;
    }

    public boolean isFlagD() {
        return this.flagD;
    }

    public String getValueR() {
        return valueR;
    }

    public void setValueXl(String value) {
        valueXl = value;
    }

    public boolean isFlagC() {
        return flagC;
    }

    // The delivery screen fills the order's delivery details under these names.
    public void setRecipient(String value) {
        setNameA(value);
    }

    public void setAddressLine1(String value) {
        setValueE(value);
    }

    public void setAddressLine2(String value) {
        setValueG(value);
    }

    public void setAddressLine3(String value) {
        setValueI(value);
    }

    public void setAddressLine4(String value) {
        setValueK(value);
    }

    public void setAddressLine5(String value) {
        setValueL(value);
    }

    public void setAddressLine6(String value) {
        setValueM(value);
    }

    public void setPostcode(String value) {
        setValueO(value);
    }

    public void setAddressType(String value) {
        setValueP(value);
    }

    public void setEmail(String value) {
        setValueQ(value);
    }

    public void setMode(String value) {
        setValueR(value);
    }

    public void setStoreId(String value) {
        setValueU(value);
    }

    public void setNote(String value) {
        setValueV(value);
    }

    public void setCustomerName(String value) {
        setNameB(value);
    }

    public void setNoteText(String value) {
        setValueW(value);
    }

    public void setEmailOptedOut(boolean value) {
        setFlagC(value);
    }

    public void setExtraInfo(String value) {
        setValueX(value);
    }

    public void setAccountData(String value) {
        setValueZ(value);
    }

    public void setItemsJson(String value) {
        setValueWl(value);
    }

    public void setDigital(boolean value) {
        setFlagD(value);
    }

    // The order request sends the details in this order: recipient, the six address lines, postcode,
    // address type, e-mail, mode, store, note, customer name, note text, e-mail opt-out, extra
    // information and the account data.
    public String getFirstValue() {
        return getNameA();
    }

    public String getSecondValue() {
        return getValueE();
    }

    public String getThirdValue() {
        return getValueG();
    }

    public String getFourthValue() {
        return getValueI();
    }

    public String getFifthValue() {
        return getValueK();
    }

    public String getSixthValue() {
        return getValueL();
    }

    public String getSeventhValue() {
        return getValueM();
    }

    public String getEighthValue() {
        return getValueO();
    }

    public String getNinthValue() {
        return getValueP();
    }

    public String getTenthValue() {
        return getValueQ();
    }

    public String getEleventhValue() {
        return getValueR();
    }

    public String getTwelfthValue() {
        return getValueU();
    }

    public String getThirteenthValue() {
        return getValueV();
    }

    public String getFourteenthValue() {
        return getNameB();
    }

    public String getFifteenthValue() {
        return getValueW();
    }

    /**
     * Returns a primitive boolean, unlike the other numbered getters, which all return strings.
     */
    public boolean getSixteenthValue() {
        return isFlagC();
    }

    public String getSeventeenthValue() {
        return getValueX();
    }

    public String getEighteenthValue() {
        return getValueZ();
    }
}
