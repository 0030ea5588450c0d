package app.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 调用管理类
 */
public final class TaskDispatcher {
    /* 空闲状态的回调 */
    private Runnable idleCallback;
    /* 线程池 */
    private ExecutorService executorService;
    /* 允许同时执行的异步请求数 */
    private int maxRequests = 64;
    /* 每个host同时执行的异步请求数量 */
    private int maxRequestsPerHost = 5;
    /* 等待执行的异步请求 */
    private final Deque<RequestTask5> readyAsyncCalls = new ArrayDeque<>();
    /* 正在执行的异步请求任务 */
    private final Deque<RequestTask5> runningAsyncCalls = new ArrayDeque<>();
    /* 正在执行的同步请求任务 */
    private final Deque<HttpCall> runningSyncCalls = new ArrayDeque<>();

    public TaskDispatcher() {
    }

    public TaskDispatcher(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /* 返回和传入一样host的异步请求任务数 */
    private int runningCallsForHost(RequestTask5 RequestTask5) {
        int result = 0;
        for (RequestTask5 task : this.runningAsyncCalls) {
            if (task.getName2().equals(RequestTask5.getName2())) result++;
        }
        return result;
    }

    /* 将等待中的异步请求转入执行 */
    private void promoteCalls() {
        if (this.runningAsyncCalls.size() >= this.maxRequests) return; // 正在执行任务的个数>=最大并发任务数
        if (this.readyAsyncCalls.isEmpty()) return; // 备用执行队列为空

        for (Iterator<RequestTask5> i = this.readyAsyncCalls.iterator(); i.hasNext(); ) {
            RequestTask5 RequestTask5 = i.next();
            if (runningCallsForHost(RequestTask5) < this.maxRequestsPerHost) {
                i.remove();
                this.runningAsyncCalls.add(RequestTask5);
                getExecutorService().execute(RequestTask5);
            }

            if (this.runningAsyncCalls.size() >= this.maxRequests) return;
        }
    }

    /* 移除已结束的任务，需要时继续执行等待中的异步任务，全部结束后调用空闲回调 */
    private <T> void finished(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        synchronized (this) {
            if (!calls.remove(call)) throw new AssertionError(
                    StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff97fd)));
            if (promoteCalls) promoteCalls();
            runningCallsCount = runningCallsCount();
            idleCallback = this.idleCallback;
        }

        if (runningCallsCount == 0 && idleCallback != null) {
            idleCallback.run();
        }
    }

    public synchronized void cancelAll() {
        for (RequestTask5 task : this.readyAsyncCalls) task.getRequest().cancel();
        for (RequestTask5 task : this.runningAsyncCalls) task.getRequest().cancel();
        for (HttpCall task : this.runningSyncCalls) task.cancel();
    }

    public synchronized void setIdleCallback(Runnable idleCallback) {
        this.idleCallback = idleCallback;
    }

    public synchronized int getMaxRequests() {
        return maxRequests;
    }

    public void finishedSync(HttpCall task) {
        finished(this.runningSyncCalls, task, false);
    }

    public synchronized void setMaxRequests(int maxRequests) {
        if (maxRequests < 1) {
            throw new IllegalArgumentException(
                    StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9af6)) + maxRequests);
        }
        this.maxRequests = maxRequests;
        promoteCalls();
    }

    public synchronized List<Call> runningCalls() {
        List<Call> result = new ArrayList<>();
        for (RequestTask5 task : this.readyAsyncCalls) result.add(task.getRequest());
        return Collections.unmodifiableList(result);
    }

    public synchronized void enqueueSync(HttpCall task) {
        this.runningSyncCalls.add(task);
    }

    public synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }

    public synchronized void enqueue(RequestTask5 task) {
        if (this.runningAsyncCalls.size() < this.maxRequests && runningCallsForHost(task) < this.maxRequestsPerHost) {
            this.runningAsyncCalls.add(task);
            getExecutorService().execute(task);
        } else {
            this.readyAsyncCalls.add(task); // 还不能立马执行，将对象添加到等待执行任务的双端队列
        }
    }

    public synchronized int readyCallsCount() {
        return this.readyAsyncCalls.size();
    }

    public synchronized List<Call> queuedCalls() {
        List<Call> result = new ArrayList<>();
        result.addAll(this.runningSyncCalls);
        for (RequestTask5 task : this.runningAsyncCalls) result.add(task.getRequest());
        return Collections.unmodifiableList(result);
    }

    public synchronized void setMaxRequestsPerHost(int maxRequestsPerHost) {
        if (maxRequestsPerHost < 1) {
            throw new IllegalArgumentException(
                    StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5c1e), (short) (SeedGenerator2.nextInt() ^ 0x3b1c)) + maxRequestsPerHost);
        }
        this.maxRequestsPerHost = maxRequestsPerHost;
        promoteCalls();
    }

    public synchronized ExecutorService getExecutorService() {
        if (this.executorService == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            short key = (short) (SeedGenerator2.nextInt() ^ 0x5067);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                Glyph glyph = Glyph.of(c);
                codes[count] = glyph.charOf(glyph.codeOf(c) - (key + count));
                count++;
            }
            String decrypt = new String(codes, 0, count);
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, queue, MessageFormatter.threadFactory(decrypt, false));
        }
        return this.executorService;
    }

    public synchronized int getMaxRequestsPerHost() {
        return this.maxRequestsPerHost;
    }

    public void finishedAsync(RequestTask5 terminator) {
        finished(this.runningAsyncCalls, terminator, true);
    }
}
