package app.ui;

public class ResponseCallback3 implements EventHandler {

    public final MenuPresenter presenter;

    public ResponseCallback3(MenuPresenter menuPresenter) {
        this.presenter = menuPresenter;
    }


    @Override
    public void handleEvent(ConfigReader response) {
        String b_tag = response.getLabel();
        String i_tag = response.getName();
        int built = Integer.parseInt(b_tag);
        int i_built = Integer.parseInt(i_tag);
        String flagKey = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 17216));
        boolean result = MenuPresenter.getClient(presenter).getAttribute(flagKey) == null
                ? false
                : ((Boolean) MenuPresenter.getClient(presenter).getAttribute(flagKey)).booleanValue();
        MenuPresenter.setFlagState(presenter, result);
        if (built <= 0) {
            MenuPresenter.getView(presenter).clearContent();
            MenuPresenter.getView(presenter).showEmptyState();
            return;
        }

        if (built >= MenuPresenter.getLimit(presenter) && i_built <= 0) {
            AccountSetupPresenter cache = MenuPresenter.getCache(presenter);
            String entryKey;
            {
                short seedA = (short) (SeedGenerator.seedInt() ^ -29781);
                int[] codes = new int["".length()];
                CharIterator chars = new CharIterator("");
                int i = 0;
                while (chars.hasNext()) {
                    int character = chars.next();
                    CharCodec codec = CharCodec.of(character);
                    codes[i] = codec.encode(seedA + i + codec.decode(character));
                    i++;
                }
                entryKey = new String(codes, 0, i);
            }
            String title = ((MenuEntry) cache.getAttribute(entryKey)).getTitle();
            if (title != null && title.trim().length() > 0) {
                MenuPresenter.getView(presenter).showTitle(title.trim());
                return;
            }
            return;
        }

        MenuPresenter.getView(presenter).clearContent();
        MenuPresenter.getView(presenter).showFlagged(MenuPresenter.isFlag(presenter));
    }

    @Override
    public void handleNamedEvent(String response, ResultWrapper error) {
        MenuPresenter.getView(presenter).clearContent();
        presenter.handleResult2(response, error);
    }
}
