/*
 * Checks that ComparisonsKt's helpers behave like Kotlin's comparison functions: maxOf,
 * compareValues with null first, the natural and reverse order comparators, and compareBy with
 * tie-breaking selectors.
 */
package comparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class ComparisonsTest {

    @Test
    public void doWhatKotlinsComparisonsDo() {
        assertEquals("b", ComparisonsKt.maxOf("a", "b"));
        // null compares below any non-null value.
        assertTrue(ComparisonsKt.compareValues(null, "a") < 0);

        // Arrays.asList gives a fixed-size list, which can still be sorted in place.
        List<String> words = Arrays.asList("bb", "a", "ab");
        words.sort(ComparisonsKt.naturalOrder());
        assertEquals(Arrays.asList("a", "ab", "bb"), words);
        words.sort(ComparisonsKt.reverseOrder());
        assertEquals(Arrays.asList("bb", "ab", "a"), words);

        Function1<String, Integer> length = String::length;
        Function1<String, String> itself = s -> s;
        // Length ranks first, and the string itself breaks ties: "a" (1) comes before "ab" and
        // "bb" (both 2), which then sort alphabetically.
        words.sort(ComparisonsKt.compareBy(length, itself));
        assertEquals(Arrays.asList("a", "ab", "bb"), words);
    }
}
