package core;

public class AppContext extends app.crash.AppContextHolder {
}
