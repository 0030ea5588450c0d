package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;
import java.util.List;

public class GivingTabFragment extends BaseFragment implements ContactListView, IntStringLookup {

    public static final String extraKeyTwo;
    public static final String extraKeyThree;
    public static final String extraKeyOne;
    private NestedScrollView svGivingTab;
    private ImageView givingImageView;
    private AccessibleTextView givingTitleView;
    private AccessibleTextView givingInfoView;
    private AccessibleTextView charityInfoView;
    private ProgressButton createFundraisingButton;
    private ProgressButton giveToCharityButton;
    private RecyclerView campaignList;
    private GivingCampaignAdapter campaignAdapter;
    private View rootView;
    private Context context;
    private PlaybackView presenter;
    private ToolbarHost hostCallback;
    private static GivingTabFragment instance = null;
    private boolean isScrolledDown = false;

    static {
        // decode the obfuscated keys
        short keyOneSeed = (short) (KeySeed.value() ^ 0x2b21);
        int[] keyOneCodes = new int["".length()];
        CodePointIterator keyOneReader = new CodePointIterator("");
        int keyOneLength = 0;
        while (keyOneReader.hasNext()) {
            int codePoint = keyOneReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            keyOneCodes[keyOneLength] = transform.charFor(transform.codeOf(codePoint) - (keyOneSeed + keyOneSeed + keyOneLength));
            keyOneLength++;
        }
        extraKeyOne = new String(keyOneCodes, 0, keyOneLength);
        extraKeyTwo = StringDecryptor.decryptXor("", (short) (KeySeed.value() ^ 0x12db));
        short keyThreeSeed = (short) (MaskSeed.value() ^ 0xfffff400);
        int[] keyThreeCodes = new int["".length()];
        CodePointIterator keyThreeReader = new CodePointIterator("");
        int keyThreeLength = 0;
        while (keyThreeReader.hasNext()) {
            int codePoint = keyThreeReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            keyThreeCodes[keyThreeLength] = transform.charFor(transform.codeOf(codePoint) - (keyThreeSeed + keyThreeLength));
            keyThreeLength++;
        }
        extraKeyThree = new String(keyThreeCodes, 0, keyThreeLength);
    }

    public static GivingTabFragment getInstance() {
        if (instance == null) {
            instance = new GivingTabFragment();
        }
        return instance;
    }


    @Override
    public void showProgress() {
        createFundraisingButton.setOnClickListener(view -> presenter.release());
        giveToCharityButton.setOnClickListener(view -> presenter.resetProgress());
    }

    @Override
    public void showEmpty() {
        Intent fundraisingChariyListActivity = new Intent(host, CharitySearchActivity.class);
        startActivityForResult(fundraisingChariyListActivity, 5);
    }

    @Override
    public void hideEmpty() {
        Intent deadlineAdvisoryActivityIntent = new Intent(getActivity(), DeadlineAdvisoryActivity.class);
        startActivityForResult(deadlineAdvisoryActivityIntent, 100);
    }

