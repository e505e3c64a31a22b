package com.brirevex.agar;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.python.core.Options;
import org.python.core.Py;
import org.python.core.PyException;
import org.python.core.PyObject;
import org.python.core.PyStringMap;
import org.python.util.PythonInterpreter;

/**
 * Runs the playback script.  The evaluation is handed to Jython; values cross
 * as plain Java objects: int is Integer, str is String, list and dict are
 * java.util.List and Map shared by reference, None is null, and a function
 * is an opaque value that can be handed back through apply.
 */
class MiniPython {

    /**
     * Receives what the script prints and the errors it raises.
     */
    interface Client {
        void print(String text);
        void onError(ExecutionError e);
    }

    /**
     * An uncaught script error: the Python type, its message and the script's traceback.
     * A Java exception raised under the script is the cause.
     */
    static class ExecutionError extends Exception {
        final String traceback;

        ExecutionError(String type, String message, String traceback, Throwable cause) {
            super(type + ": " + message, cause);
            this.traceback = traceback;
        }

        String toDetailedString() {
            return traceback + getMessage();
        }
    }

    /**
     * A Java object seen from the script: its public methods, looked up by name.
     */
    static class Module extends PyObject {
        /**
         * The object whose public methods the script calls.
         */
        final Object target;

        Module(Object target) {
            this.target = target;
        }

        /**
         * Every public method is reachable by name, including inherited ones such as toString.
         * With overloads, the first match from getMethods is used, and that order is unspecified.
         */
        public PyObject __findattr_ex__(String name) {
            for (final Method m : target.getClass().getMethods()) {
                if (m.getName().equals(name)) {
                    // Needed for a public method declared in a non-public class, which invoke
                    // would otherwise refuse.
                    m.setAccessible(true);
                    return new PyObject() {
                        public PyObject __call__(PyObject[] args, String[] keywords) {
                            Class<?>[] types = m.getParameterTypes();
                            // The script must pass exactly one value per Java parameter; there are
                            // no defaults.
                            if (args.length != types.length) {
                                throw Py.TypeError(String.format("%s() takes exactly %d arguments (%d given)",
                                        name, types.length, args.length));
                            }
                            Object[] values = new Object[args.length];
                            for (int i = 0; i < args.length; i++) {
                                values[i] = args[i].__tojava__(types[i]);
                                // __tojava__ gives Py.NoConversion when the value cannot become
                                // the parameter type, e.g. a str for an int.
                                if (values[i] == Py.NoConversion) {
                                    throw Py.TypeError(String.format("%s() argument %d: %s expected, got %s",
                                            name, i + 1, types[i].getSimpleName(), args[i].getType().fastGetName()));
                                }
                            }
                            try {
                                return Py.java2py(m.invoke(target, values));
                            } catch (InvocationTargetException e) {
                                // Unwrapped so the script sees the exception the method threw, not
                                // the reflection wrapper.
                                throw Py.JavaError(e.getCause());
                            } catch (IllegalAccessException e) {
                                throw Py.JavaError(e);
                            }
                        }
                    };
                }
            }
            // No public method of that name, so PyObject's own attribute lookup applies.
            return super.__findattr_ex__(name);
        }
    }

    static {
        // No site packages: the script sees the builtins and the modules it is given.
        Options.importSite = false;
    }

    PythonInterpreter mInterpreter = new PythonInterpreter();
    Client mClient;

    void setClient(final Client client) {
        mClient = client;
        mInterpreter.setOut(new Writer() {
            StringBuilder line = new StringBuilder();

            // Output reaches the client one line at a time. Text after the last newline waits in
            // line until a later newline arrives, because flush does not deliver it.
            public void write(char[] buffer, int offset, int length) {
                for (int i = offset; i < offset + length; i++) {
                    // The newline ends the line and is not passed on; a '\r' stays part of the
                    // line.
                    if (buffer[i] == '\n') {
                        client.print(line.toString());
                        line.setLength(0);
                    } else {
                        line.append(buffer[i]);
                    }
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    void addModule(String name, Object module) {
        // The module becomes a global of the script, and clear removes it again.
        mInterpreter.set(name, new Module(module));
    }

    /**
     * Run the top level of a script: its defs and globals.
     */
    void setCode(InputStream code) throws IOException, ExecutionError {
        String source = Util.inputStreamToString(code);
        try {
            // "playback.jmp" is the file name that appears in tracebacks.
            mInterpreter.exec(mInterpreter.compile(source, "playback.jmp"));
        } catch (PyException e) {
            throw report(e);
        }
    }

    /**
     * Call a function of the script, or a builtin such as apply.
     */
    Object callMethod(String name, Object... args) throws ExecutionError {
        try {
            // Script globals shadow builtins, so a def named apply is found before the builtin.
            PyObject function = mInterpreter.get(name);
            if (function == null) {
                function = Py.getSystemState().getBuiltins().__finditem__(name);
            }
            if (function == null) {
                throw Py.NameError(String.format("name '%s' is not defined", name));
            }
            PyObject[] values = new PyObject[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = Py.java2py(args[i]);
            }
            // A script error, including one raised through signalError from a module method, is
            // reported here.
            return function.__call__(values).__tojava__(Object.class);
        } catch (PyException e) {
            throw report(e);
        }
    }

    void clear() {
        // This drops the script's defs and also the modules from addModule, since they share this
        // namespace. Call addModule again before the next setCode.
        mInterpreter.setLocals(new PyStringMap());
    }

    /**
     * Raise a Python exception of the given type (e.g. "ValueError") in the script that called into
     * Java.  Always throws; when the script doesn't catch it, callMethod reports it and throws it on
     * as an ExecutionError.
     */
    void signalError(String pyExcType, String msg) throws ExecutionError {
        PyObject type = Py.getSystemState().getBuiltins().__finditem__(pyExcType);
        // A name that is not a builtin falls back to RuntimeError.
        throw new PyException(type != null ? type : Py.RuntimeError, msg);
    }

    /**
     * Type names as the script would see them, for messages. Other Java classes, Long for one,
     * give their full class name.
     */
    static String toPyTypeString(Object v) {
        if (v == null) {
            return "NoneType";
        } else if (v instanceof PyObject) {
            return ((PyObject) v).getType().fastGetName();
        } else if (v instanceof String) {
            return "str";
        } else if (v instanceof Boolean) {
            return "bool";
        } else if (v instanceof Integer) {
            return "int";
        } else if (v instanceof Double || v instanceof Float) {
            return "float";
        } else if (v instanceof Map) {
            return "dict";
        } else if (v instanceof List) {
            return "list";
        }
        return v.getClass().getName();
    }

    String toPyString(Object v) {
        // Gives the repr form, e.g. 'a' in quotes for a String.
        return Py.java2py(v).__repr__().toString();
    }

    /**
     * Turn a Python exception into an ExecutionError, tell the client, and hand it back to throw.
     */
    ExecutionError report(PyException e) {
        String type = e.type.__findattr__("__name__").toString();
        String message = e.value == null ? "" : e.value.__str__().toString();
        Throwable cause = e.getCause();
        // An exception with no message takes the Java cause's text, so a wrapped Java error still
        // says something.
        if (cause != null && message.length() == 0) {
            message = cause.toString();
        }
        ExecutionError error = new ExecutionError(type, message,
                e.traceback == null ? "" : e.traceback.dumpStack(), cause);
        // The client hears of the error before the caller gets it, so it is seen even if the
        // caller swallows it.
        if (mClient != null) {
            mClient.onError(error);
        }
        return error;
    }
}
