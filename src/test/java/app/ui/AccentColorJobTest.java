package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking the invoice's accent colour: the colour grid's cells as AccentColorActivity's adapter draws them. */
@RunWith(RobolectricTestRunner.class)
public class AccentColorJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstColourKeepsItsTickWhenItsCellIsDrawnAgainOnARecycledRow() {
        List<AccountInfo6> colours = Arrays.asList(new AccountInfo6("Red", "#FF0000"), new AccountInfo6("Blue", "#0000FF"));
        colours.get(0).setEnabled(true); // the first colour was tapped
        AccentColorAdapter adapter = new AccentColorAdapter(context, colours, false, true);
        GridView grid = new GridView(context);

        adapter.getView(0, null, grid);
        View blueRow = adapter.getView(1, null, grid);
        View redrawn = adapter.getView(0, blueRow, grid);

        ImageView tick = redrawn.findViewById(R.id.imgcircle);
        assertEquals(R.drawable.tick_white, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }
}
