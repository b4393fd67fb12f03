/*
 * Holds the per-key state of a grouped flow: a single-producer queue of items for that key, the
 * one subscriber that drains it, and that subscriber's outstanding demand. drain() is serialized
 * by the inherited work-in-progress integer. It either emits queued items up to the requested
 * amount, or, in fused mode, only signals that items are ready for the subscriber to poll. Each
 * emitted or polled item is requested again from the parent's upstream, so the source stays
 * replenished. cancel() tells the parent to drop this key, and happens only once.
 */
package grouping;

import io.reactivex.internal.operators.flowable.FlowableGroupBy$GroupBySubscriber;
import io.reactivex.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import helpers.CallManager;
import queues.SpscQueue;
import streams.Emitter;
import streams.Subscriber;

public final class GroupedSubscription<T, K> extends BasicIntQueueSubscription<T> implements Emitter<T> {
    private static final long serialVersionUID = -3852313036005250360L;
    /**
     * Outstanding demand from the subscriber; Long.MAX_VALUE means unbounded and is never
     * decremented.
     */
    public final AtomicLong requested  = new AtomicLong();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * May still be null when drain runs; the loop re-reads it after each missed pass.
     */
    public final AtomicReference<Subscriber<? super T>> actual = new AtomicReference<>();
    public final boolean delayError;
    public final K key;
    public final SpscQueue<T> queue;
    public final FlowableGroupBy$GroupBySubscriber<?, K, T> parent;
    /**
     * drain reads error only after reading done as true.
     */
    public volatile boolean done;
    public Throwable error;
    /**
     * Items polled in fused mode since the last upstream request.
     */
    public int consumed;
    public boolean outputFused;

    public GroupedSubscription(int capacityHint, FlowableGroupBy$GroupBySubscriber<?, K, T> parent, K key, boolean delayError) {
        new AtomicBoolean();
        queue = new SpscQueue<T>(capacityHint);
        this.parent = parent;
        this.key = key;
        this.delayError = delayError;
    }

    @Override
    public final void cancel() {
        // compareAndSet makes repeated cancels notify the parent only once.
        if (cancelled.compareAndSet(false, true)) {
            parent.cancel(key);
        }
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    /**
     * Returns true when the stream has ended for the subscriber, after sending any terminal
     * signal. With delayError, an error or completion is sent only once done is set and the queue
     * is empty, so buffered items go out first. Without it, an error clears the queue and is sent
     * at once, while completion still waits for an empty queue. Cancellation always clears the
     * queue and sends nothing.
     */
    public final boolean checkTerminated(boolean d, boolean empty, Subscriber<? super T> a, boolean delayError) {
        if (cancelled.get()) {
            queue.clear();
            return true;
        }

        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable e = error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable e = error;
                if (e != null) {
                    queue.clear();
                    a.onError(e);
                    return true;
                } else
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    public final void drain() {
        // Only the caller that moves the counter from 0 runs the loop; other callers just bump it,
        // so this thread makes one more pass.
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        Subscriber<? super T> a = actual.get();
        if (outputFused) {
            // fused mode: the subscriber polls the queue itself, only signal availability
            SpscQueue<T> q = queue;
            for (;;) {

                if (a != null) {
                    if (cancelled.get()) {
                        q.clear();
                        return;
                    }
                    boolean d = done;
                    if (d && !delayError) {
                        Throwable ex = error;
                        if (ex != null) {
                            q.clear();
                            a.onError(ex);
                            return;
                        }
                    }

                    // In fused mode the null is only a wake-up signal; the subscriber then pulls
                    // items through poll().
                    a.onNext(null);

                    if (d) {
                        Throwable ex = error;
                        if (ex != null) {
                            a.onError(ex);
                        } else {
                            a.onComplete();
                        }
                        return;
                    }
                }

                // Subtracts the passes handled; a nonzero result means more work arrived
                // meanwhile, so the loop repeats.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }

                if (a == null) {
                    a = actual.get();
                }
            }
        } else {

            SpscQueue<T> q = queue;
            boolean delayError = this.delayError;

            for (;;) {

                if (a != null) {

                    long r = requested.get();
                    long e = 0;

                    // Emits until demand is met or the queue is empty. With r = 3 and five items
                    // queued, three are sent, e reaches 3 and two stay queued.
                    while (e != r) {
                        boolean d = done;
                        T v = q.poll();
                        boolean empty = v == null;

                        if (checkTerminated(d, empty, a, delayError)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        a.onNext(v);

                        e++;
                    }

                    // When demand is used up, termination is still checked, so completion reaches
                    // the subscriber even when no further request comes.
                    if (e == r) {
                        boolean d = done;
                        boolean empty = q.isEmpty();

                        if (checkTerminated(d, empty, a, delayError)) {
                            return;
                        }
                    }

                    if (e != 0) {
                        if (r != Long.MAX_VALUE) {
                            requested.addAndGet(-e);
                        }
                        // replenish the upstream by what was emitted
                        parent.upstream.request(e);
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }

                if (a == null) {
                    a = actual.get();
                }
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final T poll() {
        T v = queue.poll();
        if (v != null) {
            consumed++;
            return v;
        }

        int c = consumed;
        if (c != 0) {
            consumed = 0;
            parent.upstream.request(c);
        }
        return null;
    }

    @Override
    public final void request(long n) {
        // Non-positive amounts fail validation and are ignored.
        boolean validate = SubscriptionHelper.validate(n);
        if (!validate) {
            return;
        }
        CallManager.addRequested(requested, n);
        drain();
    }

    @Override
    public final int requestFusion(int requestedMode) {
        // Only asynchronous fusion is granted; a request for synchronous fusion alone gets NONE,
        // and the subscriber receives regular onNext items.
        if ((requestedMode & ASYNC) != 0) {
            outputFused = true;
            return ASYNC;
        }
        return NONE;
    }
}
