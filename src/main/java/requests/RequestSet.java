package requests;

import java.util.HashSet;

import io.reactivex.disposables.Disposable;

/**
 * The pending requests of one owner, kept by their Disposable so that the owner can cancel them.
 */
public final class RequestSet {
    /**
     * A set, so adding the same Disposable twice keeps one entry.
     */
    public final HashSet<Disposable> disposables = new HashSet<>();

    public boolean contains(Disposable disposable) {
        return disposables.contains(disposable);
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }
}
