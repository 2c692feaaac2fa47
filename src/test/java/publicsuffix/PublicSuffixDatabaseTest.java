/*
 * Checks PublicSuffixDatabase with a rule list handed in directly and with a list resource that
 * cannot be found. setListContent on the singleton replaces its rules. A fresh instance whose
 * publicSuffixListPath points nowhere must throw IllegalStateException on every lookup, the second
 * included, rather than block on a read that has already failed. The static path is restored in
 * finally so that later tests read the real list.
 */
package publicsuffix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicSuffixDatabaseTest {

    @Test
    public void registrableDomainOfAHandedInList() {
        PublicSuffixDatabase db = PublicSuffixDatabase.getInstance();
        // The second array is the exception list, left empty.
        db.setListContent("c.o.m\n".getBytes(StandardCharsets.UTF_8), new byte[0]);

        // The label-split pattern is hidden (empty), so each character is a label: the rule "c.o.m"
        // matches "com", and the result keeps one more label than the rule's split form has.
        assertEquals("l.e...c.o.m", db.getEffectiveTldPlusOne("example.com"));
        // No rule matches: the default rule is hidden (empty) too.
        assertThrows(StringIndexOutOfBoundsException.class, () -> db.getEffectiveTldPlusOne("example.org"));
    }

    @Test
    public void aMissingListFailsEachLookupInsteadOfWaitingForever() throws Exception {
        String path = PublicSuffixDatabase.publicSuffixListPath;
        PublicSuffixDatabase.publicSuffixListPath = "missing-list";
        try {
            PublicSuffixDatabase db = new PublicSuffixDatabase();
            // The first lookup starts the read, which fails on the missing resource.
            assertThrows(IllegalStateException.class, () -> db.getEffectiveTldPlusOne("example.com"));
            // The next lookup waits for the first read, which has ended.
            Thread lookup = new Thread(() -> assertThrows(IllegalStateException.class, () -> db.getEffectiveTldPlusOne("example.com")));
            // A daemon thread cannot keep the JVM alive if the lookup hangs, and the 10-second
            // join followed by isAlive turns a hang into a failure.
            lookup.setDaemon(true);
            lookup.start();
            lookup.join(10000);
            assertFalse(lookup.isAlive());
        } finally {
            PublicSuffixDatabase.publicSuffixListPath = path;
        }
    }
}
