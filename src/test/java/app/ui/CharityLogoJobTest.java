package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A charity's logo: the charity list the server sends carries each logo as Base64 text, MenuEntry has
 * ObjectFactory's BitmapProvider turn it into a picture, and CharityListAdapter2 (CharitySearchActivity's
 * list) or CharityListAdapter3 (the giving hub's) puts it in the charity's row. Every key in the server's answer is hidden (""), so the logo is
 * also the charity's name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharityLogoJobTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final ScreenRecorder screen = new ScreenRecorder().startingPresenter();

    @Test
    @SuppressWarnings("unchecked")
    public void theLogoTheServerSendsShowsInTheCharitysRow() throws Exception {
        AppSession2.getInstance().getApplication()
                .setCallback(new TransactionDetails2("account-1", "charities", "GBP", null, 100));
        Bitmap logo = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        String encoded = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // The stored setting (hidden key "") that has the screen load the whole list at once.
        ApiClient5.getInstance().put("", "on");
        server.answer("/", "{\"\":{\"\":[{\"\":\"" + encoded + "\"}]}}");

        new CharitySearchPresenter(ApiClient5.getInstance(), screen.as(GivingListView.class));
        assertTrue(LocalServer.idleUntil(() -> screen.arg("showItems", 0) != null));
        ApiClient5.getInstance().put("", ""); // stored values may outlive the test

        Context context = RuntimeEnvironment.getApplication();
        CharityListAdapter2 adapter = new CharityListAdapter2(context, (List<MenuEntry>) screen.arg("showItems", 0));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);

        Bitmap shown = ((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.img_charity)).getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        assertEquals(2, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(1, 1));
    }

    @Test
    public void aRowReusedForACharityWithoutALogoShowsThePlaceholderAgain() {
        Context context = RuntimeEnvironment.getApplication();
        CharityListAdapter2 adapter = new CharityListAdapter2(context, List.of(
                new MenuEntry(new ConfigSource("{\"\":\"" + logoText() + "\"}")),
                new MenuEntry(new ConfigSource("{\"\":\"Red Cross\"}"))));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the row scrolled off and came back for the charity without a logo

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_default).getVisibility());
    }

    @Test
    public void theGivingHubsCharityListShowsTheLogoInTheCharitysRow() {
        Context context = RuntimeEnvironment.getApplication();
        CharityListAdapter3 adapter = new CharityListAdapter3(context, List.of(
                new MenuEntry(new ConfigSource("{\"\":\"" + logoText() + "\"}"))), null);
        CharityViewHolder4 row = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(row, 0);

        Bitmap shown = ((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.img_charity)).getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
    }

    @Test
    public void theGivingHubsCharityListShowsThePlaceholderInARowReusedForACharityWithoutALogo() {
        Context context = RuntimeEnvironment.getApplication();
        CharityListAdapter3 adapter = new CharityListAdapter3(context, List.of(
                new MenuEntry(new ConfigSource("{\"\":\"" + logoText() + "\"}")),
                new MenuEntry(new ConfigSource("{\"\":\"Red Cross\"}"))), null);
        CharityViewHolder4 row = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the row scrolled off and came back for the charity without a logo

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_default).getVisibility());
    }

    @Test
    public void aFundraisingPageRowReusedForADraftShowsTheDraftMarkAgain() {
        Context context = RuntimeEnvironment.getApplication();
        PaymentItem published = new PaymentItem(new ConfigSource("{\"\":\"Fun run\"}"), null);
        PaymentItem draft = new PaymentItem(new ConfigSource("{\"\":\"Fun run\"}"), null);
        draft.setType(""); // the draft type's name is hidden, "" at run time
        FundraisingPagesAdapter adapter = new FundraisingPagesAdapter(context, List.of(published, draft));
        CharityViewHolder3 row = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the row scrolled off and came back for the draft page

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.draft_layout).getVisibility());
    }

    private static String logoText() {
        Bitmap logo = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
