/*
 * Presents one of three settings-change screens. The constructor builds label and caption strings,
 * stores the view and type, and registers itself with the view. All work happens in stop, which
 * compares type with three keys built at call time and picks six string resource ids for the
 * matching screen. Those ids go to the view in a single setBounds call. start does nothing.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class ChangeSettingsPresenter extends ActionHandler3 implements Controllable {



    private final String tag = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7fd1));



    private BoundsListener view;



    private String type;



    private final String label;



    private final String caption;



    /**
     * setPresenter runs last, so every field is already assigned if the view calls back during
     * registration.
     */
    public ChangeSettingsPresenter(BoundsListener view, String type) {

        super(null, view);

        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa466);

        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff1e1);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        // Each code point is mapped through CharMapper and shifted back by seed plus its index and
        // by offset, so equal characters at different positions map to different values.
        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            chars[length] = mapper.fromValue(mapper.toValue(c) - (seed + length) - offset);

            length++;

        }

        this.label = new String(chars, 0, length);

        this.caption = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x749e), (short) (SeedGenerator2.nextInt() ^ 0x4880));

        this.view = view;

        this.type = type;

        this.view.setPresenter(this);

    }






    @Override

    public void start() {



    }






    @Override

    public void stop() {

        // Every id starts at 0; when type matches none of the three keys, setBounds receives six
        // zeros.
        int primaryLabel = 0;

        int headingOne = 0;

        int headingTwo = 0;

        int contentOne = 0;

        int contentTwo = 0;

        int contentFooter = 0;



        // type must be non-null because equals is called on it. This first match selects the
        // device-change texts.
        if (this.type.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8918), (short) (SeedGenerator.seedInt() ^ 0xfffff467)))) {



            primaryLabel = R.string.settings_ChangeMyDevice;

            headingOne = R.string.different_device_header_one;

            headingTwo = R.string.text_different_device_header_two;



            contentOne = R.string.SettingsChangePrimaryMobNoLine2;

            contentTwo = R.string.SettingsChangeMyDeviceLine2;

            contentFooter = R.string.SettingsChangeMyDeviceFooter;

        } else {

            // The second key shifts each code point forward by seed plus its index, less offset.
            short mobileSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4901);

            short mobileOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7486);

            int[] mobileChars = new int["".length()];

            CodePointReader mobileReader = new CodePointReader("");

            int mobileLength = 0;

            while (mobileReader.hasNext()) {

                int c = mobileReader.next();

                CharMapper mapper = CharMapper.of(c);

                mobileChars[mobileLength] = mapper.fromValue(mobileSeed + mobileLength + mapper.toValue(c) - mobileOffset);

                mobileLength++;

            }

            // Selects the mobile-number texts; contentOne has the same resource in all three
            // branches.
            if (this.type.equals(new String(mobileChars, 0, mobileLength))) {

                primaryLabel = R.string.settings_ChangePrimaryMobNo;

                headingOne = R.string.setting_change_mobile_no_header_one;

                headingTwo = R.string.setting_change_mobile_no_header_two;



                contentOne = R.string.SettingsChangePrimaryMobNoLine2;

                contentTwo = R.string.settings_change_mobileNo_line2;

                contentFooter = R.string.SettingsChangeMyDeviceLine3;

            } else {

                // The third key subtracts three times the seed plus the index from each code
                // point.
                short accountSeed = (short) (SeedGenerator2.nextInt() ^ 0x5672);

                int[] accountChars = new int["".length()];

                CodePointReader accountReader = new CodePointReader("");

                int accountLength = 0;

                while (accountReader.hasNext()) {

                    int c = accountReader.next();

                    CharMapper mapper = CharMapper.of(c);

                    accountChars[accountLength] = mapper.fromValue(mapper.toValue(c) - (accountSeed + accountSeed + accountSeed + accountLength));

                    accountLength++;

                }

                // Selects the current-account texts.
                if (this.type.equals(new String(accountChars, 0, accountLength))) {

                    primaryLabel = R.string.settings_ChangeCurrentAccount;

                    headingOne = R.string.setting_change_current_account_header_one;

                    headingTwo = R.string.setting_change_current_account_header_two;

                    contentOne = R.string.SettingsChangePrimaryMobNoLine2;

                    contentTwo = R.string.setting_change_current_account_line_two;

                    contentFooter = R.string.SettingsChangeAccountFooter;

                }

            }

        }



        // Reached from every branch, so the view is updated once per stop call, even with zeros.
        this.view.setBounds(primaryLabel, headingOne, headingTwo, contentOne, contentTwo, contentFooter);

    }

}