    @Override
    public void showContact(Album pages) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        campaignList.setLayoutManager(layoutManager);
        campaignAdapter = new GivingCampaignAdapter(host, pages.getPages(), this);
        campaignList.setAdapter(campaignAdapter);
        svGivingTab.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 0) {
                GivingTabFragment.this.isScrolledDown = true;
                GivingTabFragment.this.hideKeyboard();
            } else {
                GivingTabFragment.this.isScrolledDown = false;
                GivingTabFragment.this.showPermissionPrompt();
            }
        });
        campaignList.addOnItemTouchListener(new GestureItemTouchListener(host, false, (view, position) -> presenter.loadChapter(position, pages)));
    }

    @Override
    public void showGroup(Album album, List<ServiceInfo> serviceInfos, boolean isFromAccount) {
        Intent fundraisingActivityIntent = new Intent(host, FundraisingDetailsActivity.class);
        fundraisingActivityIntent.putExtra(StringDecryptor.decryptOrAnd("",
                (short) (SaltSeed.value() ^ 0xffff9281), (short) (SaltSeed.value() ^ 0xffff8cf6)), isFromAccount);
        short albumKeySeed = (short) (KeySeed.value() ^ 0x4433);
        int[] albumKeyCodes = new int["".length()];
        CodePointIterator albumKeyReader = new CodePointIterator("");
        int albumKeyLength = 0;
        while (albumKeyReader.hasNext()) {
            int codePoint = albumKeyReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            albumKeyCodes[albumKeyLength] = transform.charFor(transform.codeOf(codePoint) - (albumKeySeed + albumKeySeed + albumKeySeed + albumKeyLength));
            albumKeyLength++;
        }
        fundraisingActivityIntent.putExtra(
                new String(albumKeyCodes, 0, albumKeyLength), album);
        short servicesKeySeed = (short) (SaltSeed.value() ^ 0xffffe330);
        int[] servicesKeyCodes = new int["".length()];
        CodePointIterator servicesKeyReader = new CodePointIterator("");
        int servicesKeyLength = 0;
        while (servicesKeyReader.hasNext()) {
            int codePoint = servicesKeyReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            servicesKeyCodes[servicesKeyLength] = transform.charFor(servicesKeySeed + servicesKeySeed + servicesKeySeed + servicesKeyLength + transform.codeOf(codePoint));
            servicesKeyLength++;
        }
        fundraisingActivityIntent.putExtra(
                new String(servicesKeyCodes, 0, servicesKeyLength), (Serializable) serviceInfos);
        startActivityForResult(fundraisingActivityIntent, 5);
    }

    @Override
    public void setPresenter(PlaybackView presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void refreshList() {
        campaignList.setVisibility(View.GONE);
        givingImageView.setVisibility(View.VISIBLE);
        givingTitleView.setVisibility(View.VISIBLE);
        givingInfoView.setVisibility(View.VISIBLE);
        createFundraisingButton.setVisibility(View.VISIBLE);
        charityInfoView.setVisibility(View.VISIBLE);
        giveToCharityButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void scrollToTop() {
        campaignList.setVisibility(View.GONE);
        givingImageView.setVisibility(View.VISIBLE);
        givingTitleView.setVisibility(View.VISIBLE);
        givingInfoView.setVisibility(View.VISIBLE);
        createFundraisingButton.setVisibility(View.GONE);
        charityInfoView.setVisibility(View.GONE);
        giveToCharityButton.setVisibility(View.VISIBLE);
        givingTitleView.setText(R.string.help_charities_just_couple_taps);
        givingInfoView.setText(R.string.help_charities_just_couple_taps_info);
    }


    @Override
    public void clearList() {
        campaignList.setVisibility(View.VISIBLE);
        givingImageView.setVisibility(View.GONE);
        givingTitleView.setVisibility(View.GONE);
        givingInfoView.setVisibility(View.GONE);
        createFundraisingButton.setVisibility(View.VISIBLE);
        charityInfoView.setVisibility(View.VISIBLE);
        giveToCharityButton.setVisibility(View.VISIBLE);
        charityInfoView.setText(R.string.help_charities_just_couple_taps_info);
    }

    @Override
    public void removeContact(Album travelAlbum) {
        Intent enterFundraisingActivityIntent = new Intent(host, EnterFundraisingDetailsActivity.class);
        enterFundraisingActivityIntent.putExtra(
                StringDecryptor.decryptKeyed("", (short) (SaltSeed.value() ^ 0xffffc7dd)), travelAlbum);
        short flagKeySeed = (short) (MaskSeed.value() ^ 0xffffb5a7);
        short flagKeyMask = (short) (MaskSeed.value() ^ 0xffffcf9f);
        int[] flagKeyCodes = new int["".length()];
        CodePointIterator flagKeyReader = new CodePointIterator("");
        int flagKeyLength = 0;
        while (flagKeyReader.hasNext()) {
            int codePoint = flagKeyReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            flagKeyCodes[flagKeyLength] = transform.charFor(transform.codeOf(codePoint) - (flagKeySeed + flagKeyLength) - flagKeyMask);
            flagKeyLength++;
        }
        enterFundraisingActivityIntent.putExtra(
                new String(flagKeyCodes, 0, flagKeyLength), true);
        startActivityForResult(enterFundraisingActivityIntent, 5);
    }

    @Override
    public void showError() {
        charityInfoView.setVisibility(View.GONE);
        giveToCharityButton.setVisibility(View.GONE);
    }

    @Override
    public void showOffline() {
        host.showProgressDialog("", getString(R.string.please_wait)
                , false);
    }

    @Override
    public void hideKeyboard() {
        ((HomeActivity) host).showShadow();
    }

    @Override
    public void showRetry() {
        svGivingTab = rootView.findViewById(R.id.svGivingTab);
        givingImageView = rootView.findViewById(R.id.ivFundraisingGiving);
        givingTitleView = rootView.findViewById(R.id.tvFundraisingGivingTitle);
        givingInfoView = rootView.findViewById(R.id.tvFundraisingGivingInfo);
        createFundraisingButton = rootView.findViewById(R.id.bCreateFundraisingPage);
        charityInfoView = rootView.findViewById(R.id.tvGivingCharityInfo);
        giveToCharityButton = rootView.findViewById(R.id.bGiveToCharity);
        campaignList = rootView.findViewById(R.id.givingCampaignRecycleView);
    }


    @Override
    public void enableInput() {
        AppUtils2.showRequest(host, false, false, true, 1,
                getString(R.string.unlock_pingit_for_giving_dialog_title),
                DialogAssets.DEFAULT);
    }

    @Override
    public void disableInput() {
        campaignList.setVisibility(View.GONE);
        givingImageView.setVisibility(View.VISIBLE);
        givingTitleView.setVisibility(View.VISIBLE);
        givingInfoView.setVisibility(View.VISIBLE);
        createFundraisingButton.setVisibility(View.GONE);
        charityInfoView.setVisibility(View.GONE);
        giveToCharityButton.setVisibility(View.GONE);
        givingTitleView.setText(R.string.can_not_access_giving);
        givingInfoView.setText(R.string.can_not_access_giving_info);
    }


    @Override
    public void insertContact(int index, Album album) {
        album.setCover(campaignAdapter.getCampaign(index));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.hideControls();
        } else if (data != null) {
            Album album = (Album) data.getSerializableExtra(
                    StringDecryptor.decryptShiftSub("", (short) (SaltSeed.value() ^ 0xffffadc7)));
            short servicesKeySeed = (short) (MaskSeed.value() ^ 0xffffa2d6);
            int[] servicesKeyCodes = new int["".length()];
            CodePointIterator servicesKeyReader = new CodePointIterator("");
            int servicesKeyLength = 0;
            while (servicesKeyReader.hasNext()) {
                int codePoint = servicesKeyReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                servicesKeyCodes[servicesKeyLength] = transform.charFor(servicesKeySeed + servicesKeyLength + transform.codeOf(codePoint));
                servicesKeyLength++;
            }
            List<ServiceInfo> serviceInfos = (List<ServiceInfo>) data.getSerializableExtra(
                    new String(servicesKeyCodes, 0, servicesKeyLength));
            String stringExtra = data.getStringExtra(
                    StringDecryptor.decryptShift("", (short) (SaltSeed.value() ^ 0xffffb624)));
            short firstFlagSeed = (short) (ShiftSeed.value() ^ 0x5055);
            int[] firstFlagCodes = new int["".length()];
            CodePointIterator firstFlagReader = new CodePointIterator("");
            int firstFlagLength = 0;
            while (firstFlagReader.hasNext()) {
                int codePoint = firstFlagReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                firstFlagCodes[firstFlagLength] = transform.charFor(firstFlagSeed + firstFlagSeed + firstFlagLength + transform.codeOf(codePoint));
                firstFlagLength++;
            }
            boolean firstFlag = data.getBooleanExtra(
                    new String(firstFlagCodes, 0, firstFlagLength), false);
            short secondFlagSeed = (short) (ShiftSeed.value() ^ 0x5a7b);
            short secondFlagMask = (short) (ShiftSeed.value() ^ 0x75d9);
            int[] secondFlagCodes = new int["".length()];
            CodePointIterator secondFlagReader = new CodePointIterator("");
            int secondFlagLength = 0;
            while (secondFlagReader.hasNext()) {
                int codePoint = secondFlagReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                secondFlagCodes[secondFlagLength] = transform.charFor(transform.codeOf(codePoint) - (secondFlagSeed + secondFlagLength) - secondFlagMask);
                secondFlagLength++;
            }
            presenter.updateTrackState(requestCode, resultCode, -1,
                    album,
                    serviceInfos,
                    stringExtra,
                    firstFlag,
                    data.getBooleanExtra(
                            new String(secondFlagCodes, 0, secondFlagLength), false));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostCallback = (ToolbarHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_giving_tab, container, false);
        host = (HomeActivity) getActivity();
        host = (HomeActivity) getActivity();
        hostCallback.setHomeUp(true);
        new SlotPresenter(ApiClient5.getInstance(), this);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((HomeActivity) host).hideShadow();
            if (host.getSupportActionBar() != null) {
                host.getSupportActionBar().show();
            }
        }
        if (presenter != null) {
            presenter.setControlsLocked(hidden, isScrolledDown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setSeekEnabled(isScrolledDown);
    }

    @Override
    public void updateContact(Album donatedPage, boolean isFromAccount) {
        Intent updateFundraisingActivityIntent = new Intent(host, FundraisingDetailsActivity.class);
        updateFundraisingActivityIntent.putExtra(StringDecryptor.decryptOffset(
                "", (short) (KeySeed.value() ^ 0xe55), (short) (KeySeed.value() ^ 0x35f6)
        ), isFromAccount);
        updateFundraisingActivityIntent.putExtra(StringDecryptor.decryptMask(
                "", (short) (KeySeed.value() ^ 0x3c12), (short) (KeySeed.value() ^ 0x4d62)
        ), donatedPage);
        startActivityForResult(updateFundraisingActivityIntent, 5);
    }


    @Override
    public void showPermissionPrompt() {
        ((HomeActivity) host).hideShadow();
    }

    @Override
    public void hideProgress() {
        campaignAdapter.notifyDataSetChanged();
    }

    @Override
    public int lookupIndex(String key) {
        return presenter.indexOfTrack(key);
    }

    @Override
    public void finishLoading() {
        Intent intentToShowCharityList = new Intent(host, CharityListActivity.class);
        startActivity(intentToShowCharityList);
    }
}
