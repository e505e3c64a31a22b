package com.brirevex.agar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The value and error rules between the playback script and Java.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPythonTest {
    final List<Object> seen = new ArrayList<Object>();
    final List<MiniPython.ExecutionError> errors = new ArrayList<MiniPython.ExecutionError>();
    MiniPython python;

    /** What a script reaches as brirevex. */
    class Module {
        public void take(Object value) {
            seen.add(value);
        }

        public void reverse(List<Object> values) {
            Collections.reverse(values);
        }

        public Map<String, Object> dict() {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("a", 1);
            return m;
        }

        public void fail() throws IOException {
            throw new IOException("disk full");
        }

        public void refuse() throws MiniPython.ExecutionError {
            python.signalError("ValueError", "refused");
        }
    }

    void load(String code) throws Exception {
        python = new MiniPython();
        python.setClient(new MiniPython.Client() {
            public void print(String text) {
                seen.add("print " + text);
            }

            public void onError(MiniPython.ExecutionError e) {
                errors.add(e);
            }
        });
        python.addModule("brirevex", new Module());
        python.setCode(new ByteArrayInputStream(code.getBytes("UTF-8")));
    }

    @Test
    public void valuesCrossAsPlainJavaObjects() throws Exception {
        load("def run(java_map):\n"
                + "    brirevex.take(1)\n"
                + "    brirevex.take(True)\n"
                + "    brirevex.take('s')\n"
                + "    brirevex.take(None)\n"
                + "    values = [1, 2, 3]\n"
                + "    brirevex.reverse(values)\n"
                + "    brirevex.take({'k': values})\n"
                + "    java_map['seen'] = java_map['n'] + 1\n"
                + "    print 'ran', len(values)\n"
                + "    return [brirevex.dict()['a'], values[0]]\n\n"
                + "def nothing():\n"
                + "    return brirevex.reverse([])\n");
        Map<String, Object> javaMap = new HashMap<String, Object>();
        javaMap.put("n", 1);
        Object ret = python.callMethod("run", javaMap);
        assertEquals(Arrays.<Object>asList(1, true, "s", null), seen.subList(0, 4));
        assertTrue(seen.get(0) instanceof Integer);
        assertEquals(Arrays.asList(3, 2, 1), ((Map<?, ?>) seen.get(4)).get("k"));
        assertEquals(2, javaMap.get("seen"));
        assertEquals("print ran 3", seen.get(5));
        assertEquals(Arrays.asList(1, 3), ret);
        assertNull(python.callMethod("nothing"));
    }

    @Test
    public void functionsComeBackThroughApply() throws Exception {
        load("def later(word):\n    brirevex.take(word)\n\ndef run():\n    brirevex.take(later)\n");
        python.callMethod("run");
        Object function = seen.get(0);
        assertEquals("function", MiniPython.toPyTypeString(function));
        python.callMethod("apply", function, Arrays.asList("called"));
        assertEquals("called", seen.get(1));
    }

    @Test
    public void errorsAreReportedToTheClientThenThrown() throws Exception {
        load("def broken():\n    return {}['missing']\n\n"
                + "def java_fails():\n    brirevex.fail()\n\n"
                + "def refused():\n    brirevex.refuse()\n\n"
                + "def caught():\n    try:\n        brirevex.refuse()\n    except ValueError:\n        return 'caught'\n");
        try {
            python.callMethod("broken");
            fail();
        } catch (MiniPython.ExecutionError e) {
            assertSame(e, errors.get(0));
            assertTrue(e.toDetailedString(), e.toDetailedString().startsWith("Traceback (most recent call last):\n  File"));
            assertTrue(e.toDetailedString(), e.toDetailedString().contains("File \"playback.jmp\", line 2, in broken"));
            assertTrue(e.getMessage(), e.getMessage().startsWith("KeyError: "));
        }
        try {
            python.callMethod("java_fails");
            fail();
        } catch (MiniPython.ExecutionError e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        try {
            python.callMethod("refused");
            fail();
        } catch (MiniPython.ExecutionError e) {
            assertEquals("ValueError: refused", e.getMessage());
        }
        assertEquals("caught", python.callMethod("caught"));
        try {
            python.callMethod("on_missing_hook");
            fail();
        } catch (MiniPython.ExecutionError e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("NameError: "));
        }
        assertEquals(4, errors.size());
    }
}
