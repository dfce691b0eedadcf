/*
 * SnakeYAML Represent hook that serializes a ConfigSection as whatever YamlRepresenter produces
 * for its values field; any other object fails the cast.
 */
package welsara;

import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.representer.Represent;

/**
 * Represents a {@link ConfigSection} in YAML by its values.
 */
class NodeRepresenterAdapter implements Represent {
    final YamlRepresenter representer;

    NodeRepresenterAdapter(YamlRepresenter representer) {
        this.representer = representer;
    }

    @Override
    public Node representData(Object data) {
        return this.representer.represent(((ConfigSection) data).values);
    }
}
