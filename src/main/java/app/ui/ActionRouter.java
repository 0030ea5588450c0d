package app.ui;

public class ActionRouter extends ActionHandler3 implements Playable {

    private RouterView controller;
    private Session bus;

    public ActionRouter(Session bus, RouterView controller) {
        super(bus, controller);
        this.controller = controller;
        this.bus = bus;
        controller.setPresenter(this);
    }

    public static void dispatch(ActionRouter receiver, ParsedResponse result) {
        receiver.route(result);
    }

    /**
     * Routes a parsed response to the matching view action.
     */
    private void route(ParsedResponse result) {
        String id = result.getId();
        String action = result.getSummary();
        String type = result.getReference();

        if (AppUtils2.isBlank(id) || AppUtils2.isBlank(action)) {
            return; // ignore incomplete responses
        }

        int match = 0;
        // Without a reference type the id and the action decide what is shown
        if (AppUtils2.isBlank(type)) {
            int hashCode = id.hashCode();
            if (hashCode != 1691) {
                if (hashCode != 1696) {
                    if (hashCode != 1815) {
                        if (hashCode != 48625
                                || !id.equals(StringDecryptor.decryptWithKeys("", (short) (RandomSource2.nextRandomInt() ^ 0x2561), (short) (RandomSource2.nextRandomInt() ^ 0x102e)))) {
                            match = -1;
                        }
                    } else {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffc869);
                        short offset = (short) (RandomSource.nextInt() ^ 0xffff93bb);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                            length++;
                        }
                        if (id.equals(new String(codes, 0, length))) {
                            match = 1;
                        } else {
                            match = -1;
                        }
                    }
                } else if (id.equals(StringDecryptor.decryptWithKeyPair("", (short) (SeedSource.nextSeed() ^ 0xffffbc56), (short) (SeedSource.nextSeed() ^ 0xffffed91)))) {
                    match = 3;
                } else {
                    match = -1;
                }
            } else {
                short key = (short) (SeedSource.nextSeed() ^ 0xffffc80b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                    length++;
                }
                if (id.equals(new String(codes, 0, length))) {
                    match = 2;
                } else {
                    match = -1;
                }
            }
            if (match != 0) {
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x4473);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                    length++;
                }
                String expected = new String(codes, 0, length);
                if (match != 1) {
                    if ((match == 2 || match == 3) && action.equalsIgnoreCase(expected)) {
                        controller.showDetails();
                    }
                } else if (action.equalsIgnoreCase(expected)) {
                    controller.showList();
                }
            } else {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x2864);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                    length++;
                }
                if (action.equalsIgnoreCase(new String(codes, 0, length))) {
                    controller.showPrimaryScreen();
                } else {
                    short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0xd8);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondLength = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        secondCodes[secondLength] = codec.fromCode(secondKey + secondLength + codec.toCode(ch));
                        secondLength++;
                    }
                    if (action.equalsIgnoreCase(new String(secondCodes, 0, secondLength))) {
                        controller.showSecondaryScreen();
                    }
                }
            }
        } else {
            switch (type.hashCode()) {
                case -670529065:
                    {
                        short key = (short) (SeedGenerator2.nextInt() ^ 0x4f04);
                        short offset = (short) (SeedGenerator2.nextInt() ^ 0x2335);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                            length++;
                        }
                        if (type.equals(new String(codes, 0, length))) {
                            match = 1;
                            break;
                        }
                        match = -1;
                        break;
                    }
                case 2201263:
                    if (type.equals(StringDecryptor.decryptWithOffsets("", (short) (SeedSource.nextSeed() ^ 0xffff8aa1),
                            (short) (SeedSource.nextSeed() ^ 0xffffac3c)))) {
                        break;
                    }
                    match = -1;
                    break;
                case 355417861:
                    if (type.equals(StringDecryptor.decryptWithSeed("", (short) (RandomSource.nextInt() ^ 0xffffb7e4)))) {
                        match = 3;
                        break;
                    }
                    match = -1;
                    break;
                case 1649210026:
                    {
                        short key = (short) (SeedGenerator2.nextInt() ^ 0x1761);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                            length++;
                        }
                        if (type.equals(new String(codes, 0, length))) {
                            match = 2;
                            break;
                        }
                        match = -1;
                        break;
                    }
                default:
                    match = -1;
                    break;
            }
            if (match != 0) {
                if (match != 1) {
                    if (match != 2) {
                        if (match == 3) {
                            controller.showSettings();
                        }
                    } else {
                        controller.showHistory();
                    }
                } else {
                    controller.showOverview();
                }
            } else {
                controller.showDefault(true, true);
            }
        }
    }

    @Override
    public void start() {
        controller.setUpViews();
        controller.loadContent();
    }

    @Override
    public void stop() {
        controller.release();
    }

    @Override
    public void pause() {
        bus.submitQuery(new RouterTask(this));
    }

    @Override
    public void resume() {
        controller.resumeView();
    }
}
