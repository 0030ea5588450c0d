package app.ui;

import java.util.ArrayList;
import java.util.List;

public class PaymentStatusPresenter extends ActionHandler3 implements MediaControl
{
    private ResultCallback9 view;
    private ApiClient3 repository;
    private PromotionData settings;
    private boolean isSingle;
    private String title, subtitle;
    private final List<Beneficiary> pendingItems = new ArrayList<>();

    public PaymentStatusPresenter(ApiClient3 repository, ResultCallback9 view, ArrayList<Beneficiary> list, PromotionData settings, boolean isSingle, String title, String subtitle)
    {
        super(
                repository, view
        );
        this.view = view;
        this.repository = repository;
        this.settings = settings;
        this.isSingle = isSingle;
        this.title = title;
        this.subtitle = subtitle;
        pendingItems.addAll(
                list
        );
        this.view.attachPresenter(this);
    }

    @Override
    public void pause()
    {
        view.onSuccess();
    }

    @Override
    public void setFlags(boolean zoomIn, boolean isOn, boolean isParent)
    {
        if (!zoomIn && !isOn && !isParent)
        {
            view.onComplete();
        }
        else
        {
            view.onRetry();
        }
    }

    @Override
    public void stop()
    {
        // decode the lookup key
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x140b);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
            count++;
        }
        String referrer = repository.getStringValue(new String(codePoints, 0, count));
        view.onMessage(referrer);
    }

    @Override
    public void release()
    {
        view.onSuccess();
    }

    @Override
    public void seekTo(long value)
    {
        // decode the lookup key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x49bc);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
            count++;
        }
        repository.putStored(new String(codePoints, 0, count), Long.valueOf(value));
    }

    @Override
    public long getPosition()
    {
        return (Long) repository.getStoredOrDefault(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc383), (short) (SeedGenerator.seedInt() ^ 0xffffc379)), Long.valueOf(0L));
    }

    @Override
    public void start()
    {
        view.onCancel2();
        if (isSingle)
        {
            view.onError(title, subtitle);
        }
        else
        {
            view.onFailure(pendingItems.size(), title, subtitle);
        }
        if (settings.isPrimary())
        {
            view.showAccountExpiryMessage();
        }
        else
        {
            view.onTimeout();
        }
        repository.setAttribute(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x75b0)), Boolean.FALSE);
        view.onRefresh();
    }
}
