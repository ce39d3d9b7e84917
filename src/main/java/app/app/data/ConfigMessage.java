/*
 * Holds a config value and a count as a message type with one shared default instance, created and
 * registered when the class loads. The static setters write the fields directly, and newBuilder
 * and parseFrom both start from the default instance. Reads never return a null config, because
 * getConfig substitutes ConfigData's default when the field is unset.
 */
package app.data;

import java.util.Objects;

public final class ConfigMessage extends ProtoMessage<ConfigMessage, ConfigMessageBuilder> implements ProtoMessageView {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private ConfigData config;
    private int count;

    // Performs the message operation selected by the given index.
    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        // Indexes are shifted down by one, so dispatch(4, ...) reaches case 3 and returns a fresh
        // empty ConfigMessage, while any unlisted index falls through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ProtoMessage.registerDefault(ConfigMessage.class, configMessage);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage parseFrom(ByteData data, ParseRegistry registry) {
        return ProtoMessage.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static void setConfig(ConfigMessage configMessage, ConfigData config) {
        // Because null is rejected here, config is null only while it has never been set, which is
        // the case getConfig maps to ConfigData's default.
        Objects.requireNonNull(config);
        configMessage.config = config;
    }

    public static void setCount(ConfigMessage configMessage, int count) {
        configMessage.count = count;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ConfigData getConfig() {
        ConfigData config = this.config;
        return config == null ? ConfigData.getDefaultInstance() : config;
    }

    public static ConfigMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final int getCount() {
        return this.count;
    }
}
