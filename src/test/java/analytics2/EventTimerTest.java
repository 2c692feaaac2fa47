/*
 * Checks that EventTimer reports at least the 50 ms slept for a started name, and 0 on a second
 * read, so one read uses up a start.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventTimerTest {

    @Test
    public void timesNamedEventOnce() throws Exception {
        EventTimer.markStart(null, "level");
        Thread.sleep(50);
        assertTrue(EventTimer.getElapsedTime(null, "level") >= 50);
        assertEquals(0, EventTimer.getElapsedTime(null, "level"));
    }
}
