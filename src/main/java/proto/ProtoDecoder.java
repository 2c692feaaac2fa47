package proto;

import com.britelix.inmobi.sdk.unifiedid.FieldLabel;
import com.britelix.inmobi.sdk.unifiedid.FieldType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public class ProtoDecoder {

    private ByteBuffer buffer;
    private int position;

    private JSONObject schema;

    /**
     * Construct a proto decode without schema file.
     */
    public ProtoDecoder() {
    }

    /**
     * Construct a proto decode with schema.
     */
    public ProtoDecoder(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * Consume the header of a protobuf message. The header is an tag of Int32 type.
     */
    private JSONObject readHeader() throws JSONException {
        int header = ByteUtils.toInt(readFixed32(false));

        return new JSONObject()
                .put(z.a.a(new byte[]{}, ""), header & 0x07)
                .put(z.a.a(new byte[]{}, ""), header >> 3);
    }

    /**
     * Read 4 bytes of a protobuf message, but wouldn't change the read position.
     */
    private byte[] peekInt32() {
        return readFixed32(true);
    }

    /**
     * Peek the header, and see if the schema has no field for its field number.
     */
    private boolean isFieldNull() throws JSONException {
        return schema.getJSONObject(z.a.a(new byte[]{}, ""))
                .isNull("" + peekHeader()
                        .getInt(z.a.a(new byte[]{}, "")));
    }

    /**
     * Peek the header of a protobuf message, but not change the read position.
     */
    private JSONObject peekHeader() throws JSONException {
        int header = ByteUtils.toInt(peekInt32());

        return new JSONObject()
                .put(z.a.a(new byte[]{}, ""), header & 0x07)
                .put(z.a.a(new byte[]{}, ""), header >> 3);
    }

    /**
     * Read the next byte from protobuf message.
     */
    private byte readByte() {
        byte bB = buffer.get();
        position += 1;
        return bB;
    }

    /**
     * Read the next varint, as ProtoWriter writes it, from protobuf message.
     */
    private long readVarint() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    /**
     * Read the next value from protobuf message with expected type.
     */
    private Object readValue(String type, JSONObject schema) throws JSONException {

        FieldType fieldType = FieldType.fromName(z.a.a(new byte[]{}, "") + type);

        switch (fieldType) {
            case INT32:
            case UINT32: {
                return (int) readVarint();
            }

            case SINT32: {
                long zigZag = readVarint();
                return (int) (zigZag >>> 1) ^ -(int) (zigZag & 1);
            }

            case FLOAT: {
                float result = buffer.getFloat();
                position += ProtoWriter.INT_SIZE;
                return result;
            }

            case DOUBLE: {
                double result = buffer.getDouble();
                position += ProtoWriter.LONG_SIZE;
                return result;
            }

            case STRING: {
                int size = (int) readVarint();
                byte[] bytes = new byte[size];
                buffer.get(bytes, 0, size);
                position += size;
                return new String(bytes, ProtoConstants.CHARSET);
            }

            default: {
                JSONObject fields;

                if (schema.isNull(z.a.a(new byte[]{}, ""))) {
                    fields = new JSONObject();
                } else {
                    fields = schema.getJSONObject(z.a.a(new byte[]{}, ""));
                }

                if (!fields.isNull(type)) {
                    JSONObject message = fields.getJSONObject(type);

                    int messageSize = (int) readVarint();

                    return readMessage(new JSONObject(), message,
                            position + messageSize);
                } else {
                    return null;
                }
            }
        }
    }

    private JSONObject readMessage(JSONObject fo, JSONObject fields,
                                   int offset) throws JSONException {
        String name = null;
        while (position < offset) {
            JSONObject keyByte = readKeyByte();
            JSONObject allFields = fields.getJSONObject(z.a.a(new byte[]{}, ""));

            name = allFields
                    .getString("" + keyByte
                            .getInt(z.a.a(new byte[]{}, "")));

            keyByte.getInt(z.a.a(new byte[]{}, ""));

            JSONObject field = fields.getJSONObject(name);

            String fieldLabel = field.getString(z.a.a(new byte[]{}, ""));
            String fieldType = field.getString(z.a.a(new byte[]{}, ""));

            FieldLabel label = FieldLabel.valueOf(fieldLabel);
            switch (label) {
                case OPTIONAL:
                case REQUIRED: {
                    fo.put(name, readValue(fieldType, fields));
                    break;
                }

                case REPEATED: {
                    if (fo.isNull(name)) {
                        fo.put(name, new JSONArray());
                    }
                    readRepeated(fo.getJSONArray(name), fieldType, fields);
                    break;
                }

                default: {
                    break;
                }
            }
        }

        return fo;
    }

    /**
     * Read the repeated field from protobuf message.
     *
     * @param array     The array that receives the items.
     * @param fieldType The type name of the items.
     * @param fields    The configuration of field.
     */
    private void readRepeated(JSONArray array, String fieldType,
                              JSONObject fields) throws JSONException {
        FieldType protoType = FieldType.fromName(fieldType);
        if (protoType == FieldType.STRING
                || protoType == FieldType.MESSAGE) {
            Object field = readValue(fieldType, fields);
            array.put(field);
        } else {
            int size = (int) readVarint();
            for (int i = 0; i < size; ++i) {
                Object field = readValue(fieldType, fields);
                array.put(field);
            }
        }
    }

    private byte[] readFixed32(boolean peek) {
        ByteBuffer target = ByteBuffer.allocate(ProtoWriter.INT_SIZE);
        int nextPosition = position;
        target.putInt(buffer.getInt(nextPosition));
        nextPosition += ProtoWriter.INT_SIZE;
        if (!peek) {
            position = nextPosition;
            buffer.position(nextPosition);
        }
        target.flip();
        return target.array();
    }

    /**
     * Read the head byte from protobuf message.
     */
    private JSONObject readKeyByte() throws JSONException {
        int keyByte = (int) readVarint();
        return new JSONObject().put(z.a.a(new byte[]{}, ""), keyByte & 0x07)
                .put(z.a.a(new byte[]{}, ""), keyByte >> 3);
    }

    /**
     * Decode the field from the binary protobuf message.
     *
     * @param schemaName The name in schema file.
     * @param bytes      The bytes of message.
     */
    public String decode(String schemaName, byte[] bytes) throws Exception {

        if (StringUtils.isEmpty(schemaName) || bytes == null) {
            throw new Exception(z.a.a(new byte[]{}, "") + schemaName);
        }
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        position = 0;

        if (schema != null) {
            JSONObject message = schema.getJSONObject(schemaName);
            JSONObject data = new JSONObject();
            return readMessage(data, message,
                    bytes.length).toString();
        } else {
            return null;
        }
    }

    /**
     * Set the schema for decoding.
     */
    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * Get the schema file for this decoder.
     */
    public JSONObject getSchema() {
        return this.schema;
    }
}
