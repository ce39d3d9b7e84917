/*
 * Defines a message type with settings, defaults and level fields, exposing only its shared
 * default instance, which is created and registered on class load. Level starts at 1000 rather
 * than zero, and no shown member reads or writes any field.
 */
package app.data;

public final class DeviceSettings extends ProtoMessage<DeviceSettings, MessageBuilder> implements ProtoMessageView {
    private static final DeviceSettings DEFAULT_INSTANCE;
    private int bitField0;
    private SettingsData settings;
    private DefaultsData defaults;
    private int level = 1000;

    // Performs the message operation selected by the given index.
    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Unlike ConfigMessage's two-entry table, this field table carries an enum
                // verifier in its third slot.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.DEFAULT, "", ""});
            case 3:
                return new DeviceSettings();
            case 4:
                return new MessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        DeviceSettings deviceSettings = new DeviceSettings();
        DEFAULT_INSTANCE = deviceSettings;
        ProtoMessage.registerDefault(DeviceSettings.class, deviceSettings);
    }

    public static DeviceSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
