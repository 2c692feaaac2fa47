package app.device;

public class AppUtil {
}
