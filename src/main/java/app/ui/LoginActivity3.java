/*
 * Login screen. requestLogin dispatches a runtime-named action through ActionDispatcher2. onStatus
 * reacts to the answer. If the answer's title matches a runtime-built name ignoring case and
 * carries a payload, it stores two values in the inherited params map, opens HomeActivity and
 * finishes. Any other status only gets the base-class handling.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

public class LoginActivity3 extends BaseActivity {
    protected void requestLogin() {
        // The dispatcher is bound to this activity, which is also passed as the second argument of
        // dispatch.
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        // Fixed to false here; the value stored after a successful status comes from the session
        // handler instead.
        Boolean premium = false;
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x828);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The action name is built by raising each code point by twice the key plus its index.
            codePoints[index] = mapper.toChar(shift + shift + index + mapper.toValue(codePoint));
            index++;
        }
        dispatcher.dispatch(new String(codePoints, 0, index), this, premium);
    }

    @Override
    public void onMessage(String key, String code, ResultWrapper payload) {
        super.onMessage(key, code, payload);
    }

    @Override
    public void onStatus(String key, ResultWrapper payload) {
        // Base handling runs first, so it has seen the status before any navigation below.
        super.onStatus(key, payload);
        // A null payload throws NullPointerException here, and a null title throws at the
        // equalsIgnoreCase check below.
        String title = payload.getTitle();
        short titleShift = (short) (SeedGenerator2.nextInt() ^ 0x2cd2);
        short titleOffset = (short) (SeedGenerator2.nextInt() ^ 0x7100);
        int[] titleChars = new int["".length()];
        StringCursor titleCursor = new StringCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int codePoint = titleCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            titleChars[titleLength] = mapper.toChar(mapper.toValue(codePoint) - (titleShift + titleLength) - titleOffset);
            titleLength++;
        }
        // The comparison ignores case, so titles differing only in letter case, such as all
        // capitals against all lower case, still match. Both conditions must hold before anything
        // is stored.
        if (title.equalsIgnoreCase(new String(titleChars, 0, titleLength)) && payload.getPayload() != null) {
            Boolean premium = SessionConfig3.getInstance().getHandler().isPremium();
            short premiumShift = (short) (RandomSource2.nextRandomInt() ^ 0x44c6);
            short premiumOffset = (short) (RandomSource2.nextRandomInt() ^ 0x64e5);
            int[] premiumChars = new int["".length()];
            StringCursor premiumCursor = new StringCursor("");
            int premiumLength = 0;
            while (premiumCursor.hasNext()) {
                int codePoint = premiumCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                premiumChars[premiumLength] = mapper.toChar(premiumShift + premiumLength + mapper.toValue(codePoint) + premiumOffset);
                premiumLength++;
            }
            // The premium flag and the primary object go into params under runtime-built keys
            // before HomeActivity is started.
            this.params.put(new String(premiumChars, 0, premiumLength), premium);
            // The cast requires the payload to be a SettingsHolder3; any other type throws
            // ClassCastException.
            SettingsHolder3 response = (SettingsHolder3) payload.getPayload();
            Object primary = response.getPrimary();
            short primaryShift = (short) (RandomSource2.nextRandomInt() ^ 0x513b);
            short primaryOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7846);
            int[] primaryChars = new int["".length()];
            StringCursor primaryCursor = new StringCursor("");
            int primaryLength = 0;
            while (primaryCursor.hasNext()) {
                int codePoint = primaryCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                primaryChars[primaryLength] = mapper.toChar(mapper.toValue(codePoint) - (primaryShift + primaryLength) + primaryOffset);
                primaryLength++;
            }
            this.params.put(new String(primaryChars, 0, primaryLength), primary);
            // FLAG_ACTIVITY_CLEAR_TOP: if HomeActivity is already in the task, the activities
            // above it are cleared and that instance is reused, so no second copy is stacked.
            Intent intent = new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            short extraShift = (short) (RandomSource.nextInt() ^ 0xffffa857);
            short extraOffset = (short) (RandomSource.nextInt() ^ 0xffff888c);
            int[] extraChars = new int["".length()];
            StringCursor extraCursor = new StringCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int codePoint = extraCursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                extraChars[extraLength] = mapper.toChar(extraShift + extraLength + mapper.toValue(codePoint) - extraOffset);
                extraLength++;
            }
            // The extra is always true, and its key is built at runtime the same way as the params
            // keys.
            intent.putExtra(new String(extraChars, 0, extraLength), true);
            startActivity(intent);
            // Removes the login screen, so going back from home does not return here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
