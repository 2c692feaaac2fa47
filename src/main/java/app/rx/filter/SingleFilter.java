package app.rx.filter;

public final class SingleFilter<T>
extends oe.s_2<T> {

    final oe.q0_2<T> source;

    final we.r_2<? super T> predicate;

    public SingleFilter(oe.q0_2<T> source, we.r_2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void r1(oe.v_2<? super T> observer) {
        source.b(new FilterObserver<>(observer, predicate));
    }

    static final class FilterObserver<T> implements oe.n0_2<T>, te.c {

        final oe.v_2<? super T> downstream;

        final we.r_2<? super T> predicate;

        te.c upstream;

        FilterObserver(oe.v_2<? super T> observer, we.r_2<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public void a(te.c disposable) {
            if (xe.d.n(this.upstream, disposable)) {
                this.upstream = disposable;

                downstream.a(this);
            }
        }

        @Override
        public void dispose() {
            te.c current = this.upstream;
            this.upstream = xe.d.DISPOSED;
            current.dispose();
        }

        @Override
        public boolean i() {
            return upstream.i();
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onSuccess(T value) {
            boolean passed;
            try {
                passed = predicate.test(value);
            } catch (Throwable ex) {
                ue.b.b(ex);
                downstream.onError(ex);
                return;
            }

            if (passed) {
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }
    }
}
