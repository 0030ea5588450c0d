/*
 * Holds one promotion's url, caption and target url, and passes the primary flag, reference and
 * category to setters inherited from AccountDetail; getAccountName simply reads that category
 * back.
 */
package app.ui;

import java.io.Serializable;

public class PromotionData extends AccountDetail implements Serializable {
    private String url, caption, targetUrl;

    public PromotionData(boolean primary, String pKey, String pCat, String pKey1, String pUrl, String pCap) {
        // pKey1, not pKey, becomes url, and pUrl becomes targetUrl.
        this.url = pKey1;
        this.targetUrl = pUrl;
        this.caption = pCap;

        setPrimary(primary);
        setReference(pKey);
        setCategory(pCat);
    }

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /** The name of the account or jar the request is paid into. */
    public String getAccountName() {
        return getCategory();
    }
}
