/*
 * Builds ConfigRecord messages; either constructor seeds the base builder with ConfigRecord's
 * shared default instance.
 */
package app.data;

public final class ConfigBuilder extends ProtoBuilder<ConfigRecord, ConfigBuilder> {
    public ConfigBuilder(common.ConstructorTag tag) {
        super(ConfigRecord.getDefaultInstance());
    }

    public ConfigBuilder() {
        super(ConfigRecord.getDefaultInstance());
    }
}
