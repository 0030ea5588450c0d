package app.ui;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SessionPresenter5 extends ActionHandler3 implements Starter2 {

    private final String path;
    private RequestService repository;
    private PayeeListView navigator;
    private ServerResponse config;
    private String clientId;
    private String accessToken;

    public SessionPresenter5(RequestService repository, PayeeListView navigator) {
        super(repository, navigator);
        short key = (short) (CipherSeed.value() ^ 0x7005);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.forChar(codePoint);
            codes[i] = table.fromIndex(table.toIndex(codePoint) - (key + key + key + i));
            i++;
        }
        this.path = new String(codes, 0, i);
        this.navigator = navigator;
        this.repository = repository;
        navigator.onSuccess(this);
    }

    public static void forwardRequest(SessionPresenter5 sessionPresenter, String text) {
        sessionPresenter.fetchData(text);
    }

    // The page the token is asked for once the refund went through.
    public static String getCurrent(SessionPresenter5 sessionPresenter) {
        return sessionPresenter.path;
    }

    public static String getClientId(SessionPresenter5 sessionPresenter) {
        return sessionPresenter.clientId;
    }

    public static String getAccessToken(SessionPresenter5 sessionPresenter) {
        return sessionPresenter.accessToken;
    }

    private void fetchData(String text) {
        repository.requestToken(text, new ProfilePresenterCallback(this));
    }

    public static PayeeListView getNavigator(SessionPresenter5 sessionPresenter) {
        return sessionPresenter.navigator;
    }

    public static RequestService getRepository(SessionPresenter5 sessionPresenter) {
        return sessionPresenter.repository;
    }

    @Override
    public boolean isAvailable(String text) {
        if (
            text.contains("" + config.getServer()) ||
                text.contains("" + config.getScheme()) ||
                text.contains("" + config.getExtra()) ||
                text.contains("" + config.getRoute()) ||
                text.contains(StringCipher.decode("", (short) (CipherSeed.value() ^ 0x1253)))
        ) {
            this.navigator.clearItems();
            this.repository.requestRefund(text, new AccountSettings(this));
            return true;
        }
        return false;
    }

    @Override
    public String resolveLabel(String text) {
        try {
            byte[] data = Base64.decode(new StringBuilder().append("").append(text).toString(), Base64.DEFAULT);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            LogUtil.reportException(e);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return null;
    }

    @Override
    public void start() {
        short key = (short) (CipherSalt.value() ^ 0xffffff77);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.forChar(codePoint);
            codes[i] = table.fromIndex(table.toIndex(codePoint) - (key + key + i));
            i++;
        }
        config = (ServerResponse) repository.getAttribute(new String(codes, 0, i));
        clientId = (String) repository.getAttribute(StringCipher.unmask("", (short) (CipherMask.value() ^ 0xfffff9b4)));
        short tokenKey = (short) (CipherSalt.value() ^ 0xffff8dad);
        int[] tokenCodes = new int["".length()];
        CodePointReader tokenReader = new CodePointReader("");
        int j = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.next();
            CharTable table = CharTable.forChar(codePoint);
            tokenCodes[j] = table.fromIndex(table.toIndex(codePoint) - (tokenKey + j));
            j++;
        }
        accessToken = (String) repository.getAttribute(new String(tokenCodes, 0, j));
    }
}
