/*
 * Runs the same first-in-first-out checks against LinkedNodeQueue and BoundedArrayQueue through
 * the SimplePlainQueue interface, then checks the bounded queue's capacity limit.
 */
package queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.operators.SimplePlainQueue;

@RunWith(RobolectricTestRunner.class)
public class QueuesTest {

    /**
     * The two-value offer keeps its order, and poll on an empty queue returns null rather than
     * throwing.
     */
    private static void handsBackInOrder(SimplePlainQueue<Integer> queue) {
        assertTrue(queue.offer(1));
        assertTrue(queue.offer(2, 3));
        assertEquals(Integer.valueOf(1), queue.poll());
        assertEquals(Integer.valueOf(2), queue.poll());
        assertEquals(Integer.valueOf(3), queue.poll());
        assertNull(queue.poll());
        assertTrue(queue.isEmpty());
    }

    @Test
    public void bothQueuesHandBackWhatWasOffered() {
        handsBackInOrder(new LinkedNodeQueue<>());
        // A capacity of 3 fits exactly the three values the helper offers.
        handsBackInOrder(new BoundedArrayQueue<>(3));
    }

    @Test
    public void boundedQueueRefusesWhenFull() {
        BoundedArrayQueue<Integer> queue = new BoundedArrayQueue<>(2);
        assertTrue(queue.offer(1, 2));
        // At capacity 2 the full queue returns false rather than throwing, and clear empties it
        // again.
        assertFalse(queue.offer(3));
        queue.clear();
        assertTrue(queue.isEmpty());
    }
}
