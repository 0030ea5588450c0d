package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import java.util.HashMap;

public class AlterUserClickListener implements DialogInterface.OnClickListener {
    public final AlterUserActivity activity;

    public AlterUserClickListener(AlterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent = AlterUserActivity.getIntent2(activity);
        short extraKeySeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF90B3);
        short extraKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFFBF1);
        int[] extraKeyCodes = new int["".length()];
        CharCursor extraKeyCursor = new CharCursor("");
        int extraKeyLength = 0;
        while (extraKeyCursor.hasNext()) {
            int ch = extraKeyCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            extraKeyCodes[extraKeyLength] = mapper.fromCode(mapper.toCode(ch) - (extraKeySeed + extraKeyLength) - extraKeyOffset);
            extraKeyLength++;
        }
        final String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
        final String extraValue = intent.getStringExtra(extraKey);
        final HashMap stateMap = AlterUserActivity.peekStateMap(activity);
        short flagKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x7adb);
        short flagKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x660e);
        int[] flagKeyCodes = new int["".length()];
        CharCursor flagKeyCursor = new CharCursor("");
        int flagKeyLength = 0;
        while (flagKeyCursor.hasNext()) {
            int ch = flagKeyCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            flagKeyCodes[flagKeyLength] = mapper.fromCode(flagKeySeed + flagKeyLength + mapper.toCode(ch) + flagKeyOffset);
            flagKeyLength++;
        }
        final boolean flagged = (Boolean) stateMap.get(new String(flagKeyCodes, 0, flagKeyLength));
        short matchSeed = (short) (SeedGenerator2.nextInt() ^ 0x7c7a);
        short matchOffset = (short) (SeedGenerator2.nextInt() ^ 0x46be);
        int[] matchCodes = new int["".length()];
        CharCursor matchCursor = new CharCursor("");
        int matchLength = 0;
        while (matchCursor.hasNext()) {
            int ch = matchCursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            matchCodes[matchLength] = mapper.fromCode(mapper.toCode(ch) - (matchSeed + matchLength) + matchOffset);
            matchLength++;
        }
        final String matchValue = new String(matchCodes, 0, matchLength);
        final String secondaryCopyKey = StringDecryptor.decryptWithInitialKey("", (short) (RandomSource.nextInt() ^ 0xFFFFC74A), (short) (RandomSource.nextInt() ^ 0xFFFFD5EE));
        final String primaryCopyKey = StringDecryptor.decryptWithXorKey("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB84E));
        if (!flagged) {
            Intent newIntent = new Intent(activity, AlterUserActivity.class);
            if (extraValue != null) {
                newIntent.putExtra(extraKey, extraValue);
            }
            if (extraValue != null && extraValue.equalsIgnoreCase(matchValue)) {
                newIntent.putExtra(primaryCopyKey, AlterUserActivity.getIntent2(activity).getStringExtra(primaryCopyKey));
                newIntent.putExtra(secondaryCopyKey, AlterUserActivity.getIntent2(activity).getStringExtra(secondaryCopyKey));
            }
            activity.startActivity(newIntent);
        } else {
            final HashMap accountStateMap = AlterUserActivity.peekAccountMap(activity);
            final String stateKey = StringDecryptor.decryptWithKey("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC199));
            final Object stateValue = accountStateMap.get(stateKey);
            if (stateValue != null && (Boolean) AlterUserActivity.peekCacheMap(activity).get(stateKey)) {
                short tagSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFEF7F);
                int[] tagCodes = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int ch = tagCursor.next();
                    CharMapper mapper = CharMapper.forChar(ch);
                    tagCodes[tagLength] = mapper.fromCode(mapper.toCode(ch) - (tagSeed + tagSeed + tagLength));
                    tagLength++;
                }
                final String logTag = new String(tagCodes, 0, tagLength);
                short messageSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1A24);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int ch = messageCursor.next();
                    CharMapper mapper = CharMapper.forChar(ch);
                    messageCodes[messageLength] = mapper.fromCode(messageSeed + messageLength + mapper.toCode(ch));
                    messageLength++;
                }
                LogUtil.verbose(logTag, new String(messageCodes, 0, messageLength));
                AlterUserActivity.runRefresh(activity);
            } else if (extraValue != null && extraValue.equalsIgnoreCase(matchValue)) {
                Intent handlerIntent = new Intent(activity, NotificationHandlerActivity.class);
                handlerIntent.putExtra(extraKey, extraValue);
                handlerIntent.putExtra(primaryCopyKey, AlterUserActivity.getIntent2(activity).getStringExtra(primaryCopyKey));
                handlerIntent.putExtra(secondaryCopyKey, AlterUserActivity.getIntent2(activity).getStringExtra(secondaryCopyKey));
                handlerIntent.putExtra(StringDecryptor.decryptCaesarShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD4EA)), false);
                activity.startActivity(handlerIntent);
            } else {
                dialog.dismiss();
            }
        }
    }
}
