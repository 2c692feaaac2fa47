/*
 * Adds nothing; its name reaches every static helper inherited through both parents.
 */
package comparison;

public class ComparisonsKt___ComparisonsKt extends ComparisonsKt___ComparisonsJvmKt {
}
