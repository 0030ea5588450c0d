/*
 * Profile built once from a config source, with three optional sections: accounts, settings, and
 * payer contacts. The constructor computes each section's lookup key at run time from a seed. It
 * loads a section only when the key is present and its value is non-null. A section that is
 * missing leaves its field null, not empty, so callers of the getters must handle null.
 */
package app.ui;

import java.util.ArrayList;

public class ProfileStore
{
    /**
     * Null unless the source held the accounts array.
     */
    private ArrayList<AccountDetails4> accounts;
    private AppSettings2 settings;
    private ArrayList<ProductInfo> contacts;

    public ProfileStore(ConfigSource paramConfigSource)
    {
        String account_key         = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5c13));

        // The settings key is built character by character from seeded code points.
        short settingsSeed = (short) (SeedGenerator2.nextInt() ^ 0x3fd1);
        int[] settingsCodePoints = new int["".length()];
        CodePointReader settingsReader = new CodePointReader("");
        int settingsIndex = 0;
        while (settingsReader.hasNext())
        {
            int codePoint = settingsReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            settingsCodePoints[settingsIndex] = codec.encode(settingsSeed + settingsIndex + codec.decode(codePoint));
            settingsIndex++;
        }
        String settings_key        = new String(settingsCodePoints, 0, settingsIndex);

        short contactsSeed = (short) (SeedGenerator2.nextInt() ^ 0x1c5e);
        int[] contactsCodePoints = new int["".length()];
        CodePointReader contactsReader = new CodePointReader("");
        int contactsIndex = 0;
        while (contactsReader.hasNext())
        {
            int codePoint = contactsReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            contactsCodePoints[contactsIndex] = codec.encode(codec.decode(codePoint) - (contactsSeed + contactsIndex));
            contactsIndex++;
        }
        String payers_contacts_key = new String(contactsCodePoints, 0, contactsIndex);

        // The value is fetched twice, once for the null check and once for use, so a missing or
        // null section skips the setter.
        if (paramConfigSource.has(account_key) && paramConfigSource.getArray(account_key) != null)
            setAccounts(toAccounts(paramConfigSource.getArray(account_key)));
        if (paramConfigSource.has(settings_key) && paramConfigSource.getObject(settings_key) != null)
            setSettings(paramConfigSource.getObject(settings_key));
        if (paramConfigSource.has(payers_contacts_key) && paramConfigSource.getArray(payers_contacts_key) != null)
            setContacts(toContacts(paramConfigSource.getArray(payers_contacts_key)));
    }

    /**
     * Builds one AccountDetails4 per element, in array order. A null array gives an empty list,
     * and the list is presized to the array length.
     */
    private ArrayList<AccountDetails4> toAccounts(ConfigArray paramJsonArray)
    {
        if (paramJsonArray == null)
            return new ArrayList(0);
        int i = paramJsonArray.length();
        ArrayList localArrayList = new ArrayList(i);
        for (int j = 0; j < i; j++)
        {
            ConfigSource localJsonObject = paramJsonArray.getObject(j);
            AccountDetails4 localAccountDetails = new AccountDetails4(localJsonObject);
            localArrayList.add(localAccountDetails);
        }
        return localArrayList;
    }

    /**
     * Same pattern as toAccounts, producing ProductInfo entries; a null array gives an empty list.
     */
    private ArrayList<ProductInfo> toContacts(ConfigArray paramJsonArray)
    {
        if (paramJsonArray == null)
            return new ArrayList(0);
        int i = paramJsonArray.length();
        ArrayList localArrayList = new ArrayList(i);
        for (int j = 0; j < i; j++)
        {
            ConfigSource localJsonObject = paramJsonArray.getObject(j);
            ProductInfo localPayersContact = new ProductInfo(localJsonObject);
            localArrayList.add(localPayersContact);
        }
        return localArrayList;
    }

    private void setAccounts(ArrayList<AccountDetails4> accounts) { this.accounts = accounts; }

    /**
     * Wraps the raw object in AppSettings2 at load time, so getSettings returns that parsed form.
     */
    private void setSettings(ConfigSource jsonObject) { this.settings = new AppSettings2(jsonObject); }

    public ArrayList<ProductInfo> getContacts() { return this.contacts; }

    public void setContacts(ArrayList<ProductInfo> paramArrayList) { this.contacts = paramArrayList; }

    public AppSettings2 getSettings() { return this.settings; }

    public ArrayList<AccountDetails4> getAccounts() { return this.accounts; }

    // The amount the screens show beside the sources: the one the settings part carries.
    public java.math.BigDecimal getSummary() { return this.settings != null ? this.settings.getAmount() : null; }
}
