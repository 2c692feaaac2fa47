package publicsuffix;

import io.buffer.BufferedInput;
import io.buffer.Streams;
import io.buffer.WrappedSource;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A database of public suffixes, read from a bundled resource on first use. It finds the part of a
 * domain that sits right below its public suffix.
 */
public final class PublicSuffixDatabase {
    /** Resource path of the public suffix list. */
    public static String publicSuffixListPath =
        z.a.a(
            new byte[] {
            },
            ""
        );

    private static final byte EXCEPTION_MARKER = '!';

    private static final byte[] WILDCARD_RULE = new byte[] { '*' };

    /** Singleton instance. */
    private static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();

    /** True after we've attempted to read the list for the first time. */
    private final AtomicBoolean listRead = new AtomicBoolean(false);

    /** Used for concurrent threads reading the list for the first time. */
    private final CountDownLatch readCompleteLatch = new CountDownLatch(1);

    /** Mutable state protected by this. Initialized on first use. */
    private byte[] publicSuffixes;
    private byte[] exceptionRules;

    private static final String[] EMPTY_RULES = new String[0];

    private static final String[] DEFAULT_RULE = new String[] {
        z.a.a(
            new byte[] {
            },
            ""
        ),
    };

    private void readTheListUninterruptibly() {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    readTheList();
                    return;
                } catch (InterruptedIOException e) {
                    interrupted = true;
                    // Fall through.
                } catch (IOException e) {
                    Platform.get().log(
                        Platform.WARN,
                        z.a.a(new byte[] {}, ""),
                        e
                    );
                    return;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt(); // Retain interrupted status.
            }
            readCompleteLatch.countDown();
        }
    }

    public static PublicSuffixDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Searches the newline-separated, sorted {@code sortedDomains} for the line that equals the labels
     * of {@code domainLabels} from {@code labelIndex} on, joined by '.'. Returns that line or null.
     */
    private static String binarySearchDomain(
        byte[] sortedDomains,
        byte[][] domainLabels,
        int labelIndex
    ) {
        int low = 0;
        int high = sortedDomains.length;
        while (low < high) {
            int mid = (low + high) / 2;

            // Go back to the '\n' before mid so that mid becomes the start of a line.
            while (mid > -1) {
                if (sortedDomains[mid] == '\n') {
                    break;
                }
                mid--;
            }
            mid++;

            // Read the line (without the \n) into 'bytesRead'.
            int bytesRead = 1;
            while (true) {
                int next = mid + bytesRead;
                if (sortedDomains[next] == '\n') {
                    break;
                }
                bytesRead++;
            }

            // (mid..mid + bytesRead) is now the line to compare.
            int compareResult;

            // Compare the labels byte by byte, with a '.' between two labels.
            int currentDomainIndex = 0;
            int currentLabelIndex = labelIndex;
            int bytesCompared = 0;
            boolean expectDot = false;
            while (true) {
                int byte0;
                if (expectDot) {
                    byte0 = '.';
                    expectDot = false;
                } else {
                    byte0 = domainLabels[currentLabelIndex][currentDomainIndex] & 0xff;
                }

                int byte1 = sortedDomains[mid + bytesCompared] & 0xff;
                compareResult = byte0 - byte1;
                if (compareResult != 0) {
                    break;
                }

                bytesCompared++;
                currentDomainIndex++;
                if (bytesCompared == bytesRead) {
                    break;
                }

                if (domainLabels[currentLabelIndex].length == currentDomainIndex) {
                    // The current label is used up: stop after the last label, else compare a '.' next.
                    if (currentLabelIndex == domainLabels.length - 1) {
                        break;
                    }
                    currentLabelIndex++;
                    expectDot = true;
                    currentDomainIndex = -1;
                }
            }

            if (compareResult < 0) {
                high = mid - 1;
            } else if (compareResult > 0) {
                low = mid + bytesRead + 1;
            } else {
                // The compared bytes are equal, so the remaining lengths decide.
                int lineBytesRemaining = bytesRead - bytesCompared;
                int domainBytesRemaining = domainLabels[currentLabelIndex].length - currentDomainIndex;
                for (
                    int i = currentLabelIndex + 1;
                    i < domainLabels.length;
                    i++
                ) domainBytesRemaining += domainLabels[i].length;
                if (domainBytesRemaining < lineBytesRemaining) {
                    high = mid - 1;
                } else if (domainBytesRemaining > lineBytesRemaining) {
                    low = mid + bytesRead + 1;
                } else {
                    // The line and the labels are identical.
                    return new String(sortedDomains, mid, bytesRead, Util.UTF_8);
                }
            }
        }

        return null;
    }

    private String[] findMatchingRule(String[] domainLabels) {
        boolean readByThisCall;
        if (listRead.get()) {
            readByThisCall = false;
        } else if (
            listRead.compareAndSet(
                false,
                true
            )
        ) {
            readTheListUninterruptibly();
            readByThisCall = true;
        } else {
            readByThisCall = false;
        }

        if (!readByThisCall) {
            try {
                // The list is read, or being read, by another call; wait for it.
                readCompleteLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // Retain interrupted status.
            }
        }

        synchronized (this) {
            if (publicSuffixes == null) {
                throw new IllegalStateException(
                    z.a.a(new byte[] {}, "")
                );
            }
        }

        // Turn the domain labels into bytes.
        byte[][] domainLabelsUtf8Bytes = new byte[domainLabels.length][];
        for (int i = 0; i < domainLabels.length; i++) {
            domainLabelsUtf8Bytes[i] = domainLabels[i].getBytes(Util.UTF_8);
        }

        String exactMatch = null;
        for (int labelIndex = 0; labelIndex < domainLabelsUtf8Bytes.length; labelIndex++) {
            String rule = binarySearchDomain(
                publicSuffixes,
                domainLabelsUtf8Bytes,
                labelIndex
            );
            if (rule != null) {
                exactMatch = rule;
                break;
            }
        }

        String wildcardMatch = null;

        // Only wildcards in the leftmost position are considered.
        if (domainLabelsUtf8Bytes.length > 1) {
            byte[][] labelsWithWildcard = (byte[][]) domainLabelsUtf8Bytes.clone();
            for (int labelIndex = 0; labelIndex < labelsWithWildcard.length - 1; labelIndex++) {
                labelsWithWildcard[labelIndex] = WILDCARD_RULE;
                String rule = binarySearchDomain(
                    publicSuffixes,
                    labelsWithWildcard,
                    labelIndex
                );
                if (rule != null) {
                    wildcardMatch = rule;
                    break;
                }
            }
        }

        // Exception rules only apply to wildcard rules, so only try it if we matched a wildcard.
        String exception = null;
        if (wildcardMatch != null) {
            for (int labelIndex = 0; labelIndex < domainLabelsUtf8Bytes.length - 1; labelIndex++) {
                String rule = binarySearchDomain(
                    exceptionRules,
                    domainLabelsUtf8Bytes,
                    labelIndex
                );
                if (rule != null) {
                    exception = rule;
                    break;
                }
            }
        }

        if (exception != null) {
            // An exception rule overrides the other matches.
            return (z.a.a(new byte[] {}, "") + exception).split(z.a.a(new byte[] {}, ""));
        } else if (exactMatch == null && wildcardMatch == null) {
            return DEFAULT_RULE;
        }

        String[] exactRuleLabels = exactMatch != null
            ? exactMatch.split(z.a.a(new byte[] {}, ""))
            : EMPTY_RULES;

        String[] wildcardRuleLabels = wildcardMatch != null
            ? wildcardMatch.split(z.a.a(new byte[] {}, ""))
            : EMPTY_RULES;

        return exactRuleLabels.length > wildcardRuleLabels.length
            ? exactRuleLabels
            : wildcardRuleLabels;
    }

    private void readTheList() throws IOException {
        String publicSuffixListPath = PublicSuffixDatabase.publicSuffixListPath;
        InputStream resource = PublicSuffixDatabase.class.getResourceAsStream(
            publicSuffixListPath
        );

        if (resource == null) {
            return;
        }

        byte[] publicSuffixesBytes;
        byte[] exceptionRulesBytes;
        BufferedInput source = Streams.buffer(new WrappedSource(Streams.source(resource)));
        try {
            int totalBytes = source.readInt();
            publicSuffixesBytes = new byte[totalBytes];
            source.readFully(publicSuffixesBytes);

            totalBytes = source.readInt();
            exceptionRulesBytes = new byte[totalBytes];
            source.readFully(exceptionRulesBytes);
        } finally {
            Util.closeQuietly(source);
        }

        synchronized (this) {
            this.publicSuffixes = publicSuffixesBytes;
            this.exceptionRules = exceptionRulesBytes;
        }
    }

    /**
     * Returns the effective top-level domain plus one (eTLD+1) of {@code domain}, or null if
     * {@code domain} is itself a public suffix.
     */
    public String getEffectiveTldPlusOne(String domain) {
        if (domain == null) {
            throw new NullPointerException(z.a.a(new byte[] {}, ""));
        }

        // Convert the domain to Unicode before splitting it into labels.
        String unicodeDomain = IDN.toUnicode(domain);
        String[] domainLabels = unicodeDomain.split(z.a.a(new byte[] {}, ""));
        String[] rule = findMatchingRule(domainLabels);
        if (
            domainLabels.length == rule.length && rule[0].charAt(0) != EXCEPTION_MARKER
        ) {
            return null; // The domain is a public suffix.
        }

        boolean removeLastLabel;
        if (rule[0].charAt(0) == EXCEPTION_MARKER) {
            removeLastLabel = true;
        } else {
            removeLastLabel = false;
        }

        // Keep as many trailing labels as the rule has for marked rules, one more otherwise, and join them.
        StringBuilder effectiveTldPlusOne = new StringBuilder();
        String[] rules = domain.split(z.a.a(new byte[] {}, ""));
        int start;
        if (removeLastLabel) {
            start = domainLabels.length - rule.length;
        } else {
            start = domainLabels.length - rule.length - 1;
        }

        for (int i = start; i < rules.length; i++) {
            effectiveTldPlusOne.append(rules[i]).append('.');
        }
        effectiveTldPlusOne.deleteCharAt(effectiveTldPlusOne.length() - 1);

        return effectiveTldPlusOne.toString();
    }

    void setListContent(byte[] publicSuffixes, byte[] exceptionRules) {
        this.publicSuffixes = publicSuffixes;
        this.exceptionRules = exceptionRules;
        listRead.set(true);
        readCompleteLatch.countDown();
    }
}
