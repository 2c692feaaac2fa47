/*
 * Mirrors the publicsuffix test for PublicSuffixList. setRules on the singleton feeds it a
 * one-rule list, and a fresh instance pointed at a resourcePath that does not exist must fail
 * every lookup with IllegalStateException. resourcePath is static, so it is saved and restored in
 * finally.
 */
package publicsuffix2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicSuffixListTest {

    @Test
    public void registrableDomainOfAHandedInList() {
        PublicSuffixList list = PublicSuffixList.getInstance();
        // Rules and exceptions are passed as bytes with one rule per line; the exception list is
        // empty.
        list.setRules("c.o.m\n".getBytes(StandardCharsets.UTF_8), new byte[0]);

        // The label-split pattern is hidden (empty): each character is a label, as in publicsuffix.
        assertEquals("l.e...c.o.m", list.getRegistrableDomain("example.com"));
        // "example.org" matches no rule, and the lookup throws StringIndexOutOfBoundsException
        // instead of returning a domain.
        assertThrows(StringIndexOutOfBoundsException.class, () -> list.getRegistrableDomain("example.org"));
    }

    @Test
    public void aMissingListFailsEachLookupInsteadOfWaitingForever() throws Exception {
        String path = PublicSuffixList.resourcePath;
        PublicSuffixList.resourcePath = "missing-list";
        try {
            PublicSuffixList list = new PublicSuffixList();
            assertThrows(IllegalStateException.class, () -> list.getRegistrableDomain("example.com"));
            // The next lookup waits for the first load, which has ended.
            Thread lookup = new Thread(() -> assertThrows(IllegalStateException.class, () -> list.getRegistrableDomain("example.com")));
            lookup.setDaemon(true);
            lookup.start();
            // The join waits at most 10 seconds; a thread still alive after that means the lookup
            // blocked on the failed load.
            lookup.join(10000);
            assertFalse(lookup.isAlive());
        } finally {
            PublicSuffixList.resourcePath = path;
        }
    }
}
