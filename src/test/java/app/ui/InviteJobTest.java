package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inviting contacts: the invite list's entries (ConfigReader) and the probes that look a contact up
 * in them, and the list of contacts to pick from (ContactListAdapter7).
 */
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

    // A letter heading in the list of contacts to invite shows its letter.
    @Test
    public void aLetterHeadingInTheContactsToInviteShowsItsLetter() {
        InviteSelectContactsActivity screen = Robolectric.buildActivity(InviteSelectContactsActivity.class).get();
        CharHolder2 heading = new CharHolder2();
        heading.setLetter('A');
        List<ReadyCheck> rows = new ArrayList<>(List.of(heading));
        ContactListAdapter7 list = new ContactListAdapter7(screen, rows, null, false, null);
        int position = rows.indexOf(heading);

        RecyclerView.ViewHolder row = list.onCreateViewHolder(new FrameLayout(screen), list.getItemViewType(position));
        list.onBindViewHolder(row, position);

        assertEquals("A", ((ContactViewHolder6) row).headerText.getText().toString());
    }
}
