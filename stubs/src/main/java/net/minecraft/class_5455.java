// Stand-in for Minecraft's DynamicRegistryManager (intermediary net.minecraft.class_5455): the
// registries a text's JSON may refer to. The stand-in texts refer to none.
package net.minecraft;

public interface class_5455 {
    /** DynamicRegistryManager.EMPTY */
    class_5455 field_40585 = new class_5455() {
    };
}
