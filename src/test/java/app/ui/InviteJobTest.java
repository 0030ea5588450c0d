package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inviting contacts: the invite list's entries (ConfigReader) and the probes that look a contact up in them. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    @Test
    public void entriesWithTheSameIdAreOneInAHashSetAndTheProbeFindsIt() throws Exception {
        // Keys are hidden (""): each entry's title, id and name are the one value given.
        ConfigReader reader = new ConfigReader(
                new ConfigSource("{\"\":[{\"\":\"07700900123\"},{\"\":\"07700900123\"}]}"));

        Set<AccountInfo5> entries = new HashSet<AccountInfo5>(reader.getEntries());

        assertEquals(1, entries.size());
        assertTrue(entries.contains(reader.findEntry("07700900123")));
    }
}
