package te;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A disposable resource, as rxjava's Disposable; i() tells whether it is disposed.
 */
public interface c extends Disposable {

    boolean i();

    @Override
    default boolean isDisposed() {
        return i();
    }
}
