package welsara;

import java.util.List;
import java.util.Map;

/** Makes the maps and lists {@link JsonParser} fills; null from either means the default one. */
public interface ContainerFactory {
    Map createObjectContainer();

    List createArrayContainer();
}
