package io.buffer;

/** A sink that forwards to another; subclasses step in on its calls. */
public class n_2 extends t_2 {

    public n_2(t_2 delegate) {
        super(delegate);
    }
}
