package xe;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

/**
 * The disposed marker and the upstream check of observers; rxjava's DisposableHelper does the work.
 */
public enum d implements te.c {
    DISPOSED;

    /** True when next may be taken as the upstream: current is null and next is not. */
    public static boolean n(te.c current, te.c next) {
        return DisposableHelper.validate(current, next);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean i() {
        return true;
    }
}
