package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The call adapter's chain: a service call made into an Observable that runs the call on the app's
 * single background scheduler, subscribed to from start to result.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactiveChainTest {

    interface BalanceService {
        Observable<String> balance();
    }

    /**
     * The network end of a call: the service method's requests are built from annotations the app
     * never declares (RequestSpec.build), so the answer is made here: the body or the HTTP code given.
     */
    static final class BalanceCall implements Call2<String> {
        final int code;
        final CountDownLatch cloned = new CountDownLatch(1);
        final CountDownLatch release;
        final List<BalanceCall> clones;
        volatile boolean canceled;

        BalanceCall(int code, CountDownLatch release, List<BalanceCall> clones) {
            this.code = code;
            this.release = release;
            this.clones = clones;
        }

        @Override
        public Result<String> execute() throws IOException {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            HttpResponse response = new RequestBuilder8().setPriority(code).setMethod(Protocol.GET)
                    .setUrl(new RequestBuilder6().setUrlString("http://127.0.0.1/balance").build()).build();
            return code == 200 ? Result.fromStatus("12.50", response)
                    : Result.create(ResponseBody.fromString(null, "{\"\":\"x\"}"), response);
        }

        @Override
        public BalanceCall clone() {
            BalanceCall call = new BalanceCall(code, release, clones);
            clones.add(call);
            cloned.countDown();
            return call;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public RequestConfig2 request() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void enqueue(ResponseCallback7<String> callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isExecuted() {
            return false;
        }
    }

    /** A Flowable chain's end that asks for the given number of amounts when it subscribes. */
    static final class AmountSubscriber implements Subscriber2<String> {
        final List<Object> events = new ArrayList<>();
        final long first;
        TimerListener upstream;

        AmountSubscriber(long first) {
            this.first = first;
        }

        @Override
        public void onSubscribe(TimerListener s) {
            upstream = s;
            s.request(first);
        }

        @Override
        public void onNext(String amount) {
            events.add(amount);
        }

        @Override
        public void onError(Throwable error) {
            events.add(error);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    static final class Recorder implements Observer<String> {
        final List<Object> events = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        StateListener2 upstream;

        @Override
        public void onSubscribe(StateListener2 d) {
            upstream = d;
        }

        @Override
        public void onNext(String value) {
            events.add(value);
        }

        @Override
        public void onError(Throwable error) {
            events.add(error);
            done.countDown();
        }

        @Override
        public void onComplete() {
            events.add("complete");
            done.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private static Recorder subscribe(BalanceCall call) throws Exception {
        TypeResolver<?> adapter = RxCallAdapterFactory.create(ServiceFactory.factory).createConverter(
                BalanceService.class.getMethod("balance").getGenericReturnType(), new Annotation[0], null);
        Recorder recorder = new Recorder();
        ((Observable<String>) adapter.adapt(call)).subscribe(recorder);
        return recorder;
    }

    @Test
    public void callAdapterChainEmitsCompletesFailsAndDisposes() throws Exception {
        CountDownLatch answered = new CountDownLatch(0);
        List<BalanceCall> clones = new CopyOnWriteArrayList<>();

        Recorder ok = subscribe(new BalanceCall(200, answered, clones));
        assertTrue(ok.done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("12.50", "complete"), ok.events);

        Recorder failed = subscribe(new BalanceCall(500, answered, clones));
        assertTrue(failed.done.await(5, TimeUnit.SECONDS));
        assertEquals(1, failed.events.size());
        assertEquals(500, ((ServiceException) failed.events.get(0)).getCode());

        CountDownLatch held = new CountDownLatch(1);
        BalanceCall call = new BalanceCall(200, held, clones);
        Recorder disposed = subscribe(call);
        assertTrue(call.cloned.await(5, TimeUnit.SECONDS));
        BalanceCall running = clones.get(2);
        disposed.upstream.dispose();
        held.countDown();
        Thread.sleep(200);
        assertTrue(running.canceled);
        assertTrue(disposed.upstream.isDisposed2());
        assertTrue(disposed.events.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void zipCombineLatestAndAmbTakeAListOfPlainSources() {
        // Sources that implement Source2 without being Observables.
        List<Source2<String>> sources = Arrays.asList(new ScalarObservable<>("12")::subscribe,
                new ScalarObservable<>("50")::subscribe);
        ThrowingFunction<Object[], String> amount = values -> values[0] + "." + values[1];
        Recorder zipped = new Recorder();
        Recorder combined = new Recorder();
        Recorder first = new Recorder();

        ((Source2<String>) new ZipMapper<String, String>(amount).apply((List) sources)).subscribe(zipped);
        new CombineLatestSource<String, String>(null, sources, amount, 16, false).subscribe(combined);
        new AmbSources<String>(null, sources).subscribe(first);

        assertEquals(List.of("12.50", "complete"), zipped.events);
        assertEquals(List.of("12.50", "complete"), combined.events);
        assertEquals(List.of("12", "complete"), first.events);
    }

    @Test
    public void switchMapReleasesTheActiveInnerSourceWhenTheUpstreamFails() {
        boolean[] innerReleased = new boolean[1];
        Source2<String> inner = observer -> observer.onSubscribe((StateListener2) () -> innerReleased[0] = true);
        Source2<String> upstream = observer -> {
            observer.onSubscribe((StateListener2) () -> { });
            observer.onNext("12.50");
            observer.onError(new IOException("offline"));
        };
        Recorder recorder = new Recorder();

        new FlatMapObservable7<String, String>(upstream, amount -> inner, 16, false).subscribe(recorder);

        assertEquals("offline", ((IOException) recorder.events.get(0)).getMessage());
        assertTrue(innerReleased[0]);
    }

    @Test
    public void flatMapIterableSkipsAnItemWithNoAmountsWhenPolledByObserveOn() {
        AmountSubscriber subscriber = new AmountSubscriber(Long.MAX_VALUE);

        new FlatMapIterable<String, String>(new ArrayPublisher<>(new String[] {"none", "one"}),
                item -> item.equals("none") ? List.<String>of() : List.of("12.50"), 16)
                .observeOn(ImmediateScheduler.getInstance()).subscribe(subscriber);

        assertEquals(List.of("12.50", "complete"), subscriber.events);
    }

    @Test
    public void flatMapIterableReadOneAtATimeByObserveOnDeliversEveryAmount() {
        AmountSubscriber subscriber = new AmountSubscriber(1);

        new FlatMapIterable<String, String>(new ArrayPublisher<>(new String[] {"one"}),
                item -> List.of("12.50", "3.00"), 16)
                .observeOn(ImmediateScheduler.getInstance()).subscribe(subscriber);
        subscriber.upstream.request(1);

        assertEquals(List.of("12.50", "3.00", "complete"), subscriber.events);
    }

    @Test
    public void flatMapSingleWithDelayedErrorsAndOneAtATimeEndsAfterEveryInnerFails() {
        AmountSubscriber subscriber = new AmountSubscriber(Long.MAX_VALUE);
        Publisher3<String> failing = observer -> {
            observer.onSubscribe((StateListener2) () -> { });
            observer.onError(new IOException("offline"));
        };

        new FlatMapOperator6<String, String>(new ArrayPublisher<>(new String[] {"12.50", "3.00"}),
                amount -> failing, true, 1).subscribe(subscriber);

        assertEquals(1, subscriber.events.size());
        assertTrue(subscriber.events.get(0) instanceof Throwable);
    }

    @Test
    public void flatMapMaybeOneAtATimeCompletesWhenTheInnerSourcesEndEmpty() {
        AmountSubscriber subscriber = new AmountSubscriber(Long.MAX_VALUE);
        Source<String> empty = observer -> {
            observer.onSubscribe((StateListener2) () -> { });
            observer.onComplete();
        };

        new ArrayPublisher<>(new String[] {"12.50", "3.00"}).subscribe(
                new FlatMapSubscriber9<String, String>(subscriber, amount -> empty, false, 1));

        assertEquals(List.of("complete"), subscriber.events);
    }

    @Test
    public void flatMapMaybeWithDelayedErrorsAndOneAtATimeEndsAfterEveryInnerFails() {
        AmountSubscriber subscriber = new AmountSubscriber(Long.MAX_VALUE);
        Source<String> failing = observer -> {
            observer.onSubscribe((StateListener2) () -> { });
            observer.onError(new IOException("offline"));
        };

        new ArrayPublisher<>(new String[] {"12.50", "3.00"}).subscribe(
                new FlatMapSubscriber9<String, String>(subscriber, amount -> failing, true, 1));

        assertEquals(1, subscriber.events.size());
        assertTrue(subscriber.events.get(0) instanceof Throwable);
    }

    @Test
    public void debounceBySelectorCompletesAnEmptyStream() {
        AmountSubscriber subscriber = new AmountSubscriber(Long.MAX_VALUE);

        new ArrayPublisher<>(new String[0]).subscribe(new FlatMapSubscriber6<String, String>(subscriber,
                amount -> new ArrayPublisher<>(new String[] {amount})));

        assertEquals(List.of("complete"), subscriber.events);
    }

    @Test
    public void blockingSubscribeHandsEachAmountToTheCallbacks() throws Exception {
        List<Object> received = new ArrayList<>();
        ThrowingConsumer<String> onAmount = amount -> received.add(amount);

        BlockingObservables.blockingSubscribe(new ArrayPublisher<>(new String[] {"12.50", "3.00"}),
                onAmount, received::add, () -> received.add("complete"));

        assertEquals(List.of("12.50", "3.00", "complete"), received);
    }

    @Test
    public void queuedSignalsFillingWholeChunksAreAllVisitedWithoutCrashing() throws Exception {
        ChunkedList2<String> queue = new ChunkedList2<>(2);
        queue.add("12.50");
        queue.add("3.00");
        List<String> visited = new ArrayList<>();

        queue.forEachUntil(visited, (seen, amount) -> !seen.add(amount));

        assertEquals(List.of("12.50", "3.00"), visited);
    }

    @Test
    public void anErrorThatOvertakesQueuedAmountsIsTheLastSignalDelivered() {
        List<Object> received = new ArrayList<>();
        List<SerializedObserver<String>> serialized = new ArrayList<>();
        serialized.add(new SerializedObserver<>(new Observer<String>() {
            @Override
            public void onSubscribe(StateListener2 d) {
            }

            @Override
            public void onNext(String amount) {
                received.add(amount);
                if (received.size() == 1) { // signals sent while the first is delivered wait in the queue
                    for (int i = 0; i < 5; i++) {
                        serialized.get(0).onNext("3.00");
                    }
                    serialized.get(0).onError(new IOException("offline"));
                }
            }

            @Override
            public void onError(Throwable error) {
                received.add(error.getMessage());
            }

            @Override
            public void onComplete() {
                received.add("complete");
            }
        }));

        serialized.get(0).onNext("12.50");

        assertEquals(List.of("12.50", "offline"), received);
    }

    @Test
    public void boundaryBufferCancelledWhileABoundaryFiresEmitsNoMore() {
        UnicastProcessor<String> amounts = UnicastProcessor.create();
        List<UnicastProcessor<String>> boundaries = new ArrayList<>();
        List<Object> received = new ArrayList<>();
        TimerListener[] subscription = new TimerListener[1];
        Callable<Publisher2<String>> nextBoundary = () -> {
            // The next boundary is asked for while the current one's signal is being delivered.
            if (!boundaries.isEmpty()) {
                subscription[0].cancel();
            }
            boundaries.add(UnicastProcessor.create());
            return boundaries.get(boundaries.size() - 1);
        };
        new BufferedObservable2<String, List<String>, String>(amounts, nextBoundary, ArrayList::new)
                .subscribe(new Subscriber2<List<String>>() {
                    @Override
                    public void onSubscribe(TimerListener s) {
                        subscription[0] = s;
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<String> buffer) {
                        received.add(buffer);
                    }

                    @Override
                    public void onError(Throwable error) {
                        received.add(error);
                    }

                    @Override
                    public void onComplete() {
                        received.add("complete");
                    }
                });

        amounts.onNext("12.50");
        boundaries.get(0).onNext("tick");

        assertTrue(received.isEmpty());
        assertEquals(2, boundaries.size());
        assertFalse(boundaries.get(1).isTerminated());
    }
}
