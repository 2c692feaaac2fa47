package app.track2;

public class AppContext {
}
