/*
 * Checks ProtoEncoder and ProtoDecoder against a JSON schema that maps message names to their
 * fields: a round trip of an empty message, and failures on an unreadable field or an unknown
 * message name.
 */
package proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtoCodecTest {

    @Test
    public void messageComesBackAsItWentInWhileTheSchemaKeysAreHidden() throws Exception {
        JSONObject schema = new JSONObject("{\"Msg\": {\"id\": {}}}");
        byte[] bytes = new ProtoEncoder(schema).encode("Msg", "{}");
        // A message with no field values encodes to zero bytes, and decoding zero bytes gives back
        // an empty JSON object.
        assertEquals(0, bytes.length);
        assertEquals("{}", new ProtoDecoder(schema).decode("Msg", bytes));

        // A field's label, type and number sit under hidden (empty) keys, so no field can be read.
        JSONObject field = new JSONObject("{\"Msg\": {\"id\": {\"\": \"REQUIRED\"}}}");
        // Encoding fails with JSONException when the encoder looks up a field attribute that is
        // absent.
        assertThrows(JSONException.class, () -> new ProtoEncoder(field).encode("Msg", "{\"id\": 5}"));
        // An unknown message name fails; the test only requires that some exception is thrown.
        assertThrows(Exception.class, () -> new ProtoEncoder(schema).encode("Other", "{}"));
    }
}
