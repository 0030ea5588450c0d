/*
 * Adapts a Publisher2 to ObservableBase: each subscriber is wrapped, together with slot, in an
 * ObserveOnSubscriber2 and subscribed to the source.
 */
package app.ui;

public final class SourceWrapper4 extends ObservableBase {

	public final Publisher2<? extends ResultListener32> source;
	
	public final int slot;

	public SourceWrapper4(Publisher2<? extends ResultListener32> source, int slot) {
		this.source = source;
		this.slot = slot;
	}

	@Override
	public void subscribeActual(CompletionObserver s) {
		source.subscribe(new ObserveOnSubscriber2(s, slot));
	}
}
