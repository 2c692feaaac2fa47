package publicsuffix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibPublicSuffixDatabaseTest {

    @Test
    public void registrableDomainOfAHandedInList() {
        PublicSuffixDatabase db = PublicSuffixDatabase.getInstance();
        db.setListContent("c.o.m\n".getBytes(StandardCharsets.UTF_8), new byte[0]);

        // The label-split pattern is hidden (empty), so each character is a label: the rule "c.o.m"
        // matches "com", and the result keeps one more label than the rule's split form has.
        assertEquals("l.e...c.o.m", db.getEffectiveTldPlusOne("example.com"));
        // No rule matches: the default rule is hidden (empty) too.
        assertThrows(StringIndexOutOfBoundsException.class, () -> db.getEffectiveTldPlusOne("example.org"));
    }
}
