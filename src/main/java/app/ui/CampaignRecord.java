package app.ui;

import java.util.ArrayList;

public class CampaignRecord {


    private String referenceId;
    private String title;
    private String subtitle;
    private String summary;
    private String goal;
    private String footer;
    private ArrayList charities;

    public final ConfigLoader2 resources;

    public CampaignRecord(ConfigLoader2 loader, ConfigSource memberJSON) {
        resources = loader;

        // decode the obfuscated field keys
        short referenceKeySeed = (short) (ShiftSeed.value() ^ 0x65a1);
        short referenceKeyMask = (short) (ShiftSeed.value() ^ 0x4902);
        int[] referenceKeyCodes = new int["".length()];
        CodePointIterator referenceKeyReader = new CodePointIterator("");
        int referenceKeyLength = 0;
        while (referenceKeyReader.hasNext()) {
            int codePoint = referenceKeyReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            referenceKeyCodes[referenceKeyLength] = transform.charFor(referenceKeySeed + referenceKeyLength + transform.codeOf(codePoint) + referenceKeyMask);
            referenceKeyLength++;
        }
        setReferenceId(memberJSON.getString(
                new String(referenceKeyCodes, 0, referenceKeyLength)));
        setTitle(memberJSON.getString(
                StringDecryptor.decryptMask(
                        "", (short) (KeySeed.value() ^ 0x325d), (short) (KeySeed.value() ^ 0x4862))));
        setSubtitle(memberJSON.getString(
                StringDecryptor.decryptOrAnd(
                        "",
                        (short) (SaltSeed.value() ^ 0xffff9f96), (short) (SaltSeed.value() ^ 0xffffe0f9))));
        short summaryKeySeed = (short) (SaltSeed.value() ^ 0xfffffd4a);
        int[] summaryKeyCodes = new int["".length()];
        CodePointIterator summaryKeyReader = new CodePointIterator("");
        int summaryKeyLength = 0;
        while (summaryKeyReader.hasNext()) {
            int codePoint = summaryKeyReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            summaryKeyCodes[summaryKeyLength] = transform.charFor(transform.codeOf(codePoint) - (summaryKeySeed + summaryKeySeed + summaryKeySeed + summaryKeyLength));
            summaryKeyLength++;
        }
        setSummary(memberJSON.getString(
                new String(summaryKeyCodes, 0, summaryKeyLength)));
        setGoal(memberJSON.getString(
                StringDecryptor.decryptSimple(
                        "", (short) (MaskSeed.value() ^ 0xffffec1c))));
        setFooter(memberJSON.getString(
                StringDecryptor.decryptShiftSub("",
                        (short) (KeySeed.value() ^ 0x4fd1))));
        setCharities(toCharityList(
                memberJSON.getArray(
                        StringDecryptor.decryptXor(
                                "",
                                (short) (ShiftSeed.value() ^ 0x457d)))));
    }

    private ArrayList toCharityList(ConfigArray charities) {
        if (charities == null) {
            return new ArrayList(0);
        }

        int usersSize = charities.length();
        ArrayList users = new ArrayList(usersSize);
        for (int i = 0; i < usersSize; i++) {
            ConfigSource userJSON = charities.getItem(i);
            SessionKeys user = new SessionKeys(userJSON);
            users.add(user);
        }
        return users;
    }

    public ArrayList getCharities() {
        return charities;
    }

    public void setCharities(ArrayList charities) {
        this.charities = charities;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }


    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
