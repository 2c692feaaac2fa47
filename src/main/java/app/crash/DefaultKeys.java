/*
 * Holds one public string constant, computed once by StringDecoder at class load.
 */
package app.crash;

import StringDecoder.StringDecoder;

public class DefaultKeys {

    public static final String defaultKey = StringDecoder.decode(new byte[]{}, "");
}
