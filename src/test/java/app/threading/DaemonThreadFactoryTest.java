/*
 * Checks that DaemonThreadFactory hands out fresh, unstarted daemon threads carrying its name, and
 * that a null name fails.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DaemonThreadFactoryTest {
    @Test
    public void newThreadIsANamedUnstartedDaemon() {
        DaemonThreadFactory factory = new DaemonThreadFactory("caption-worker");
        Thread thread = factory.newThread(() -> { });
        assertEquals("caption-worker", thread.getName());
        assertTrue(thread.isDaemon());
        assertEquals(Thread.State.NEW, thread.getState());
        // A second call must build a separate thread rather than reuse the first.
        assertNotSame(thread, factory.newThread(() -> { }));
    }

    @Test
    public void newThreadRefusesANullName() {
        // The lambda wraps both construction and newThread, so the test passes whichever of the
        // two throws.
        assertThrows(NullPointerException.class, () -> new DaemonThreadFactory(null).newThread(() -> { }));
    }
}
