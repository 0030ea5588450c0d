package app.ui;

import android.content.Context;

// The basket's first row: the merchant and the basket total, above the item rows (CarouselCardItem).
public class AvatarInfo implements Validatable2 {
    private final String displayName;
    private final String thumbnailUrl;
    private final String ownerId;
    private final String filePath;
    private final String cacheKey;
    private final String label;
    private final Context context;

    public AvatarInfo(String displayName, String thumbnailUrl, String ownerId, String filePath, String cacheKey, String label, Context context) {
        this.displayName = displayName;
        this.thumbnailUrl = thumbnailUrl;
        this.ownerId = ownerId;
        this.filePath = filePath;
        this.cacheKey = cacheKey;
        this.label = label;
        this.context = context;
    }

    // Item rows are the valid ones; the header row is told apart by this.
    @Override
    public boolean isValid() {
        return false;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getLabel() {
        return label;
    }

    public Context getContext() {
        return context;
    }
}
