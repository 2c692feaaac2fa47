package app.core;

public class AppContext extends app.crash.AppContextHolder {
}
