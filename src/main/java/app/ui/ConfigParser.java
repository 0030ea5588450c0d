/*
 * Reads one configuration dictionary in its constructor and stores its parts: a list of
 * label/value pairs, three string maps, three flags and a message. Each entry is found under a key
 * string built at construction time, either by shifting code points through CharMapper or by a
 * StringDecryptor call. Parsing happens only once, in the constructor; the getters then return the
 * stored fields.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigParser {







    /**
     * Taken from a boolean entry of the configuration; there is no setter outside this class.
     */
    private boolean enabled;







    private boolean visible;







    /**
     * Taken from a string entry; it is null until the constructor assigns it.
     */
    private String message;







    private boolean dismissable;







    /**
     * One LabelPair per element of the configuration array, kept in array order.
     */
    private ArrayList<LabelPair> items = new ArrayList<>();







    /**
     * The maps are created at field initialisation, so the parse methods that run in the
     * constructor can fill them.
     */
    private HashMap<String, String> hints = new HashMap<>();







    private HashMap<String, String> options = new HashMap<>();







    private HashMap<String, String> labels = new HashMap<>();







    /**
     * Reads in a fixed order: items, hints, labels, options, dismissable, enabled, visible,
     * message. Each read uses the key built just before it.
     */
    public ConfigParser(ConfigSource configDictionary) {



        short itemsSeed = (short) (SeedGenerator2.nextInt() ^ 0x7d7);

        short itemsOffset = (short) (SeedGenerator2.nextInt() ^ 0x6d57);

        int[] itemsKey = new int["".length()];

        CodePointReader itemsReader = new CodePointReader("");

        int itemsLength = 0;

        while (itemsReader.hasNext()) {

            int c = itemsReader.next();

            CharMapper mapper = CharMapper.of(c);

            // Each code point is shifted by seed plus index, minus offset, to form the items key.
            itemsKey[itemsLength] = mapper.fromValue(itemsSeed + itemsLength + mapper.toValue(c) - itemsOffset);

            itemsLength++;

        }

        parseItems(configDictionary.getArray(new String(itemsKey, 0, itemsLength)));



        short hintsSeed = (short) (SeedGenerator2.nextInt() ^ 0x49f);

        int[] hintsKey = new int["".length()];

        CodePointReader hintsReader = new CodePointReader("");

        int hintsLength = 0;

        while (hintsReader.hasNext()) {

            int c = hintsReader.next();

            CharMapper mapper = CharMapper.of(c);

            // The hints key subtracts three times the seed plus the index.
            hintsKey[hintsLength] = mapper.fromValue(mapper.toValue(c) - (hintsSeed + hintsSeed + hintsSeed + hintsLength));

            hintsLength++;

        }

        parseHints(configDictionary.getObject(new String(hintsKey, 0, hintsLength)));







        // The labels key comes from StringDecryptor.decryptXorMix.
        parseLabels(configDictionary.getObject(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff8cce))));



        short optionsSeed = (short) (SeedGenerator2.nextInt() ^ 0x2a38);

        int[] optionsKey = new int["".length()];

        CodePointReader optionsReader = new CodePointReader("");

        int optionsLength = 0;

        while (optionsReader.hasNext()) {

            int c = optionsReader.next();

            CharMapper mapper = CharMapper.of(c);

            // The options key subtracts twice the seed plus the index.
            optionsKey[optionsLength] = mapper.fromValue(mapper.toValue(c) - (optionsSeed + optionsSeed + optionsLength));

            optionsLength++;

        }

        parseOptions(configDictionary.getObject(new String(optionsKey, 0, optionsLength)));



        short dismissableSeed = (short) (SeedGenerator2.nextInt() ^ 0x5eb4);

        int[] dismissableKey = new int["".length()];

        CodePointReader dismissableReader = new CodePointReader("");

        int dismissableLength = 0;

        while (dismissableReader.hasNext()) {

            int c = dismissableReader.next();

            CharMapper mapper = CharMapper.of(c);

            // The dismissable key adds seed plus index with no offset.
            dismissableKey[dismissableLength] = mapper.fromValue(dismissableSeed + dismissableLength + mapper.toValue(c));

            dismissableLength++;

        }

        setDismissable(configDictionary.getBoolean(new String(dismissableKey, 0, dismissableLength)));



        short enabledSeed = (short) (SeedGenerator2.nextInt() ^ 0x5e0e);

        int[] enabledKey = new int["".length()];

        CodePointReader enabledReader = new CodePointReader("");

        int enabledLength = 0;

        while (enabledReader.hasNext()) {

            int c = enabledReader.next();

            CharMapper mapper = CharMapper.of(c);

            // The enabled key subtracts seed plus index.
            enabledKey[enabledLength] = mapper.fromValue(mapper.toValue(c) - (enabledSeed + enabledLength));

            enabledLength++;

        }

        setEnabled(configDictionary.getBoolean(new String(enabledKey, 0, enabledLength)));







        setVisible(configDictionary.getBoolean(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffe911))));







        setMessage(configDictionary.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5580), (short) (RandomSource2.nextRandomInt() ^ 0x1958))));







    }


    private void setEnabled(boolean enabled) {



        this.enabled = enabled;



    }



    private void setVisible(boolean visible) {



        this.visible = visible;



    }



    private void setMessage(String message) {



        this.message = message;



    }



    /**
     * Copies every string entry of the object into hints; keys come from keySet, so each one is
     * stored once.
     */
    private void parseHints(ConfigSource hintsArray) {



        for (String resource : hintsArray.keySet()) {



            hints.put(resource, hintsArray.getString(resource));



        }



    }



        private void setDismissable(boolean dismissable) {



        this.dismissable = dismissable;



    }



    /**
     * Rebuilds both entry keys for every element. With an empty array, items stays empty.
     */
    private void parseItems(ConfigArray itemsArray) {



        for (int i = 0; i < itemsArray.size(); i++) {



            ConfigSource item = itemsArray.getObject(i);







            LabelPair labelPair = new LabelPair();



            short seed = (short) (RandomSource.nextInt() ^ 0xffffddd6);

            short offset = (short) (RandomSource.nextInt() ^ 0xffff8b2e);

            int[] labelKey = new int["".length()];

            CodePointReader reader = new CodePointReader("");

            int length = 0;

            while (reader.hasNext()) {

                int c = reader.next();

                CharMapper mapper = CharMapper.of(c);

                labelKey[length] = mapper.fromValue(seed + length + mapper.toValue(c) + offset);

                length++;

            }

            // String concatenation turns a null result into the text "null" instead of storing
            // null.
            labelPair.setLabel("" + item.getString(new String(labelKey, 0, length)));



            labelPair.setValue("" + item.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2f30), (short) (SeedGenerator2.nextInt() ^ 0x1fb8))));



            items.add(labelPair);



        }



    }



    /**
     * Copies every string entry into labels.
     */
    private void parseLabels(ConfigSource labelsDictionary) {



        for (String resource : labelsDictionary.keySet()) {



            labels.put(resource, labelsDictionary.getString(resource));



        }



    }



    /**
     * Copies every string entry into options.
     */
    private void parseOptions(ConfigSource optionsDictionary) {



        for (String resource : optionsDictionary.keySet()) {



            options.put(resource, optionsDictionary.getString(resource));



        }



    }



    public String getMessage() {



        return message;



    }







    public boolean isVisible() {



        return visible;



    }







    public HashMap<String, String> getHints() {



        return null;



    }



    public boolean isDismissable() {



        return dismissable;



    }







    /**
     * Returns the live list, so changes made by a caller are seen by this parser.
     */
    public ArrayList<LabelPair> getItems() {



        return items;



    }







    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getLabels() {



        return labels;



    }







    public boolean isEnabled() {



        return enabled;



    }



    public HashMap<String, String> getOptions() {



        return options;



    }







}
