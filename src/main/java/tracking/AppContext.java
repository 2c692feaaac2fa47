package tracking;

public class AppContext extends app.crash.AppContextHolder {
}
