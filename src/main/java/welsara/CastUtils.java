/*
 * Casts arbitrary objects to Iterable, Collection or List. The checked variants first reject
 * Kotlin read-only views, meaning values carrying KMappedMarker without the matching mutable
 * marker. Every failure, whether a rejection or a failed plain cast, leaves as a
 * ClassCastException routed through RuntimeChecks with this class's name. Message text comes from
 * a table filled once in the static initializer.
 */
package welsara;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableIterable;
import kotlin.jvm.internal.markers.KMutableList;

import java.util.Collection;
import java.util.List;

public class CastUtils {
    private static String[] messages;

    private static final Throwable wrapCastFailure(Throwable error) {
        return RuntimeChecks.trimStackTraceAbove(error, CastUtils.class.getName());

    }

    /**
     * A null value uses messages[0] as its type name. The message is the type name, then
     * messages[1], then the expected-type text.
     */
    public static void failWithType(Object value, String expected) {
        String typeName = value == null ? messages[0] : value.getClass().getName();
        failCast(typeName + messages[1] + expected);
    }

    public static void failCast(String message) {
        throw rethrowCast(new ClassCastException(message));
    }

    /**
     * The declared return type is never produced, because the method always throws. Callers write
     * "throw rethrowCast(...)" so the compiler sees that path end.
     */
    public static ClassCastException rethrowCast(ClassCastException error) {
        throw (ClassCastException) wrapCastFailure(error);
    }

    /**
     * Plain Java iterables skip the marker check entirely. A value that is not an Iterable at all
     * fails in the cast inside asIterable.
     */
    public static Iterable checkedIterable(Object value) {
        if (value instanceof KMappedMarker) {
            if (!(value instanceof KMutableIterable)) {
                failWithType(value, messages[4]);
            }
        }
        return asIterable(value);
    }

    public static Iterable asIterable(Object value) {
        try {
            return (Iterable) value;
        } catch (ClassCastException e) {
            throw rethrowCast(e);
        }

    }

    public static Collection checkedCollection(Object value) {
        if (value instanceof KMappedMarker) {
            if (!(value instanceof KMutableCollection)) {
                failWithType(value, messages[5]);
            }
        }
        return asCollection(value);
    }

    public static Collection asCollection(Object value) {
        try {
            return (Collection) value;
        } catch (ClassCastException e) {
            throw rethrowCast(e);
        }

    }

    public static List checkedList(Object value) {
        if (value instanceof KMappedMarker) {
            if (!(value instanceof KMutableList)) {
                failWithType(value, messages[6]);
            }
        }
        return asList(value);
    }

    public static List asList(Object value) {
        try {
            return (List) value;
        } catch (ClassCastException e) {
            throw rethrowCast(e);
        }

    }

    static {
        initMessages();
    }

    private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", -980446659), StringDecoder.decode("", -998626293), StringDecoder.decode("", -1192686132), StringDecoder.decode("", -355459111), StringDecoder.decode("", -1799439833), StringDecoder.decode("", -185153369), StringDecoder.decode("", 1314293408), StringDecoder.decode("", -1305686276), StringDecoder.decode("", -1472221564), StringDecoder.decode("", 1553648954), StringDecoder.decode("", -489644027)};
    }
}
