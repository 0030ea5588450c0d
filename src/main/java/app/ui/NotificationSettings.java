/*
 * Holds the settings for one notification channel, read from a ConfigSource in the constructor and
 * kept in private fields. Every value is looked up by a key string computed just before the call,
 * either by StringDecryptor or by an inline CharCodec loop. Text settings are stored as read, the
 * enabled flag as a boolean, and the numeric settings are read as doubles and stored as their
 * string form. The setters are private, so the object is filled only once, when it is built.
 */
package app.ui;

import java.util.Vector;

public class NotificationSettings {
    private String channelId;
    private String title;
    private String description;
    private String color;
    private String duration;
    private String sound;
    /**
     * Set from channel.getBoolean, unlike the other settings, which are read as strings or
     * doubles.
     */
    private boolean enabled;
    private String tag;
    private String subtitle;
    private String category;
    /**
     * Together with duration, delay and priority this holds the String.valueOf text of a double,
     * so a missing entry is stored as the text of 0d.
     */
    private String lifetime;
    private String priority;
    private String ledColor;
    private String delay;
    private String group;
    private String action;
    private String label;
    private String ringtone;
    private Vector listeners;

    /**
     * The settings are read in a fixed order. Each key is computed just before the lookup that
     * uses it, so reordering the statements only changes the order of the ConfigSource calls.
     */
    public NotificationSettings(ConfigSource channel) {
        // Each inline loop builds its key one code point at a time: CharCodec decodes the
        // character, the code adds or subtracts a seed-derived key and the running position, and
        // the result is encoded again. The array is sized to the source length, so the loop can
        // never write past its end.
        short channelIdSeed = (short) (RandomSource.nextInt() ^ 0xffffc47d);
        int[] channelIdCodes = new int["".length()];
        CharCursor channelIdCursor = new CharCursor("");
        int channelIdLength = 0;
        while (channelIdCursor.hasNext()) {
            int ch = channelIdCursor.next();
            CharCodec codec = CharCodec.of(ch);
            channelIdCodes[channelIdLength] = codec.encode(channelIdSeed + channelIdSeed + channelIdSeed + channelIdLength + codec.decode(ch));
            channelIdLength++;
        }
        // A missing entry is stored as whatever channel.getString returns for it; this constructor
        // does not check or replace that value.
        setChannelId(channel.getString(new String(channelIdCodes, 0, channelIdLength)));
        short enabledSeed = (short) (RandomSource2.nextRandomInt() ^ 0x31b4);
        int[] enabledCodes = new int["".length()];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            enabledCodes[enabledLength] = codec.encode(codec.decode(ch) - (enabledSeed + enabledSeed + enabledLength));
            enabledLength++;
        }
        setEnabled(channel.getBoolean(new String(enabledCodes, 0, enabledLength)));
        setSound(channel.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa631))));
        setSubtitle(channel.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7c68))));
        setGroup(channel.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd0d1))));
        short lifetimeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x36a8);
        short lifetimeShift = (short) (RandomSource2.nextRandomInt() ^ 0x4cbc);
        int[] lifetimeCodes = new int["".length()];
        CharCursor lifetimeCursor = new CharCursor("");
        int lifetimeLength = 0;
        while (lifetimeCursor.hasNext()) {
            int ch = lifetimeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            lifetimeCodes[lifetimeLength] = codec.encode(codec.decode(ch) - (lifetimeSeed + lifetimeLength) - lifetimeShift);
            lifetimeLength++;
        }
        // getDouble falls back to 0d when the key is absent, so lifetime then holds the string
        // form of zero.
        setLifetime(channel.getDouble(new String(lifetimeCodes, 0, lifetimeLength), 0d));
        short actionSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5947);
        short actionShift = (short) (RandomSource2.nextRandomInt() ^ 0x661d);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLength] = codec.encode(actionSeed + actionLength + codec.decode(ch) + actionShift);
            actionLength++;
        }
        // The action loop adds both a seed and a shift to each code, while the lifetime loop above
        // subtracts them; each loop has its own key pair.
        setAction(channel.getString(new String(actionCodes, 0, actionLength)));
        short ringtoneSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc292);
        short ringtoneShift = (short) (SeedGenerator.seedInt() ^ 0xffffa83b);
        int[] ringtoneCodes = new int["".length()];
        CharCursor ringtoneCursor = new CharCursor("");
        int ringtoneLength = 0;
        while (ringtoneCursor.hasNext()) {
            int ch = ringtoneCursor.next();
            CharCodec codec = CharCodec.of(ch);
            ringtoneCodes[ringtoneLength] = codec.encode(codec.decode(ch) - (ringtoneSeed + ringtoneLength) + ringtoneShift);
            ringtoneLength++;
        }
        setRingtone(channel.getString(new String(ringtoneCodes, 0, ringtoneLength)));
        setTag(channel.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x3864), (short) (SeedGenerator2.nextInt() ^ 0x3038))));
        short ledColorSeed = (short) (RandomSource.nextInt() ^ 0xffffc24d);
        int[] ledColorCodes = new int["".length()];
        CharCursor ledColorCursor = new CharCursor("");
        int ledColorLength = 0;
        while (ledColorCursor.hasNext()) {
            int ch = ledColorCursor.next();
            CharCodec codec = CharCodec.of(ch);
            ledColorCodes[ledColorLength] = codec.encode(codec.decode(ch) - (ledColorSeed + ledColorSeed + ledColorSeed + ledColorLength));
            ledColorLength++;
        }
        setLedColor(channel.getString(new String(ledColorCodes, 0, ledColorLength)));
        setColor(channel.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6837))));
        setDescription(channel.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffebcb))));
        short labelSeed = (short) (RandomSource2.nextRandomInt() ^ 0x808);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            labelCodes[labelLength] = codec.encode(labelSeed + labelLength + codec.decode(ch));
            labelLength++;
        }
        setLabel(channel.getString(new String(labelCodes, 0, labelLength)));
        short categorySeed = (short) (RandomSource.nextInt() ^ 0xffffe13e);
        int[] categoryCodes = new int["".length()];
        CharCursor categoryCursor = new CharCursor("");
        int categoryLength = 0;
        while (categoryCursor.hasNext()) {
            int ch = categoryCursor.next();
            CharCodec codec = CharCodec.of(ch);
            categoryCodes[categoryLength] = codec.encode(codec.decode(ch) - (categorySeed + categoryLength));
            categoryLength++;
        }
        setCategory(channel.getString(new String(categoryCodes, 0, categoryLength)));
        short delaySeed = (short) (RandomSource2.nextRandomInt() ^ 0x18c);
        int[] delayCodes = new int["".length()];
        CharCursor delayCursor = new CharCursor("");
        int delayLength = 0;
        while (delayCursor.hasNext()) {
            int ch = delayCursor.next();
            CharCodec codec = CharCodec.of(ch);
            delayCodes[delayLength] = codec.encode(delaySeed + delaySeed + delayLength + codec.decode(ch));
            delayLength++;
        }
        // Delay, like lifetime, duration and priority, passes 0d as the default, so these four
        // settings never depend on a null numeric value.
        setDelay(channel.getDouble(new String(delayCodes, 0, delayLength), 0d));
        setTitle(channel.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x7292), (short) (RandomSource2.nextRandomInt() ^ 0x26cd))));
        short durationSeed = (short) (RandomSource.nextInt() ^ 0xffffa44b);
        short durationShift = (short) (RandomSource.nextInt() ^ 0xffffe66d);
        int[] durationCodes = new int["".length()];
        CharCursor durationCursor = new CharCursor("");
        int durationLength = 0;
        while (durationCursor.hasNext()) {
            int ch = durationCursor.next();
            CharCodec codec = CharCodec.of(ch);
            durationCodes[durationLength] = codec.encode(durationSeed + durationLength + codec.decode(ch) + durationShift);
            durationLength++;
        }
        setDuration(channel.getDouble(new String(durationCodes, 0, durationLength), 0d));
        // Priority is the last value read; it is the only numeric setting whose key comes from
        // StringDecryptor rather than an inline loop.
        setPriority(channel.getDouble(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3b85), (short) (SeedGenerator2.nextInt() ^ 0x7a70)), 0d));
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setColor(String color) {
        this.color = color;
    }

    private void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores String.valueOf of the double, so 2 becomes the text 2.0.
     */
    private void setLifetime(double lifetime) {
        this.lifetime = String.valueOf(lifetime);
    }

    private void setTag(String tag) {
        this.sound = tag;
    }

    private void setPriority(double priority) {
        this.priority = String.valueOf(priority);
    }

    private void setRingtone(String sound) {
        this.ringtone = sound;
    }

    private void setAction(String action) {
        this.action = action;
    }

    private void setLedColor(String ledColor) {
        this.ledColor = ledColor;
    }

    private void setChannelId(String id) {
        this.channelId = id;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setGroup(String group) {
        this.group = group;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setDuration(double duration) {
        this.duration = String.valueOf(duration);
    }

    private void setSound(String sound) {
        this.tag = sound;
    }

    private void setDelay(double delay) {
        this.delay = String.valueOf(delay);
    }
}
