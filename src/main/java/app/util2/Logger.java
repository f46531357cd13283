/*
 * Logging entry points at five levels (d, e, i, v, w), each taking either a tag string or an
 * object. The object forms take the tag from the object's runtime class and pass it to the tag
 * form. As shown, the tag form writes nothing and returns -1. The long names debug, warn and error
 * forward to d, w and e.
 */
package app.util2;

@SuppressWarnings("unused")
public class Logger {

    public static int d(Object o, String msg) {
        // A null object throws NullPointerException here. The tag is the simple name of the
        // runtime class, not the declared type, so a subclass instance is tagged with the subclass
        // name.
        return d(o.getClass().getSimpleName(), msg);
    }

    public static int d(String tag, String msg) {
        return -1;
    }

    public static int e(Object o, String msg) {
        return e(o.getClass().getSimpleName(), msg);
    }

    public static int e(String tag, String msg) {
        return -1;
    }

    public static int i(Object o, String msg) {
        return i(o.getClass().getSimpleName(), msg);
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int v(Object o, String msg) {
        return v(o.getClass().getSimpleName(), msg);
    }

    public static int v(String tag, String msg) {
        return -1;
    }

    public static int w(Object o, String msg) {
        return w(o.getClass().getSimpleName(), msg);
    }

    public static int w(String tag, String msg) {
        return -1;
    }

    // Long names used by part of the code; each is its short form.
    public static int debug(Object o, String msg) { return d(o, msg); }

    public static int debug(String tag, String msg) { return d(tag, msg); }

    public static int warn(Object o, String msg) { return w(o, msg); }

    public static int warn(String tag, String msg) { return w(tag, msg); }

    public static int error(Object o, String msg) { return e(o, msg); }

    public static int error(String tag, String msg) { return e(tag, msg); }
}
