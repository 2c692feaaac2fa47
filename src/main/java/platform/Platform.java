package platform;

/**
 * Another name of tls.TlsPlatform.
 */
public class Platform extends tls.TlsPlatform {
}
