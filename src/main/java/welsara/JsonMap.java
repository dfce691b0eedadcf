package welsara;

import java.util.HashMap;

/** A JSON object as {@link JsonParser} reads it. */
public class JsonMap extends HashMap {
}
