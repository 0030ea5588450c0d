/*
 * Parses a ConfigSource into an optional AccountSummary2 header and two lists of CampaignOption,
 * main and extra, each built from a named array of the source. All parsing happens in the
 * constructor. The getters return the lists held in the fields, so changes made by callers show up
 * in this catalog.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class EffectCatalog
{

    /**
     * Stays null when the source has no header object.
     */
    private AccountSummary2 header;
    private final List<CampaignOption> mainEffects;
    private final List<CampaignOption> extraEffects;

    public EffectCatalog(ConfigSource jsonobject)
    {
        mainEffects = new ArrayList<>();
        extraEffects = new ArrayList<>();
        setHeader(jsonobject.getObject(StringDecoder.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffffb6cd))));
        addEffects(mainEffects, jsonobject.getArray(StringDecoder.decode("", (short) (SeedGenerator.seedInt() ^ 0xffffda85))));
        List<CampaignOption> list = extraEffects;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff95c7);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffffd4d);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while(reader.hasNext())
        {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[index] = unit.decodeChar(unit.cipherKey(codePoint) - (key + index) - offset);
            index++;
        }
        // The extra list is filled second, from the array under the key assembled just above.
        addEffects(list, jsonobject.getArray(new String(codes, 0, index)));
    }

    /**
     * Appends one CampaignOption per non-null entry in array order; a null or empty array adds
     * nothing, and null entries are skipped.
     */
    private void addEffects(List<CampaignOption> arraylist, ConfigArray jsonarray)
    {
        if(jsonarray != null && jsonarray.size() > 0)
        {
            int i = jsonarray.size();
            for(int j = 0; j < i; j++)
            {
                ConfigSource jsonobject = jsonarray.get(j);
                if(jsonobject != null)
                    arraylist.add(new CampaignOption(jsonobject));
            }
        }
    }

    private void setHeader(ConfigSource jsonobject)
    {
        if(jsonobject != null)
            header = new AccountSummary2(jsonobject);
    }

    public List<CampaignOption> getMainEffects()
    {
        return mainEffects;
    }

    public List<CampaignOption> getExtraEffects()
    {
        return extraEffects;
    }

    public AccountSummary2 getHeader()
    {
        return header;
    }
}
