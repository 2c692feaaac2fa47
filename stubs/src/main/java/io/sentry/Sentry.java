// Stand-in for the Sentry SDK's entry point: keeps the breadcrumbs and the events that pass beforeSend in memory.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public class Sentry {

    /**
     * Grows without limit, unlike Sentry's maxBreadcrumbs cap.
     */
    public static final List<String> breadcrumbs = new ArrayList<>();
    public static final List<SentryEvent> events = new ArrayList<>();
    private static SentryOptions options;

    public interface OptionsConfiguration<T extends SentryOptions> {
        void configure(T options);
    }

    public static <T extends SentryOptions> void init(T newOptions, OptionsConfiguration<T> configuration) {
        configuration.configure(newOptions);
        options = newOptions;
    }

    /** Adds a breadcrumb. */
    public static void addBreadcrumb(String message) {
        if (options != null) {
            breadcrumbs.add(message);
        }
    }

    /**
     * Kept, not sent, and returns no SentryId, unlike Sentry.
     */
    public static void captureException(Throwable throwable) {
        if (options == null) {
            return;
        }
        SentryEvent event = new SentryEvent(throwable);
        if (options.beforeSend != null) {
            event = options.beforeSend.execute(event, new Hint());
        }
        if (event != null) {
            events.add(event);
        }
    }
}
