package track;

import android.content.Context;

public class AppContext extends app.crash.AppContextHolder {
    public static Context get() { return getAppContext(); }
}
