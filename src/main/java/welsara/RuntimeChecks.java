package welsara;

import kotlin.UninitializedPropertyAccessException;

import java.util.Arrays;

public class RuntimeChecks {

    private RuntimeChecks() {
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throwNullPointer();
        }
    }

    public static void requireNonNullOrThrow(Object v, String msg) {
        if (v == null) {
            throwNullPointerWithMessage(msg);
        }
    }

    public static void throwNullPointer() {
        throw (NullPointerException) trimStackTrace(new NullPointerException());
    }

    public static void throwNullPointerWithMessage(String msg) {
        throw (NullPointerException) trimStackTrace(new NullPointerException(msg));
    }

    public static void throwUninitializedAccess(String msg) {
        throw (UninitializedPropertyAccessException) trimStackTrace(new UninitializedPropertyAccessException(msg));
    }

    public static void throwUninitializedProperty(String msg) {
        throwUninitializedAccess(strings[0] + msg + strings[1]);
    }

    public static void requireNonNullNamed(Object v, String name) {
        if (v == null) {
            throw (NullPointerException) trimStackTrace(new NullPointerException(name + strings[3]));
        }
    }

    public static void requireNonNullMessage(Object v, String msg) {
        if (v == null) {
            throwNullWithCaller(msg);
        }
    }

    private static final void throwNullWithCaller(final String message) {
        throw (NullPointerException) trimStackTrace(new NullPointerException(buildCallerMessage(message)));
    }

    private static final String buildCallerMessage(String message) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String thisClass = RuntimeChecks.class.getName();
        int idx = 0;
        while (!stack[idx].getClassName().equals(thisClass)) {
            idx++;
        }
        while (stack[idx].getClassName().equals(thisClass)) {
            idx++;
        }

        StackTraceElement caller = stack[idx];
        String callerClass  = caller.getClassName();
        String callerMethod = caller.getMethodName();

        return strings[8]  + callerClass + strings[9]
                + callerMethod + strings[10] + message;
    }


    public static boolean areEqual(Object a, Object b) {
        return equalsNullSafe(a, b);
    }

    public static void checkNotNull(Object value) {
        requireNonNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        requireNonNullOrThrow(value, message);
    }

    public static void requireNotNull(Object value, String message) {
        requireNonNullOrThrow(value, message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        requireNonNullMessage(value, name);
    }

    public static void checkParameter(Object value, String name) {
        requireNonNullMessage(value, name);
    }

    public static int compare(int a, int b) {
        return compareInts(a, b);
    }

    public static int compareLongs(long a, long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }


    public static int compareInts(int a, int b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }


    public static boolean equalsNullSafe(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }


    private static final Throwable trimStackTrace(final Throwable t) {
        return trimStackTraceAbove(t, RuntimeChecks.class.getName());
    }

    static Throwable trimStackTraceAbove(final Throwable t,
                                         final String className) {
        StackTraceElement[] trace        = t.getStackTrace();
        int                length        = trace.length;
        int                lastClassFrame = -1;

        for (int i = 0; i < length; i++) {
            if (className.equals(trace[i].getClassName())) {
                lastClassFrame = i;
            }
        }
        t.setStackTrace(Arrays.copyOfRange(trace, lastClassFrame + 1, length));
        return t;
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{
				StringDecoder.decode("",-160859757),
				StringDecoder.decode("",-178740147),
				StringDecoder.decode("",1340561621),
				StringDecoder.decode("",1097996113),
				StringDecoder.decode("",114706376),
				StringDecoder.decode("",-1475597647),
				StringDecoder.decode("",1873987233),
				StringDecoder.decode("",-666005344),
				StringDecoder.decode("",-1104049712),
				StringDecoder.decode("",-666293358),
				StringDecoder.decode("",-1072583929),
				StringDecoder.decode("",421661966),
				StringDecoder.decode("",398973095),
				StringDecoder.decode("",-121609197),
				StringDecoder.decode("",-634481462),
				StringDecoder.decode("",-1021731294)
		};
    }

}
