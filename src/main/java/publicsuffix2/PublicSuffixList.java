package publicsuffix2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import io.buffer.Streams;
import io.buffer.WrappedSource;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.Util;

public final class PublicSuffixList {

  public static String resourcePath = "";

  private static final byte exceptionMarker = '!';
  private static final byte[] wildcardRule = { '*' };

  private static final String[] emptyRules = {};
  private static final String[] defaultRules = { z.a.a(new byte[] {  }, "") };

  private static final PublicSuffixList INSTANCE = new PublicSuffixList();

  /** The lists contain bytes separated by '\n'. */
  private byte[] rules;
  private byte[] exceptionRules;

  /** True once loading of the lists has started. */
  private final AtomicBoolean loaded = new AtomicBoolean(false);

  /** Released once loading of the lists has ended. */
  private final CountDownLatch readyLatch = new CountDownLatch(1);

  private void loadRulesUninterruptibly() {
    var interrupted = false;
    try {
      while (true) {
        try {
          readRules();
          break;
        } catch (InterruptedIOException interruptedioexception) {
          interrupted = true;
        } catch (IOException ioexception) {
          Platform.get().log(Platform.WARN, z.a.a(new byte[] {  }, ""), ioexception);
          break;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
      readyLatch.countDown();
    }
  }

  /**
   * @param labels:
   *     the domain labels as bytes
   * @param labelIndex:
   *     check the suffix consisting of {@code labelIndex} to the end of domain
   * @return the matched rule, or `null` if otherwise
   */
  private static String binarySearchRule(byte[] bytes, byte[][] labels, int labelIndex) {
    var high = bytes.length;
    var low = 0;
    while (low < high) {
      var mid = (low + high) / 2;
      /*
        Look for '\n' that marks the start of this rule.
      */
      while (mid > -1 && bytes[mid] != '\n') {
        mid--;
      }
      /*  Step to the first byte of the rule.  */
      mid++;

      var end = 1;
      while (bytes[mid + end] != '\n') {
        end++;
      }
      var publicSuffixLength = mid + end - mid;

      var compareResult = 0;
      var rawRuleSize = 0;
      var labelsConcatenatedSize = 0;
      var labelIndex2 = labelIndex;
      /*  Set when a '.' between two labels is compared next.  */
      var expectDot = false;
      do {
        int byte0;
        if (expectDot){
          byte0 = '.';
          expectDot = false;
        } else {
          byte0 = labels[labelIndex2][labelsConcatenatedSize] & 0xFF;
        }
        compareResult = byte0 - (bytes[mid + rawRuleSize] & 0xFF);
        if (compareResult != 0) {
          break;
        }
        rawRuleSize++;
        labelsConcatenatedSize++;
        if (rawRuleSize == publicSuffixLength){
          break;
        }
        if (labels[labelIndex2].length != labelsConcatenatedSize) {
          continue;
        }
        if (labelIndex2 == labels.length - 1) {
          break;
        }
        labelIndex2++;
        expectDot = true;
        labelsConcatenatedSize = -1;
      } while (true);

      if (compareResult >= 0) {
        if (compareResult > 0) {
          /* domain > rule */
          low = mid + ++end;
        } else {
          var domainRawMatchSize = publicSuffixLength - rawRuleSize;
          var domainConcatenatedMatchSize = labels[labelIndex2].length - labelsConcatenatedSize;
          for (var i = labelIndex2 + 1; i < labels.length; i++) {
            domainConcatenatedMatchSize += labels[i].length;
          }
          if (domainConcatenatedMatchSize < domainRawMatchSize) {
            /* domain < rule */
            high = mid - 1;
          } else if (domainConcatenatedMatchSize > domainRawMatchSize) {
            /* domain > rule */
            low = mid + ++end;
          } else {
            return new String(bytes, mid, publicSuffixLength, Util.UTF_8);
          }
        }
      } else {
        /* domain < rule */
        high = mid - 1;
      }
    }
    return null;
  }

  /** Returns the shared instance of the public suffix list. */
  public static PublicSuffixList getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the labels of the rule matching the given domain labels,
   * loading the lists first if needed.
   */
  private String[] findMatchingRules(String[] domainLabels) {
    if (!loaded.get() && loaded.compareAndSet(false, true)) {
      loadRulesUninterruptibly();
    } else {
      try {
        readyLatch.await();
      } catch (InterruptedException e) {
        /*  Keep the interrupt status for the caller  */
        Thread.currentThread().interrupt();
      }
    }

    synchronized (this) {
      if (rules == null) {
        throw new IllegalStateException(z.a.a(new byte[] {  }, ""));
      }
    }

    var domainLabelBytes = new byte[domainLabels.length][];
    for(var i = 0; i < domainLabels.length; i++) {
      domainLabelBytes[i] = domainLabels[i].getBytes(Util.UTF_8);
    }

    /*  Find the longest matching rule.  */
    String normalMatch = null;
    for (var i = 0; i < domainLabelBytes.length; i++) {
      normalMatch = binarySearchRule(rules, domainLabelBytes, i);
      if (normalMatch != null) {
        break;
      }
    }

    /*  Try wildcard rules, replacing each label but the last with '*'.  */
    String wildcardMatch = null;
    if (domainLabelBytes.length > 1) {
      var wildcardLabels = domainLabelBytes.clone();
      for (var i = 0; i < wildcardLabels.length - 1; i++) {
        wildcardLabels[i] = wildcardRule;
        wildcardMatch = binarySearchRule(rules, wildcardLabels, i);
        if (wildcardMatch != null) {
          break;
        }
      }
    }

    /*  Exception rules are only checked when a wildcard rule matched.  */
    String exceptionMatch = null;
    if (wildcardMatch != null) {
      for (var i = 0; i < domainLabelBytes.length - 1; i++) {
        exceptionMatch = binarySearchRule(exceptionRules, domainLabelBytes, i);
        if (exceptionMatch != null) {
          break;
        }
      }
    }

    /*  An exception wins, else the rule with more labels.  */
    String[] rule;
    if (exceptionMatch != null) {
      exceptionMatch = z.a.a(new byte[] {  }, "") + exceptionMatch;
      rule = exceptionMatch.split(z.a.a(new byte[] {  }, ""));
    } else if (normalMatch == null && wildcardMatch == null) {
      rule = defaultRules;
    } else {
      var exactRule = normalMatch != null ?
        normalMatch.split(z.a.a(new byte[] {  }, "")) :
        emptyRules;
      var coarseRule = wildcardMatch != null ?
        wildcardMatch.split(z.a.a(new byte[] {  }, "")) :
        emptyRules;
      rule = exactRule.length > coarseRule.length ? exactRule : coarseRule;
    }

    return rule;
  }

  /**
   * Reads the rules and the exception rules from the bundled resource.
   */
  private void readRules() throws IOException {
    var resource = PublicSuffixList.class.getResourceAsStream(resourcePath);
    if (resource == null ) {
      return;
    }

    // The rules, then the exception rules, each preceded by its length.
    var source = Streams.buffer(new WrappedSource(Streams.source(resource)));
    final byte[] rules;
    final byte[] exceptionRules;
    try {
      var totalBytes = source.readInt();
      rules = new byte[totalBytes];
      source.readFully(rules);

      var totalBytes2 = source.readInt();
      exceptionRules = new byte[totalBytes2];
      source.readFully(exceptionRules);
    } finally {
      Util.closeQuietly(source);
    }

    synchronized (this) {
      this.rules = rules;
      this.exceptionRules = exceptionRules;
    }
  }

  /**
   * Returns the given domain cut down to its matching rule plus one label,
   * or null if the domain matches a rule exactly.
   */
  public String getRegistrableDomain(String domain) {
    if (domain == null) {
      throw new NullPointerException(z.a.a(new byte[] {  }, ""));
    }
    var domainLabels = IDN.toUnicode(domain).split(z.a.a(new byte[] {  }, ""));
    var rule = findMatchingRules(domainLabels);
    if (domainLabels.length == rule.length && rule[0].charAt(0) !=  exceptionMarker) {
      /*  The domain is a public suffix itself.  */
      return null;
    }

    int size;
    if (rule[0].charAt(0) == exceptionMarker) {
      /*  Exception rules: keep as many labels as the rule has.  */
      size = domainLabels.length - rule.length;
    } else {
      /*  Normal rules: keep one label more than the rule has.  */
      size = domainLabels.length - (rule.length + 1);
    }

    var builder = new StringBuilder();
    var labels = domain.split(z.a.a(new byte[] {  }, ""));
    for (var i = size; i < labels.length; i++) {
      builder.append(labels[i]).append('.');
    }
    builder.deleteCharAt(builder.length() - 1);
    return builder.toString();
  }

  /**
   * Overrides the lists of rules and exceptions.
   */
  void setRules(byte[] rules, byte[] exceptionRules) {
    this.rules = rules;
    this.exceptionRules = exceptionRules;

    loaded.set(true);
    readyLatch.countDown();
  }

  static {
    resourcePath = z.a.a(new byte[] {  }, "");
  }
}
