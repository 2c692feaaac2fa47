/*
 * Holds one shared string constant, computed once at class load by
 * StringDecoder.StringDecoder.decode.
 */
package app.billing;

public class Constants {

    public static final String PLACEHOLDER = StringDecoder.StringDecoder.decode(new byte[]{}, "");

}
