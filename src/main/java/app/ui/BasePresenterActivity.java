/*
 * A generic toolbar activity base that reads one boolean flag from its launch intent when it is
 * created, and keeps an optional status card whose description is rebuilt from a shared summary
 * builder. Subclasses hand over the card through setDetailsCard; until they do, refreshStatusCard
 * does nothing.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

public class BasePresenterActivity<T extends NavigationHost> extends ToolbarActivity<T>
        implements LifecycleObserver<T>  {

    protected StatusCardLayout presenter2;
    protected boolean fromIntentExtra;
    protected SummaryBuilder subscriptions = new SummaryBuilder();

    @Override
    public void onViewAttached() {

    }

    @Override
    public void refreshStatusCard() {
        // The field is copied into a local so the null check and the call use the same reference
        // even if the field changes between them.
        StatusCardLayout presenter2 = this.presenter2;
        if (presenter2 != null) {
            presenter2.setCardDescription(subscriptions.buildText(this));
        }
    }

    @Override
    protected void setupContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Both values come from a random source XORed with a constant, and the loop below uses
            // them together: each character's index moves by key plus its position minus offset.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7a48);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6268);
            // decode the obfuscated extra name one code point at a time
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codePoints[count] = mapper.fromIndex(key + count + mapper.toIndex(codePoint) - offset);
                count++;
            }
            // A missing extra yields the default false, so fromIntentExtra stays false unless the
            // launch intent carries that flag as true.
            fromIntentExtra = intent.getBooleanExtra(new String(codePoints, 0, count), false);
        }
    }

    protected void setDetailsCard(StatusCardLayout presenter2) {
        this.presenter2 = presenter2;
    }

    @Override
    public void onRetry() {
        // This delegates to the inherited back-press handling, so a retry behaves like pressing
        // back.
        super.onBackPressed();
    }
}
