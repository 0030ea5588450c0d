package app.ui;

public class ProfileInfo2 {
    private String nameA;
    private String nameB;
    private String valueE;
    private boolean flagD;
    private String valueG;
    private String valueI;
    private String valueK;
    private String valueL;
    private String valueM;
    private String valueO;
    private String valueP;
    private String valueQ;
    private String valueR;
    private String valueU;
    private String valueV;
    private String valueW;
    private String valueX;
    private String valueZ;
    private boolean flagC;
    private String valueWl;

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
}
