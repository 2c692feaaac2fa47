package app.attribution;

public class FeatureGate {
}
