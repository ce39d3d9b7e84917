/*
 * Protobuf-style message holding a level that starts at 1000, two optional config sub-messages and
 * a presence bit field. One default instance is created and registered with ProtoMessageBase when
 * the class loads. dynamicMethod answers the base class's requests with that instance, fresh
 * messages, builders or schema info.
 */
package app.data;

public final class KeyConfigMessage extends ProtoMessageBase<KeyConfigMessage, KeyConfigMessageBuilder> implements ProtoMessageOrBuilder {
    private static final KeyConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private int level = 1000;
    private PrimaryConfig primaryConfig;
    private SecondaryConfig secondaryConfig;

    public static KeyConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is shifted down by one: i of 1 returns the byte 1, 3 returns schema info, 4
        // a new message, 5 a builder and 6 the default instance. Any other value, 2 included,
        // returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumCheck.VERIFIER, "", ""});
        } else if (i2 == 3) {
            return new KeyConfigMessage();
        } else {
            if (i2 == 4) {
                return new KeyConfigMessageBuilder(1);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        KeyConfigMessage keyConfigMessage = new KeyConfigMessage();
        DEFAULT_INSTANCE = keyConfigMessage;
        ProtoMessageBase.registerDefault(KeyConfigMessage.class, keyConfigMessage);
    }
}
