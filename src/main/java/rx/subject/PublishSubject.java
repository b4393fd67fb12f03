/*
 * Hot multicast subject: each onNext value goes to every observer subscribed at that moment, and
 * completion or an error ends the subject for all. Subscribers live in an immutable array inside
 * an AtomicReference, replaced copy-on-write with compareAndSet, so emission iterates a snapshot
 * without locks. The shared TERMINATED array marks the end state, and later subscribers get the
 * stored error or onComplete at once. Each observer gets a PublishDisposable whose flag marks it
 * disposed and whose dispose removes it.
 */
package rx.subject;

import ab.RxJavaPlugins;
import ja.Observer;
import la.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends Subject<T> {
    /**
     * EMPTY and TERMINATED are both zero-length and are told apart only by identity, so code
     * compares these instances with ==.
     */
    public static final PublishSubject.PublishDisposable[] EMPTY = new PublishSubject.PublishDisposable[0];
    public static final PublishSubject.PublishDisposable[] TERMINATED = new PublishSubject.PublishDisposable[0];
    /**
     * Set in onError before the swap to TERMINATED; if it is null after termination, onComplete
     * ended the subject.
     */
    public Throwable error;
    public final AtomicReference<PublishSubject.PublishDisposable<T>[]> subscribers = new AtomicReference<PublishSubject.PublishDisposable<T>[]>(EMPTY);

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        PublishSubject.PublishDisposable<T> publishDisposable = new PublishSubject.PublishDisposable<>(observer, this);
        // onSubscribe runs before the add, so the observer may dispose at once; the check after
        // adding catches that case.
        observer.onSubscribe(publishDisposable);
        boolean added;
        while (true) {
            PublishSubject.PublishDisposable<T>[] publishDisposableArr = this.subscribers.get();
            added = false;
            // Copy-on-write append, e.g. a 2-entry array becomes a new 3-slot array with the new
            // disposable at index 2.
            if (publishDisposableArr != TERMINATED) {
                int length = publishDisposableArr.length;
                PublishSubject.PublishDisposable<T>[] publishDisposableArr2 = new PublishSubject.PublishDisposable[(length + 1)];
                System.arraycopy(publishDisposableArr, 0, publishDisposableArr2, 0, length);
                publishDisposableArr2[length] = publishDisposable;
                while (true) {
                    // Retry the CAS only while the array is unchanged; if another thread replaced
                    // it, the outer loop re-reads and copies again.
                    if (this.subscribers.compareAndSet(publishDisposableArr, publishDisposableArr2)) {
                        added = true;
                        break;
                    } else if (this.subscribers.get() != publishDisposableArr) {
                        break;
                    }
                }
                if (added) {
                    break;
                }
            } else {
                break;
            }
        }
        if (added) {
            // Disposed before it was added, so dispose's remove found nothing; remove it now.
            if (publishDisposable.get()) {
                remove(publishDisposable);
            }
        } else {
            // The subject already terminated, so the new observer is told at once.
            Throwable th = this.error;
            if (th != null) {
                observer.onError(th);
            } else {
                observer.onComplete();
            }
        }
    }

    public final void remove(PublishSubject.PublishDisposable<T> publishDisposable) {
        boolean removed;
        do {
            PublishSubject.PublishDisposable[] publishDisposableArr = this.subscribers.get();
            if (publishDisposableArr != TERMINATED) {
                // EMPTY holds nothing to remove.
                if (publishDisposableArr == EMPTY) {
                    return;
                }
                int length = publishDisposableArr.length;
                int index = -1;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (publishDisposableArr[i] == publishDisposable) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                }
                // Not present, e.g. already removed by a concurrent call.
                if (index < 0) {
                    return;
                }
                PublishSubject.PublishDisposable[] publishDisposableArr3;
                // Removing the only entry reuses EMPTY; otherwise the copies skip index, e.g.
                // removing index 1 of 3 copies element 0, then element 2, into 2 slots.
                if (length == 1) {
                    publishDisposableArr3 = EMPTY;
                } else {
                    publishDisposableArr3 = new PublishSubject.PublishDisposable[(length - 1)];
                    System.arraycopy(publishDisposableArr, 0, publishDisposableArr3, 0, index);
                    System.arraycopy(publishDisposableArr, index + 1, publishDisposableArr3, index, (length - index) - 1);
                }
                removed = false;
                while (true) {
                    if (!this.subscribers.compareAndSet(publishDisposableArr, publishDisposableArr3)) {
                        if (this.subscribers.get() != publishDisposableArr) {
                            break;
                        }
                    } else {
                        removed = true;
                        break;
                    }
                }
            } else {
                return;
            }
        } while (!removed);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Once terminated, an upstream Disposable is disposed right away.
        if (this.subscribers.get() == TERMINATED) {
            disposable.dispose();
        }
    }

    @Override
    public final void onComplete() {
        Object obj = this.subscribers.get();
        PublishSubject.PublishDisposable[] publishDisposableArr = TERMINATED;
        if (obj != publishDisposableArr) {
            // getAndSet installs TERMINATED and returns the last array, so each observer in it is
            // completed once, skipping disposed ones; a repeat call sees TERMINATED and does
            // nothing.
            for (PublishSubject.PublishDisposable publishDisposable : this.subscribers.getAndSet(publishDisposableArr)) {
                if (!publishDisposable.get()) {
                    publishDisposable.actual.onComplete();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (th == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        Object obj = this.subscribers.get();
        PublishSubject.PublishDisposable[] publishDisposableArr = TERMINATED;
        // An error after termination has no observer left, so it goes to the global RxJavaPlugins
        // handler.
        if (obj == publishDisposableArr) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.error = th;
        for (PublishSubject.PublishDisposable publishDisposable : this.subscribers.getAndSet(publishDisposableArr)) {
            // A disposed observer still in the snapshot has its error routed to RxJavaPlugins
            // rather than dropped.
            if (publishDisposable.get()) {
                RxJavaPlugins.onError(th);
            } else {
                publishDisposable.actual.onError(th);
            }
        }
    }

    @Override
    public final void onNext(T t) {
        if (t == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        // Iterates the current snapshot: observers added mid-loop miss this value, and the empty
        // TERMINATED array sends nothing.
        for (PublishSubject.PublishDisposable publishDisposable : this.subscribers.get()) {
            if (!publishDisposable.get()) {
                publishDisposable.actual.onNext(t);
            }
        }
    }

    /**
     * Extends AtomicBoolean so its own value is the disposed flag.
     */
    public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 3562861878281475070L;
        public final Observer<? super T> actual;
        public final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> observer, PublishSubject<T> publishSubject) {
            this.actual = observer;
            this.parent = publishSubject;
        }

        @Override
        public final void dispose() {
            // Only the first dispose call wins the CAS and removes the entry.
            if (compareAndSet(false, true)) {
                this.parent.remove(this);
            }
        }

        @Override
        public final boolean isDisposed() {
            return get();
        }
    }
}
