/*
 * Mutable holder of request properties: twelve strings, two ints and an enabled flag. Setters,
 * enable and disable return this so calls chain, and getters return the stored values. All strings
 * are null and both ints are 0 until set, and enabled starts true. getSanitizedPath is the only
 * member that computes anything.
 */
package app.ui;

public class RequestBuilder4
{

    private String summary;
    private String description;
    private String caption;
    private String owner;
    private String category;
    private String note;
    private String label;
    private String imageUrl;
    private String host;
    private String link;
    private String tag;
    private String path;
    /**
     * Both ints default to 0 when never set.
     */
    private int level;
    private int index;
    /**
     * Public and true by default, so it can also be changed directly, bypassing enable and
     * disable.
     */
    public boolean enabled = true;

    public RequestBuilder4()
    {
    }

    public RequestBuilder4 setHost(String s)
    {
        host = s;
        return this;
    }

    public RequestBuilder4 setLink(String s)
    {
        link = s;
        return this;
    }

    public int getIndex()
    {
        return index;
    }

    public RequestBuilder4 setLabel(String s)
    {
        label = s;
        return this;
    }

    public String getCategory()
    {
        return category;
    }

    public RequestBuilder4 setDescription(String s)
    {
        description = s;
        return this;
    }

    public RequestBuilder4 enable()
    {
        enabled = true;
        return this;
    }

    public String getTag()
    {
        return tag;
    }

    public RequestBuilder4 setPath(String s)
    {
        path = s;
        return this;
    }

    public RequestBuilder4 setIndex(int i)
    {
        index = i;
        return this;
    }

    public String getLabel()
    {
        return label;
    }

    public int getLevel()
    {
        return level;
    }

    public RequestBuilder4 setImageUrl(String s)
    {
        imageUrl = s;
        return this;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getDescription()
    {
        return description;
    }

    public String getHost()
    {
        return host;
    }

    /**
     * Needs setPath first; with path unset this throws NullPointerException. String.replace treats
     * the target as literal text rather than a regex and replaces every occurrence, building a new
     * string without changing the stored path.
     */
    public String getSanitizedPath()
    {
        return path.replace(StringDecoder.decipherWithKeys("^", (short) (SeedGenerator.seedInt() ^ 0xffff8d3e),
                        (short) (SeedGenerator.seedInt() ^ 0xffffefcf)),
                StringDecoder.unscrambleWithKeys("", (short) (RandomSource2.nextRandomInt() ^ 0x2057),
                        (short) (RandomSource2.nextRandomInt() ^ 0x7cab)));
    }

    public RequestBuilder4 disable()
    {
        enabled = false;
        return this;
    }

    public String getCaption()
    {
        return caption;
    }

    public String getNote()
    {
        return note;
    }

    public RequestBuilder4 setCategory(String s)
    {
        category = s;
        return this;
    }

    public String getLink()
    {
        return link;
    }

    public String getOwner()
    {
        return owner;
    }

    public RequestBuilder4 setSummary(String s)
    {
        summary = s;
        return this;
    }

    public String getSummary()
    {
        return summary;
    }

    public RequestBuilder4 setTag(String s)
    {
        tag = s;
        return this;
    }

    public RequestBuilder4 setNote(String s)
    {
        note = s;
        return this;
    }

    public RequestBuilder4 setLevel(int i)
    {
        level = i;
        return this;
    }

    public RequestBuilder4 setCaption(String s)
    {
        caption = s;
        return this;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public RequestBuilder4 setOwner(String s)
    {
        owner = s;
        return this;
    }
}
