package core;

// isDebuggable under this name; adsdk.AdUtils has the same body and can take its place once it compiles.
public class AppUtils extends app.crash.Prefs {
}
