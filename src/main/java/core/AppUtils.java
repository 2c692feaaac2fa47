package core;

// Prefs' isDebuggable under this name.
public class AppUtils extends app.crash.Prefs {
}
