/*
 * T is chosen per use, so data has whatever type the caller declares.
 */
package network;

/** The game server's answer: an error code (0 is success), its message and the data. */
public class BaseResponse<T> {
    public long errorCode;
    public String message;
    public T data;
}
