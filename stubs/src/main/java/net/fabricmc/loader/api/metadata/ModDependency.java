// Stand-in for Fabric Loader's ModDependency: one entry of a mod's depends/recommends/... lists.
package net.fabricmc.loader.api.metadata;

public interface ModDependency {
    Kind getKind();

    String getModId();

    enum Kind {
        DEPENDS("depends", true),
        RECOMMENDS("recommends", true),
        SUGGESTS("suggests", true),
        CONFLICTS("conflicts", false),
        BREAKS("breaks", false);

        private final String key;
        private final boolean positive;

        Kind(String key, boolean positive) {
            this.key = key;
            this.positive = positive;
        }

        public String getKey() { return key; }
        public boolean isPositive() { return positive; }
    }
}
