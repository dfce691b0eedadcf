package welsara;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

/** One YAML reader/writer per thread, writing sections in block style. */
final class YamlThreadLocal extends ThreadLocal<Yaml> {
    final YamlFormat format;

    YamlThreadLocal(YamlFormat format) {
        this.format = format;
    }

    @Override
    protected Yaml initialValue() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new Constructor(new LoaderOptions()), new YamlRepresenter(options), options);
    }
}
