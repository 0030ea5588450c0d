package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profile summaries kept in the app's SQLite store. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void storesSummariesInOrderAndForgetsThemOnReset() {
        RecordStore store = new RecordStore(RuntimeEnvironment.getApplication());
        assertNull(store.loadAllSummaries());

        store.insertSummary(profile("Ann", "id-1"));
        store.insertSummary(profile("Bob's", "id-2"));
        ProfileInfo[] stored = store.loadAllSummaries();
        assertEquals(2, stored.length);
        assertEquals("Ann", stored[0].getName());
        assertEquals("Bob's", stored[1].getName());
        assertEquals("id-2", stored[1].getDigitalId());

        store.resetDatabase(RuntimeEnvironment.getApplication());
        assertNull(store.loadAllSummaries());
    }

    private static ProfileInfo profile(String name, String digitalId) {
        ProfileInfo profile = new ProfileInfo();
        profile.setName(name);
        profile.setDigitalId(digitalId);
        return profile;
    }
}
