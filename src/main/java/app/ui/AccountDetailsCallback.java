package app.ui;

public class AccountDetailsCallback implements ResultCallback41 {
    public final StartupPresenter2 presenter;

    public AccountDetailsCallback(StartupPresenter2 startupPresenter) {
        this.presenter = startupPresenter;
    }

    @Override
    public void onSuccess(String value, ResultWrapper wrapper) {
        presenter.handleResult(value,wrapper);
    }

    @Override
    public void onFailure(ResultData resultData) {
        if(resultData.getItems()!=null && !resultData.getItems().isEmpty())
            StartupPresenter2.getVerifier(presenter).sendList(resultData.getItems());

        ApiClient3 pref=StartupPresenter2.getVerifier(presenter);

        ApiClient3 pref1=StartupPresenter2.getVerifier(presenter);
        String accToken=""+((ServerResponse)pref1.getValue(StringDecryptor.decryptShift(
                "", (short) (SeedGenerator2.nextInt()
                        ^ 0x7C34)))).getUser()+resultData.getToken();

        pref.putValue(StringDecryptor.decryptAndOr(
                "", (short) (RandomSource.nextInt()
                        ^ 0xFFFFE0A9)),accToken);

        pref1=StartupPresenter2.getVerifier(presenter);
        pref1.putValue(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xFFFFBE46), (short) (SeedGenerator.seedInt() ^ 0xFFFFC842)),resultData.getToken());

        String code = resultData.getCode();
        pref1=StartupPresenter2.getVerifier(presenter);
        // decode the key
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x7AE0);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x2F7);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            chars[i] = mapper.fromCode(key1 + i + mapper.toCode(c) + key2);
            i++;
        }
        pref1.putValue(new String(chars, 0, i), code);

        pref1=StartupPresenter2.getVerifier(presenter);
        pref1.putValue(StringDecryptor.decryptMask(
                "", (short) (RandomSource2.nextRandomInt() ^ 0x606C), (short) (RandomSource2.nextRandomInt() ^ 0x3202)),
                resultData.isEnabled());

        StartupPresenter2.getView(presenter).enableButton();
    }
}
