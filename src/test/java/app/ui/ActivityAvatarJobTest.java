package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The avatar of an activity row: the details screen hands a feed item to AvatarFactory, which picks
 * the picture from the item's kind or from its category key. The category keys are hidden strings,
 * so a key the server sends is never one of them here.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAvatarJobTest {

    private static FeedItem feedItem(String name, String categoryKey) {
        ConfigSource values = new ConfigSource();
        values.put("locale", name);
        values.put("index", "0");
        values.put("content", categoryKey);
        return new FeedItem(values);
    }

    @Test
    public void anItemWithAnUnknownCategoryOrNoNameGetsTheDefaultAvatar() {
        ActivityDetails screen = Robolectric.buildActivity(ActivityDetails.class).get();
        int defaultPicture = AvatarFactory.defaultAvatar().getCount();

        assertEquals(defaultPicture, screen.getAccountRow(feedItem("Ann Lee", "bills")).getCount());
        assertEquals(defaultPicture, screen.getAccountRow(feedItem(null, "bills")).getCount());
    }
}
