package app.ui;

public class AccountSyncTask implements Runnable {

    public final ServerConnection owner;

    public final ConfigSource payload;

    public AccountSyncTask(ServerConnection owner, ConfigSource payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        String digits;
        {
            short seedA = (short) (SeedGenerator2.nextInt() ^ 29311);
            int[] chars2 = new int["".length()];
            CharIterator chars = new CharIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int character = chars.next();
                CharCodec codec = CharCodec.of(character);
                chars2[i] = codec.encode(seedA + i + codec.decode(character));
                i++;
            }
            digits = new String(chars2, 0, i);
        }
        boolean hasDigits = payload.hasKey(digits);
        String tag = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 5937));
        Integer digit;
        if (hasDigits && payload.getValue(digits) != null) {
            StringBuilder builder = new StringBuilder().append(ServerConnection.getLogTag());
            {
                short seedA = (short) (SeedGenerator2.nextInt() ^ 13670);
                int[] codes = new int["".length()];
                CharIterator chars = new CharIterator("");
                int i = 0;
                while (chars.hasNext()) {
                    int character = chars.next();
                    CharCodec codec = CharCodec.of(character);
                    codes[i] = codec.encode(seedA + seedA + i + codec.decode(character));
                    i++;
                }
                Logger3.log(builder.append(new String(codes, 0, i)).toString());
            }
            ConfigArray topic_subs = payload.getArray(digits);
            int i = 0;
            while (true) {
                if (i >= topic_subs.size()) {
                    digit = null;
                    break;
                }
                ConfigSource sub = topic_subs.get(i);
                String account_id = sub.getStringValue(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ -17927), (short) (SeedGenerator.seedInt() ^ -12651)));
                String current_account_id = AppSession2.getInstance().getSettings().getCurrentAccountId();
                if (account_id.equals(current_account_id)) {
                    digit = sub.getInteger(tag);
                    break;
                }
                i++;
            }
        } else if (payload.hasKey(tag)) {
            StringBuilder builder = new StringBuilder().append(ServerConnection.getLogTag());
            {
                short seedA = (short) (RandomSource.nextInt() ^ -29796);
                short seedB = (short) (RandomSource.nextInt() ^ -31066);
                int[] codes = new int["".length()];
                CharIterator chars = new CharIterator("");
                int i = 0;
                while (chars.hasNext()) {
                    int character = chars.next();
                    CharCodec codec = CharCodec.of(character);
                    codes[i] = codec.encode(seedA + i + codec.decode(character) + seedB);
                    i++;
                }
                Logger3.log(builder.append(new String(codes, 0, i)).toString());
            }
            digit = payload.getInteger(tag);
        } else {
            digit = null;
        }
        if (digit != null) {
            StringBuilder builder = new StringBuilder().append(ServerConnection.getLogTag());
            {
                short seedA = (short) (RandomSource.nextInt() ^ -21478);
                short seedB = (short) (RandomSource.nextInt() ^ -12112);
                int[] codes = new int["".length()];
                CharIterator chars = new CharIterator("");
                int i = 0;
                while (chars.hasNext()) {
                    int character = chars.next();
                    CharCodec codec = CharCodec.of(character);
                    codes[i] = codec.encode(codec.decode(character) - (seedA + i) + seedB);
                    i++;
                }
                Logger3.log(builder.append(new String(codes, 0, i)).append(digit).toString());
            }
            SecureStore.logValue(digit);
        }
    }
}
