package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Server answers are JSON objects read through the app's own JSON parser. */
public class ServerAnswerTest {

    @Test
    public void readsNestedObjectsAndArraysOfAnAnswer() throws Exception {
        ConfigSource answer = new ConfigSource(
                "{\"status\":\"ok\",\"payee\":{\"name\":\"Ann Lee\"},\"amounts\":[\"1.50\",\"2.00\"],\"sent\":\"true\"}");

        assertEquals("ok", answer.getString("status"));
        assertEquals("Ann Lee", answer.getJsonObject("payee").getString("name"));
        assertEquals(2, answer.getArray("amounts").length());
        assertEquals("2.00", answer.getArray("amounts").getString(1));
        assertTrue(answer.getBoolean("sent"));
        assertFalse(answer.has("missing"));
        assertEquals("", answer.getString("missing"));
    }

    @Test
    public void writesBackWhatItReads() throws Exception {
        ConfigSource request = new ConfigSource().putString("payee", "Ann \"Lee\"").putString("note", "rent\nmay");
        ConfigSource again = new ConfigSource(request.toString());

        assertEquals("Ann \"Lee\"", again.getString("payee"));
        assertEquals("rent\nmay", again.getString("note"));
    }

    @Test(expected = WrappedException.class)
    public void brokenAnswerIsRefused() throws Exception {
        new ConfigSource("{\"status\":");
    }
}
