package welsara;

import java.util.ArrayList;

/** A JSON array as {@link JsonParser} reads it. */
public class JsonList extends ArrayList {
}
