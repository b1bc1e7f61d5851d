package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Stand-in for kotlinx-coroutines' LimitedDispatcher (internal there): a task queue over its dispatcher. */
public class QueueDispatcher implements Runnable {
    public static final AtomicIntegerFieldUpdater runningWorkers = AtomicIntegerFieldUpdater.newUpdater(QueueDispatcher.class, "running");
    public volatile int running;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final Dispatcher dispatcher;

    public interface Dispatcher {
        boolean isDispatchNeeded();

        void dispatch(QueueDispatcher queue, Runnable task);
    }

    public QueueDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable pollTask() {
        return queue.poll();
    }

    @Override
    public void run() {
        // Runs one task only; kotlinx-coroutines' worker drains the queue.
        Runnable task = pollTask();
        if (task != null) {
            task.run();
        }
    }
}
