package app.device;

public class DeviceInfo {
}
