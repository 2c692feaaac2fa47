/*
 * Unbounded linked queue that keeps an empty stub node: consumerNode points at the last consumed
 * node and producerNode at the last appended one, so equal pointers mean empty. offer swaps the
 * producer pointer atomically and then links the old tail, which lets several threads offer at
 * once; poll advances the consumer pointer without compare-and-set, so one thread polls at a time.
 */
package queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.operators.SimplePlainQueue;

public final class LinkedNodeQueue<T>  implements SimplePlainQueue<T> {

    private final AtomicReference<Node<T>> producerNode;

    private final AtomicReference<Node<T>> consumerNode;

    public LinkedNodeQueue() {
        producerNode = new AtomicReference<>();
        consumerNode = new AtomicReference<>();
        // Both pointers start at the same empty node, so isEmpty is true and poll returns null.
        Node<T> node = new Node<>();
        setConsumerNode(node);
        getAndSetProducerNode(node);
    }


    Node<T> consumerNode() {
        return consumerNode.get();
    }

    Node<T> loadConsumerNode() {
        return consumerNode.get();
    }

    Node<T> loadProducerNode() {
        return producerNode.get();
    }

    /**
     * Linked node holding a single element; the value reference is cleared once it is taken.
     *
     * @param <E> the value type
     */
    static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;

        private E value;

        Node() {
        }

        Node(E val) {
            setValue(val);
        }

        public E takeValue() {
            E v = getValue();
            setValue(null);
            return v;
        }

        public E getValue() {
            return value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(final Node<E> n) {
            // The ordered store publishes the link after the node's value was written in its
            // constructor.
            lazySet(n);
        }

        public void setValue(E newValue) {
            value = newValue;
        }
    }

    @Override
    public void clear() {
        while (poll() != null && !isEmpty()) ;
    }

    void setConsumerNode(Node<T> node) {
        consumerNode.lazySet(node);
    }

    Node<T> getAndSetProducerNode(Node<T> node) {
        return producerNode.getAndSet(node);
    }

    @Override
    public boolean isEmpty() {
        return loadConsumerNode() == loadProducerNode();
    }

    @Override
    public boolean offer(T value) {
        Objects.requireNonNull(value, "Null is not a valid element");
        final Node<T> nextNode = new Node<>(value);
        // Between this swap and the link below, the old tail's next is still null while
        // producerNode has already moved; poll covers that gap by spinning.
        final Node<T> prevProducerNode = getAndSetProducerNode(nextNode);
        prevProducerNode.setNext(nextNode);
        return true;
    }

    @Nullable
    @Override
    public T poll() {
        Node<T> currConsumerNode = consumerNode();
        Node<T> nextNode = currConsumerNode.getNext();
        if (nextNode != null) {
            // takeValue clears the value, so this node, now the new stub, keeps no reference to
            // the returned element.
            T nextValue = nextNode.takeValue();
            setConsumerNode(nextNode);
            return nextValue;
        } else if (currConsumerNode != loadProducerNode()) {
            // spin until the producer has linked the next node
            while ((nextNode = currConsumerNode.getNext()) == null) ;
            T nextValue = nextNode.takeValue();
            setConsumerNode(nextNode);
            return nextValue;
        } else {
            // Next is null and the pointers match, so nothing has been offered.
            return null;
        }
    }

    @Override
    public boolean offer(T v1, T v2) {
        // Two separate swaps, so another thread's offer can land between v1 and v2.
        offer(v1);
        offer(v2);
        return true;
    }

}
