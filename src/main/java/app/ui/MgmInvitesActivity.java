/*
 * Screen for invites and rewards. onCreate reads two boolean flags from the launching intent and
 * builds InvitePresenter2 with this activity as its view. The presenter then calls the ResultView3
 * methods here to bind views, show the amount, list contacts and start share intents. Each intent
 * action, type and extra key is computed at runtime by mapping keyed strings code point by code
 * point. A failed launch shows a toast instead of crashing.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class MgmInvitesActivity extends BaseActivity implements ResultView3, ItemListener {


    /**
     * The first occurrence of this symbol in the header text marks where the coloured span starts.
     */
    private final char currencySymbol = '\u00a3';
    private View toolbarShadowView;
    private RecordStore presenter;
    private ListenerCallbacks invitePresenter;
    private RecyclerView invitesRecyclerView;
    private Group invitesGroup;
    private AccessibleTextView headerTextView;
    private RelativeLayout textContainer;
    private RelativeLayout emailContainer;
    private AccessibleTextView subHeadingTextView;
    private ConstraintLayout rootView;
    private NestedScrollView scrollView;
    private final String keyName = StringDecryptor.decryptAndOr("", (short) (KeyProvider3.key() ^ 0x7482));


    private void setupToolbar() {
        final CustomToolbar toolbar = findViewById(R.id.invites_toolbar);
        toolbar.setTitle(getString(R.string.invites_rewards));
        toolbar.setLeftIconResource(R.drawable.left_arr_blue);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        // The back icon routes to onBackPressed, so it behaves like the system back button.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        setToolbarEnabled(true);
    }


    /**
     * Relies on showLoading having assigned textContainer, emailContainer and scrollView first,
     * because it calls them directly.
     */
    private void setupListeners() {
        textContainer.setOnClickListener(v -> invitePresenter.resume());
        emailContainer.setOnClickListener(v -> invitePresenter.pause());
        scrollView.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(androidx.core.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any offset from the top, for example scrollY 12, shows the toolbar shadow; only
                // 0 hides it again.
                if (scrollY > 0)
                    showShadow();
                else
                    hideShadow();
            }
        });
    }

    @Override
    public void showAmount(double amount) {
        // The amount is formatted into the header string resource before colouring is applied.
        String text = getString(R.string.mgm_header_text, amount);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        // The coloured range runs from the first pound sign up to, but not including, the first
        // match of a computed string. If '£' is at index 5 and that match is at 10, characters 5
        // to 9 are coloured. Both must occur in the formatted text.
        spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c2)), text.indexOf(currencySymbol), text.indexOf(StringDecryptor.decryptSubtract("", (short) (KeyProvider3.key() ^ 0x5c03), (short) (KeyProvider3.key() ^ 0x777))), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerTextView.setText(spannableBuilder);
        subHeadingTextView.setText(getString(R.string.invite_limit_reached_sub_heading));
    }

    @Override
    public void onItemAdded(final Contact param) {
        // Selecting a contact is handed to the presenter's bind.
        invitePresenter.bind(param);
    }

    @Override
    public void hideProgress() {
        // Builds an intent carrying the invite subject and the HTML-rendered nudge text, then
        // opens it through a chooser.
        String processingRequestMsg = getString(R.string.MGMInviteFriendsEmailNudge);
        // decode the obfuscated intent strings code point by code point
        short actionKey = (short) (KeyProvider3.key() ^ 0x296c);
        short actionOffset = (short) (KeyProvider3.key() ^ 0x5e64);
        // The array is sized by char count, which is never less than the code point count, so
        // actionLength marks the real end.
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point's mapper index is shifted down by actionKey plus its position and up
            // by actionOffset. So the same input character maps differently at index 0 and index
            // 3.
            actionChars[actionLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (actionKey + actionLength) + actionOffset);
            actionLength++;
        }
        Intent intent = new Intent(new String(actionChars, 0, actionLength));
        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffdfe7);
        short typeOffset = (short) (SeedGenerator.seedInt() ^ 0xffffdfd9);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // This loop adds typeKey and the position, then subtracts typeOffset, all using seeds
            // from SeedGenerator.
            typeChars[typeLength] = mapper.fromIndex(typeKey + typeLength + mapper.toIndex(codePoint) - typeOffset);
            typeLength++;
        }
        intent.setType(new String(typeChars, 0, typeLength));
        String subject = getString(R.string.mgm_email_invite_subject);
        intent.putExtra(StringDecryptor.decryptShift14("", (short) (RandomSource.nextInt() ^ 0xffffb154)), subject);
        // Html.fromHtml turns the resource's markup into a Spanned, so its styling travels with
        // the extra.
        Spanned emailBody = Html.fromHtml(processingRequestMsg);
        short bodyKey = (short) (RandomSource.nextInt() ^ 0xffff8ee3);
        int[] bodyKeyChars = new int["".length()];
        CodePointReader bodyKeyReader = new CodePointReader("");
        int bodyKeyLength = 0;
        while (bodyKeyReader.hasNext()) {
            int codePoint = bodyKeyReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here the key is added three times plus the position, with no separate offset.
            bodyKeyChars[bodyKeyLength] = mapper.fromIndex(bodyKey + bodyKey + bodyKey + bodyKeyLength + mapper.toIndex(codePoint));
            bodyKeyLength++;
        }
        intent.putExtra(new String(bodyKeyChars, 0, bodyKeyLength), emailBody);
        // Per Android's flag semantics, NO_HISTORY keeps the launched target out of the back stack
        // once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            String chooserTitle = getString(R.string.join_pingit);
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (Exception exception) {
            Toast.makeText(context, getString(R.string.action_not_supported_on_device),
                    Toast.LENGTH_LONG).show();
            Logger2.logException(exception);
        }
    }

    public void showShadow() {
        // bringToFront draws the shadow above the scrolled content that sits under the toolbar.
        toolbarShadowView.bringToFront();
        toolbarShadowView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
        // Looks up every view this class uses. It must run before showRetry, showItems, showAmount
        // or the shadow methods, which use these fields directly.
        textContainer = findViewById(R.id.rl_text_container);
        emailContainer = findViewById(R.id.rl_email_container);
        invitesGroup = findViewById(R.id.invites_view_group);
        invitesRecyclerView = findViewById(R.id.rc_invites);
        scrollView = findViewById(R.id.mgm_scrollview);
        toolbarShadowView = findViewById(R.id.shadow);
        headerTextView = findViewById(R.id.tv_invite_header);
        subHeadingTextView = findViewById(R.id.tv_sub_heading);
        rootView = findViewById(R.id.mgm_scroll_rootview);
        // The toolbar and listeners are set up only after the lookups above, because they attach
        // to those fields.
        setupToolbar();
        setupListeners();
    }

    @Override
    public void setPresenter(ListenerCallbacks presenter) {
        // Replaces the presenter built in onCreate and starts the new one right away.
        this.invitePresenter = presenter;
        invitePresenter.start();
    }

    @Override
    public void showRetry() {
        invitesGroup.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        String processingRequestMsg = getString(R.string.MGMInviteFriendsSMSNudge);
        // decode the obfuscated intent action code point by code point
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffffc92b);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is shifted down by twice actionKey plus its position.
            actionChars[actionLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (actionKey + actionKey + actionLength));
            actionLength++;
        }
        Intent intent = new Intent(new String(actionChars, 0, actionLength));
        intent.setData(Uri.parse(StringDecryptor.decryptXor2("", (short) (SeedGenerator.seedInt() ^ 0xffffb67d))));
        intent.putExtra(StringDecryptor.decryptShift13("", (short) (SeedGenerator.seedInt() ^ 0xffffe37b)), processingRequestMsg);
        intent.setType(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x388b)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Unlike hideProgress, this intent is started directly, with no chooser.
            context.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(context, getString(R.string.action_not_supported_on_device),
                    Toast.LENGTH_LONG).show();
            Logger2.logException(exception);
        }
    }

    @Override
    public void showCount(int text) {
        // The int is a string resource id, resolved here and shown in a dialog with a green tick
        // icon.
        showIconDialog(this, "", getString(text), false,
                R.drawable.tick_filled_72_green, true, null);
    }

    @Override
    public void showItems(List<Contact> items, boolean eligible) {
        invitesGroup.setVisibility(View.VISIBLE);
        // Each call builds a new adapter and layout manager, replacing any list shown before.
        InvitedContactAdapter invitedContactAdapter = new InvitedContactAdapter(this, items, eligible, this);
        androidx.recyclerview.widget.LinearLayoutManager llm = new LinearLayoutManager(this);
        invitesRecyclerView.setLayoutManager(llm);
        invitesRecyclerView.setAdapter(invitedContactAdapter);
        invitedContactAdapter.notifyDataSetChanged();

    }

    @Override
    public void clearItems() {
        // Makes the whole scroll root visible.
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemRemoved(final Contact param) {
        // Deselecting a contact is handed to the presenter's unbind.
        invitePresenter.unbind(param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgm_invites_disabled_layout);
        // decode the obfuscated extra keys code point by code point
        short enabledKey = (short) (RandomSource.nextInt() ^ 0xfffff720);
        short enabledOffset = (short) (RandomSource.nextInt() ^ 0xffffb034);
        int[] enabledChars = new int["".length()];
        CodePointReader enabledReader = new CodePointReader("");
        int enabledLength = 0;
        while (enabledReader.hasNext()) {
            int codePoint = enabledReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The flag's extra key: each code point is shifted down by enabledKey plus its
            // position and by enabledOffset.
            enabledChars[enabledLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (enabledKey + enabledLength) - enabledOffset);
            enabledLength++;
        }
        // A missing extra reads as false, so the feature counts as disabled unless the caller sets
        // it.
        boolean mgmEnabled = getIntent().getBooleanExtra(new String(enabledChars, 0, enabledLength), false);
        short blockedKey = (short) (SeedGenerator.seedInt() ^ 0xffffba60);
        short blockedOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd2c6);
        int[] blockedChars = new int["".length()];
        CodePointReader blockedReader = new CodePointReader("");
        int blockedLength = 0;
        while (blockedReader.hasNext()) {
            int codePoint = blockedReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The second key adds blockedKey, the position and blockedOffset.
            blockedChars[blockedLength] = mapper.fromIndex(blockedKey + blockedLength + mapper.toIndex(codePoint) + blockedOffset);
            blockedLength++;
        }
        boolean isMgmBlockedByServer = getIntent().getBooleanExtra(new String(blockedChars, 0, blockedLength), false);
        // The presenter gets the settings singleton, this activity as view, both flags and a new
        // RecordStore.
        this.invitePresenter = new InvitePresenter2(SettingsStore5.getInstance(),
                this, mgmEnabled, isMgmBlockedByServer,
                new RecordStore(this));
    }

    public void hideShadow() {
        toolbarShadowView.setVisibility(View.GONE);
    }


    @Override
    public void showError() {
        // Shows a progress dialog with the processing message.
        showProgressDialog( "", getString(R.string.ProcessingRequestMsg), false);
    }

    @Override
    public void dismissDialog() {
        // Loads data off the UI path and passes the result to the presenter's setItems when done.
        new AsyncLoader(this, data -> {
            invitePresenter.setItems(data);
        }).startLoading();
    }

}
