// Stand-in for the Sentry SDK's options: keeps what it is given.
package io.sentry;

public class SentryOptions {

    public String environment;
    public String dsn;
    BeforeSendCallback beforeSend;

    public interface BeforeSendCallback {
        SentryEvent execute(SentryEvent event, Hint hint);
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public void setBeforeSend(BeforeSendCallback beforeSend) {
        this.beforeSend = beforeSend;
    }
}
