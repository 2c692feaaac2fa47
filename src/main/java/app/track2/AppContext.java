package app.track2;

// The application context under this name: app.crash.AppContextHolder (getAppContext, setAppContext, getMainHandler).
public class AppContext extends app.crash.AppContextHolder {
}
