/*
 * Holds two CampaignOption choices and a text tag, and checks whether they form a complete
 * selection; the tag matters only while the primary option is enabled.
 */
package app.ui;

public class DualSlotHolder {
    private CampaignOption primary;
    private CampaignOption secondary;
    private String tag;
    private final int level = 2;

    public boolean isValid() {
        boolean z = this.primary != null && this.secondary != null;
        // the tag is only checked when the primary option is ready
        if (z && isPrimaryReady()) {
            String str = this.tag;
            // The tag needs at least two characters: with an enabled primary, "a" fails and "ab"
            // passes; with a disabled primary, any tag, even null, passes.
            z = str != null && !str.isEmpty() && this.tag.length() >= 2;
        }
        return z;
    }

    public String getPrimaryLabel() {
        // Throws NullPointerException if no primary has been set; getSecondaryLabel behaves the
        // same for secondary.
        return this.primary.getValue();
    }

    public void setPrimary(CampaignOption campaignOption) {
        this.primary = campaignOption;
    }

    public boolean isPrimaryReady() {
        CampaignOption campaignOption = this.primary;
        if (campaignOption != null) {
            return campaignOption.isEnabled();
        }
        return false;
    }

    public String getSecondaryLabel() {
        return this.secondary.getValue();
    }

    public void setSecondary(CampaignOption campaignOption) {
        this.secondary = campaignOption;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String str) {
        this.tag = str;
    }
}
