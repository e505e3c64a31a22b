package com.brirevex.agar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void jsonBecomesPlainJava() throws Exception {
        // Nested objects, arrays and JSONObject.NULL come back as HashMap, List and Java null, and
        // a key whose value is null is kept rather than dropped.
        Map<?, ?> m = (Map<?, ?>) Util.jsonToJavaFixup(new JSONObject("{\"n\": 1, \"l\": [1, null], \"o\": {\"x\": null}}"));
        assertTrue(m instanceof HashMap);
        assertTrue(m.get("n") instanceof Integer);
        assertEquals(Arrays.asList(1, null), m.get("l"));
        Map<?, ?> o = (Map<?, ?>) m.get("o");
        assertTrue(o.containsKey("x"));
        assertNull(o.get("x"));
    }

    @Test
    public void javaBecomesJsonAllTheWayDown() throws Exception {
        // The other way: a Java map and list put inside a JSONObject become JSON all the way down,
        // with Java null written as JSON null.
        Map<String, Object> state = new HashMap<String, Object>();
        state.put("none", null);
        List<Object> stack = Arrays.<Object>asList("a", null);
        JSONObject props = new JSONObject();
        props.put("stack", stack);
        props.put("state", state);
        JSONObject json = (JSONObject) Util.javaToJSONFixup(props);
        assertEquals("[\"a\",null]", json.getJSONArray("stack").toString());
        assertTrue(json.getJSONObject("state").isNull("none"));
        // A null argument gives null back.
        assertNull(Util.javaToJSONFixup(null));
    }
}
