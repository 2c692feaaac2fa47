/*
 * Turns JSON text into protobuf-style wire bytes under a JSON schema object. encode finds the
 * named message definition, parses the text, checks it with isValid, then calls encodeMessage,
 * which writes a tag and then the value for each key of the object. Nested messages are encoded
 * into their own ProtoWriter first, so their byte length can be written ahead of their bytes. A
 * schema must be supplied through the constructor or setSchema before encode is called.
 */
package proto;

import com.britelix.inmobi.sdk.unifiedid.FieldLabel;
import com.britelix.inmobi.sdk.unifiedid.FieldType;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

/**
 * Profobuf message encoder.
 */
public class ProtoEncoder {
    /**
     * Message definitions keyed by name; each maps field names to entries holding a label, a type
     * and a field number.
     */
    private JSONObject schema;

    /**
     * Construct an encoder without schema file.
     */
    public ProtoEncoder() {

    }

    /**
     * Construct an encoder with schema, this is used to encode with customized schema file.
     */
    public ProtoEncoder(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * Make a tag with given value and fieldNumber.
     */
    private int makeTag(String name, int fieldNumber) {
        FieldType fieldType = FieldType.fromName(z.a.a(new byte[]{}, "") + name);
        // A tag puts the field number above a three-bit wire type taken from the resolved
        // FieldType. For example, field 2 with wire type 2 gives (2 << 3) | 2 = 18.
        return (fieldNumber << 3) | fieldType.wireType();
    }

    /**
     * Encode a message with given message object and protobuf schema.
     */
    private void encodeMessage(ProtoWriter writer, JSONObject fields,
                               JSONObject message) throws JSONException {

        // Fields are written in the order the JSON object yields its keys, not by field number.
        // Every key must have an entry in fields, or getJSONObject throws JSONException.
        Iterator<?> iterator = message.keys();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            Object value = message.get(key);

            JSONObject field = fields.getJSONObject(key);
            String fieldLabel = field.getString(z.a.a(new byte[]{}, ""));
            String fieldType = field
                    .getString(z.a.a(new byte[]{}, ""));
            int fieldNumber = field
                    .getInt(z.a.a(new byte[]{}, ""));
            FieldLabel label = FieldLabel.valueOf(fieldLabel);
            switch (label) {
                case REQUIRED:
                case OPTIONAL:
                    writer.writeVarintInt32(makeTag(fieldType, fieldNumber));
                    encodeValue(value, fieldType, writer, fields);
                    break;

                case REPEATED:
                    // An empty repeated array writes nothing, not even a tag. A non-array value
                    // throws ClassCastException.
                    if (value != null) {
                        JSONArray array = (JSONArray) value;
                        if (array.length() <= 0) {
                            break;
                        }
                        encodeRepeated(array, field, writer, fields);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Encode the value of message object accord to its type.
     */
    private void encodeValue(Object value, String fieldType,
                             ProtoWriter writer, JSONObject fields) throws JSONException {
        FieldType type = FieldType.fromName(z.a.a(new byte[]{}, "") + fieldType);
        switch (type) {
            case INT32: {
                // integers are encoded with using variant format.
                writer.writeVarintInt32(Integer.parseInt(value.toString()));
                break;
            }

            case SINT32: {
                // ZigZag keeps small negatives short: -1 is written as 1, a single byte.
                writer.writeSInt32(Integer.parseInt(value.toString()));
                break;
            }

            case UINT32: {
                // The int's raw bits go out as an unsigned varint, so any negative value takes
                // five bytes.
                writer.writeRawVarint32(Integer.parseInt(value.toString()));
                break;
            }

            case DOUBLE: {
                writer.writeDouble(Double.parseDouble(value.toString()));
                break;
            }

            case FLOAT: {
                writer.writeFloat(Float.parseFloat(value.toString()));
                break;
            }

            case STRING: {
                // Length-delimited: the byte count goes out first as a varint, then the bytes in
                // ProtoConstants.CHARSET.
                byte[] bytes = (value.toString()).getBytes(ProtoConstants.CHARSET);
                writer.writeVarintInt32(bytes.length);
                writer.writeBytes(bytes);
                break;
            }

            default: {
                // was a class, now start to processing this class.
                JSONObject define;
                // Message types are looked up in a nested definitions object of the current
                // fields; if it is absent, an empty object makes the lookup below fail.
                if (fields.isNull(z.a.a(new byte[]{}, ""))) {
                    define = new JSONObject();
                } else {
                    define = fields.getJSONObject(z.a.a(new byte[]{}, ""));
                }

                if (!define.isNull(fieldType)) {
                    // a message type
                    ProtoWriter targetWriter = new ProtoWriter();

                    JSONObject subFields = define.getJSONObject(fieldType);
                    // The sub-message goes to a separate writer because its length prefix must
                    // come before its bytes, and that length is known only after encoding.
                    encodeMessage(targetWriter, subFields, (JSONObject) value);

                    byte[] bytes = targetWriter.toByteArray();
                    writer.writeVarintInt32(bytes.length);
                    writer.writeBytes(bytes);
                }
                break;
            }
        }
    }

    /**
     * Encode the repeated field to protobuf message.
     */
    private void encodeRepeated(JSONArray array, JSONObject fieldDefine,
                                ProtoWriter writer, JSONObject fields) throws JSONException {
        String fieldType = fieldDefine
                .getString(z.a.a(new byte[]{}, ""));
        int fieldNumber = fieldDefine
                .getInt(z.a.a(new byte[]{}, ""));

        FieldType type = FieldType.fromName(fieldType);

        // Strings and messages repeat as one tag and value per item. Other types are written as a
        // single tag, the item count as a varint, then the values back to back, so [1, 2, 3]
        // becomes tag, 3, 1, 2, 3.
        if (type == FieldType.STRING || type == FieldType.MESSAGE) {
            for (int k = 0; k < array.length(); ++k) {
                Object item = array.get(k);
                // TAG
                writer.writeVarintInt32(makeTag(fieldType, fieldNumber));
                // VALUE
                encodeValue(item, fieldType, writer, fields);
            }
        } else {
            writer.writeVarintInt32(makeTag(fieldType, fieldNumber));
            writer.writeVarintInt32(array.length());
            for (int k = 0; k < array.length(); ++k) {
                Object item = array.get(k);
                // VALUE
                encodeValue(item, fieldType, writer, fields);
            }
        }
    }

    /**
     * Recursively checks object against define and throws if either is null. A required key must
     * be present and not JSON null. Present optional values and repeated elements are checked
     * against a nested definition when their type names one; the first failure returns false.
     */
    private boolean isValid(JSONObject object, JSONObject define) throws Exception {
        if (object == null || define == null) {
            throw new Exception(z.a.a(new byte[]{}, "") + object
                    + z.a.a(new byte[]{}, "") + define);
        }

        Iterator<?> iterator = define.keys();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            JSONObject field = define.getJSONObject(key);

            // Field entries lacking this key are skipped and never checked.
            if (field.isNull(z.a.a(new byte[]{}, ""))) {
                continue;
            }

            String fieldLabel = field.getString(z.a.a(new byte[]{}, ""));
            String fieldType = field
                    .getString(z.a.a(new byte[]{}, ""));

            JSONObject fields;
            if (field.isNull(z.a.a(new byte[]{}, ""))) {
                fields = new JSONObject();
            } else {
                fields = field.getJSONObject(z.a.a(new byte[]{}, ""));
            }

            JSONObject defines;
            if (field.isNull(z.a.a(new byte[]{}, ""))) {
                defines = new JSONObject();
            } else {
                defines = field.getJSONObject(z.a.a(new byte[]{}, ""));
            }

            FieldLabel label = FieldLabel.valueOf(fieldLabel);
            switch (label) {
                case OPTIONAL:
                    if (!object.isNull(key)) {
                        // The nested check runs only when the type names an entry in fields, and
                        // the value must then be a JSON object or getJSONObject throws.
                        if (!object.isNull(key)
                                && !fields.isNull(fieldType)
                                && !isValid(object.getJSONObject(key),
                                fields.getJSONObject(fieldType))) {
                            return false;
                        }
                    }
                    break;

                case REQUIRED:
                    if (object.isNull(key)) {
                        return false;
                    }
                    if (!object.isNull(key)
                            && !fields.isNull(fieldType)
                            && !isValid(object.getJSONObject(key),
                            fields.getJSONObject(fieldType))) {
                        return false;
                    }
                    break;

                case REPEATED: {
                    // Absent arrays and element types with no nested definition pass. Otherwise
                    // every element must be an object that satisfies the definition.
                    if (object.isNull(key) || fields.isNull(fieldType)) {
                        break;
                    }
                    JSONArray array = object.getJSONArray(key);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject node = array.getJSONObject(i);
                        if (!isValid(node, fields.getJSONObject(fieldType))) {
                            return false;
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }

        // Keys in object that have no definition are not checked here; encodeMessage throws on
        // them later.
        return true;
    }

    public JSONObject getSchema() {
        return schema;
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    public byte[] encode(String schema, String target) throws Exception {
        // Empty or null names and text are rejected before the schema is read.
        if (StringUtils.isEmpty(schema)
                || StringUtils.isEmpty(target)) {
            throw new Exception(z.a.a(new byte[]{}, "") + target
                    + z.a.a(new byte[]{}, "") + schema);
        }

        // isNull is also true for an explicit JSON null entry, so such names count as unknown.
        if (this.schema.isNull(schema)) {
            throw new Exception(z.a.a(new byte[]{}, "") + target
                    + z.a.a(new byte[]{}, "") + schema);
        }

        JSONObject fields = this.schema.getJSONObject(schema);
        // Malformed target text throws JSONException here, before validation runs.
        JSONObject object = new JSONObject(target);

        if (!isValid(object, fields)) {
            throw new Exception(z.a.a(new byte[]{}, "") + target
                    + z.a.a(new byte[]{}, "") + schema);
        }

        ProtoWriter writer = new ProtoWriter();
        if (fields != null) {
            encodeMessage(writer, fields, object);
            return writer.toByteArray();
        } else {
            return null;
        }
    }
}
