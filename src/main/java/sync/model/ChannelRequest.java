/*
 * Carries a list of channel strings tagged with FieldName, plus three shared string constants that
 * StringDecoder.decode produces once, when the class loads.
 */
package sync.model;

import base.BaseModel;
import meta.FieldName;
import StringDecoder.StringDecoder;

import java.util.List;

public class ChannelRequest extends BaseModel {

    @FieldName(value = "")
    public List<String> channels;

    public static final String EXCHANGE_CHANNEL = StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_VALUE = StringDecoder.decode(new byte[]{}, "");
    public static final String SUBSCRIBE_ACTION = StringDecoder.decode(new byte[]{}, "");

}
