package app.ui;

import android.view.View;

public class SendClickListener2 implements View.OnClickListener {
    
    public final UbiquitousSearchActivity ubiquitousSearchActivity;

    public SendClickListener2(UbiquitousSearchActivity ubiquitousSearchActivity) {
        this.ubiquitousSearchActivity = ubiquitousSearchActivity;
    }

    @Override
    public void onClick(View v) {
        final Ticket newContact = new Ticket(new ConfigSource());

        String phoneNumber = UbiquitousSearchActivity.getSearchText(ubiquitousSearchActivity);

        String firstName = "";
        newContact.setPhoneNumber(phoneNumber);
        newContact.setFirstName(firstName);

        short lastNameKey = (short) (SeedSource.nextSeed() ^ 0x517d);
        int[] lastNameCodes = new int["".length()];
        CodeReader lastNameReader = new CodeReader("");
        int lastNameLength = 0;
        while (lastNameReader.hasMore()) {
            int code = lastNameReader.next();
            CharCodec codec = CharCodec.of(code);
            lastNameCodes[lastNameLength] = codec.fromValue(lastNameKey + lastNameKey + lastNameKey + lastNameLength + codec.toValue(code));
            lastNameLength++;
        }
        newContact.setLastName(new String(lastNameCodes, 0, lastNameLength));

        short noteKey = (short) (RandomSource2.nextRandomInt() ^ 0x2518);
        int[] noteCodes = new int["57".length()];
        CodeReader noteReader = new CodeReader("57");
        int noteLength = 0;
        while (noteReader.hasMore()) {
            int code = noteReader.next();
            CharCodec codec = CharCodec.of(code);
            noteCodes[noteLength] = codec.fromValue(codec.toValue(code) - (noteKey + noteKey + noteLength));
            noteLength++;
        }
        newContact.setNote(new String(noteCodes, 0, noteLength));

        short displayNameKey = (short) (SeedSource.nextSeed() ^ 0x5156);
        int[] displayNameCodes = new int["".length()];
        CodeReader displayNameReader = new CodeReader("");
        int displayNameLength = 0;
        while (displayNameReader.hasMore()) {
            int code = displayNameReader.next();
            CharCodec codec = CharCodec.of(code);
            displayNameCodes[displayNameLength] = codec.fromValue(displayNameKey + displayNameLength + codec.toValue(code));
            displayNameLength++;
        }
        newContact.setDisplayName(new String(displayNameCodes, 0, displayNameLength));

        UbiquitousSearchActivity.selectRecipient(ubiquitousSearchActivity, newContact);
    }
}
