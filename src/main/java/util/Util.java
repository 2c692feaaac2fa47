package util;

/**
 * Another name of util.Utils.
 */
public class Util extends Utils {
}
