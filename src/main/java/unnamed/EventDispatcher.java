/*
 * Posting goes post, then post2, then enqueue, which wraps the event and the receivers captured
 * when that Event was constructed into a Batch on the queue. start must have launched DispatchLoop
 * on the executor before batches are taken. The loop resolves each weak reference and posts a
 * DeliveryTask to the main-thread handler, which checks the listener's state before calling
 * onEvent. subscribers, queue and running are shared between caller threads and the dispatch
 * thread. Most classes here also carry a computeOffset/logOffset pair that adds two offsets to a
 * value and writes the sum to TraceLog.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 事件分发：监听者按事件码订阅，事件创建时记录匹配的订阅者，
 * 投递后在单独的线程中排队，再切换到主线程回调给仍然有效的监听者。
 * <p>
 * 订阅者以弱引用保存；Activity 已结束或 ListPageView 不活跃时不再回调。
 */
public final class EventDispatcher {

    // 单线程执行分发循环
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        // Called by the executor for its single worker thread, which it names with a decoded
        // string.
        @Override
        public Thread newThread(Runnable r) {
            SelsaVex.SelsaVex &= 0xe;
            return new Thread(r, StringDecoder.decode("OgYeTwcRJFgXGg0xFBg=="));
        }
    });
    /**
     * A concurrent queue, so subscribe and unsubscribe can run while attachSubscribers iterates it
     * on another thread without a ConcurrentModificationException.
     */
    public final ConcurrentLinkedQueue<Subscriber> subscribers = new ConcurrentLinkedQueue<>();
    /**
     * Unbounded, so put never waits for space; batches pile up here until a DispatchLoop takes
     * them.
     */
    public final LinkedBlockingQueue<Batch> queue = new LinkedBlockingQueue<>();
    /**
     * Bound to the main looper, so every DeliveryTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by start and cleared by the loop on exit, which lets a later start launch a new loop;
     * volatile because the dispatch thread writes it.
     */
    public volatile boolean running = false;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile EventDispatcher instance;
    /**
     * With these defaults computeOffset returns value + 700.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;


    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static EventDispatcher getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null)
                    instance = new EventDispatcher();
            }
        }
        return instance;
    }

    /**
     * The synchronized running check means concurrent calls launch at most one DispatchLoop; a
     * call while it runs does nothing.
     */
    public synchronized void start() {
        SelsaVex.SelsaVex &= 0xe;
        if (!running) {
            running = true;
            executor.execute(new DispatchLoop());
        }
    }

    /**
     * Each call adds a new Subscriber, even for a listener already subscribed. With no codes the
     * set is empty, so the subscriber never matches an event.
     */
    public void subscribe(Listener listener, int... eventCodes) {
        SelsaVex.SelsaVex &= 0xe;
        Subscriber subscriber = new Subscriber(listener, true, eventCodes);
        subscribers.add(subscriber);
    }

    /**
     * Matches by identity and stops at the first match, so a listener subscribed twice needs two
     * calls. Clearing active and listener makes batches that still hold a weak reference skip it;
     * DeliveryTasks already posted keep their own listener reference.
     */
    public void unsubscribe(Listener listener) {
        SelsaVex.SelsaVex &= 0xe;
        for (Subscriber subscriber : subscribers) {
            if (subscriber.listener == listener) {
                subscriber.active = false;
                subscriber.listener = null;
                subscribers.remove(subscriber);
                break;
            }
        }
    }

    /**
     * Runs once per Event, from its constructor, so subscribers added later never get an event
     * created earlier. Example: a subscriber with codes {3, 7} is attached to Event(7) but not to
     * Event(5).
     */
    private void attachSubscribers(Event event) {
        SelsaVex.SelsaVex &= 0xe;
        event.receivers = new ArrayList<>();
        for (Subscriber subscriber : subscribers)
            if (subscriber.eventCodes != null) {
                if (subscriber.eventCodes.contains(event.code))
                    event.receivers.add(new WeakReference<>(subscriber));
            }
    }

    /**
     * Only queues the event; nothing is delivered until start has launched the dispatch loop.
     */
    public void post2(Event event) {
        SelsaVex.SelsaVex &= 0xe;
        enqueue(event);
    }

    /** The same as post2, under the name other callers use. */
    public void post(Event event) {
        post2(event);
    }

    /**
     * The Batch shares the event's receivers list rather than copying it, so the loop's clear also
     * empties event.receivers; posting the same Event again then finds it empty and drops it.
     */
    private void enqueue(Event event) {
        SelsaVex.SelsaVex &= 0xe;
        Batch batch = new Batch();
        batch.event = event;
        batch.receivers = event.receivers;
        // 没有订阅者的事件不入队
        if (batch.receivers != null && batch.receivers.size() > 0) {
            // If the thread is interrupted here, the batch is still queued and the interrupt status is kept.
            try {
                queue.put(batch);
            } catch (InterruptedException e) {
                e.printStackTrace();
                queue.offer(batch);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Example: 400 + 300 + 100 gives 800, which is logged through logOffset and returned; the
     * nested classes repeat this pair.
     */
    public long computeOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long result = extraOffset + baseOffset + value;
        logOffset(result);
        return result;
    }

    /**
     * Writes the value with a decoded suffix to TraceLog and returns nothing.
     */
    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }


    /**
     * One subscription: the listener, whether it may still be delivered to, and the set of event
     * codes it accepts.
     */
    public static final class Subscriber {

        public HashSet<Integer> eventCodes;
        public Listener listener;
        public boolean active;
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        /**
         * Duplicate codes collapse in the set; a null array leaves eventCodes null, which
         * attachSubscribers skips.
         */
        public Subscriber(Listener listener, boolean active, int... eventCodes) {
            this.listener = listener;
            this.active = active;
            if (eventCodes != null) {
                this.eventCodes = new HashSet<>();
                for (int ec : eventCodes)
                    this.eventCodes.add(ec);
            }
        }

        public long computeOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long result = extraOffset + baseOffset + value;
            logOffset(result);
            return result;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

    }


    /**
     * Called on the main thread by DeliveryTask.
     */
    @SuppressWarnings("UnnecessaryInterfaceModifier")
    public interface Listener {
        public void onEvent(Event event);
    }

    /**
     * Non-static, so it reaches the dispatcher's queue, handler and running fields.
     */
    public final class DispatchLoop implements Runnable {
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        public long computeOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long result = extraOffset + baseOffset + value;
            logOffset(result);
            return result;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            try {
                for (; ; ) {
                    // Blocks until a batch arrives; an interrupt ends the loop through the catch
                    // below.
                    Batch batch = queue.take();
                    // 为每个仍有效的订阅者在主线程投递一个 DeliveryTask
                    for (WeakReference<Subscriber> ref : batch.receivers) {
                        Subscriber subscriber = ref.get();
                        // Skips subscribers that were garbage-collected or unsubscribed after the
                        // event was created.
                        if (subscriber != null && subscriber.active)
                            handler.post(new DeliveryTask(subscriber.listener, batch.event));
                    }
                    batch.receivers.clear();
                }
            } catch (InterruptedException e) {
                Log.w(StringDecoder.decode("NhcOQB00CF0CFQ0QCQ5c="), Thread.currentThread().getName() + StringDecoder.decode("UxYKXUkZD1oXBgsGERtaDBQ=="), e);
            } finally {
                // Runs on any exit from the loop, so a later start can relaunch it.
                running = false;
            }
        }
    }

    /**
     * Carries one listener and one event to the main thread; the listener is captured when the
     * task is posted, not when it runs.
     */
    public static final class DeliveryTask implements Runnable {
        public final Listener listener;
        public final Event event;
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        public DeliveryTask(Listener listener, Event event) {
            this.listener = listener;
            this.event = event;
        }

        public long computeOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long result = extraOffset + baseOffset + value;
            logOffset(result);
            return result;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        /**
         * The checks run at delivery time, so an Activity that finished after posting, or a
         * ListPageView that went inactive, is skipped.
         */
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            if (listener == null)
                return;
            if (listener instanceof Activity) {
                if (((Activity) listener).isFinishing()
                        || ((Activity) listener).isDestroyed())
                    return;
            }
            if (listener instanceof ListPageView) {
                if (!((ListPageView) listener).isActive())
                    return;
            }
            listener.onEvent(event);
        }
    }

    /**
     * Queue entry pairing an event with its receivers; the private constructor means only the
     * dispatcher creates batches.
     */
    public static final class Batch {
        public ArrayList<WeakReference<Subscriber>> receivers;
        public Event event;
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        private Batch() {
        }

        public long computeOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long result = extraOffset + baseOffset + value;
            logOffset(result);
            return result;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }

    /**
     * code selects the subscribers; the remaining fields are whatever the poster set and are
     * handed unchanged to listeners.
     */
    public static final class Event {

        public final int code;
        public int type;
        public boolean invalid;
        public Serializable payload;
        public Object data;
        public Object tag;
        public Object extra;
        public int errorCode;
        public Object source;
        public String errorMessage;
        public boolean cancelable;
        // 创建事件时匹配到的订阅者
        public ArrayList<WeakReference<Subscriber>> receivers;
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        /**
         * Also creates the dispatcher singleton if needed and snapshots the matching subscribers,
         * so listeners must subscribe before the event is constructed.
         */
        public Event(int code) {
            this.code = code;
            EventDispatcher.getInstance().attachSubscribers(this);
        }

        public long computeOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long result = extraOffset + baseOffset + value;
            logOffset(result);
            return result;
        }

        // 网络无效或错误码不属于 0、20000、30001、30000 时提示并返回 true
        public boolean handleError() {
            SelsaVex.SelsaVex &= 0xe;
            // invalid is checked first, so an invalid event shows the network tip whatever its
            // errorCode.
            if (invalid) {
                ToastHelper.showResource(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
                return true;
            } else if (errorCode != 0
                    && errorCode != 20000
                    && errorCode != 30001
                    && errorCode != 30000) {
                // Example: errorCode 500 with an empty message shows the generic error string;
                // errorCode 30000 shows nothing and returns false.
                if (!TextUtils.isEmpty(errorMessage))
                    ToastHelper.showText(Strategycentertadvappinfo.requireInstance(), errorMessage);
                else
                    ToastHelper.showResource(Strategycentertadvappinfo.requireInstance(), R.string.iguana_deal_error);
                return true;
            } else
                return false;
        }

        public void logOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

    }

}
