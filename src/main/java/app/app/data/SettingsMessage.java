/*
 * Holds a name, a repeated SettingsItem list and three numeric fields as a message type with a
 * shared default instance registered on class load. In the shown code, only the name can be
 * changed, through the static setName.
 */
package app.data;

import java.util.Objects;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, SettingsMessageBuilder> implements ProtoMessageView {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private ProtoList<SettingsItem> items = (ProtoList<SettingsItem>) (ProtoList) ProtoArrayList.EMPTY;
    /**
     * Priority, limit and threshold all start at 1000, not zero.
     */
    private int priority = 1000;
    private int limit = 1000;
    private int threshold = 1000;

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
                // The ten-slot table contains SettingsItem.class and three EnumVerifiers.DEFAULT
                // entries.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsItem.class, "", EnumVerifiers.DEFAULT, "", EnumVerifiers.DEFAULT, "", EnumVerifiers.DEFAULT});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoMessage.registerDefault(SettingsMessage.class, settingsMessage);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(SettingsMessage settingsMessage, String name) {
        Objects.requireNonNull(name);
        // Sets the lowest bit to record that a name was given: from 0 it becomes 1, and repeated
        // calls leave it at 1.
        settingsMessage.bitField0 |= 1;
        settingsMessage.name = name;
    }

    public static SettingsMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }
}
