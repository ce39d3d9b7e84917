/*
 * Protobuf-style message carrying a list of FormatEntry items, a key size, a name and a presence
 * bit field. Its default instance is registered with ProtoMessageBase in the static block.
 * dynamicMethod answers the base class with that instance, fresh messages, builders or schema
 * info.
 */
package app.data;

public final class KeyFormatMessage extends ProtoMessageBase<KeyFormatMessage, KeyFormatMessageBuilder> implements ProtoMessageOrBuilder {
    private static final KeyFormatMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts as the shared empty list, so an unset message has no entries without allocating a
     * list.
     */
    private ProtoList<FormatEntry> entries = (ProtoList<FormatEntry>) (ProtoList) ProtoArrayList.EMPTY;
    private int keySize;
    private String name = "";

    public static KeyFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // As in the other messages, i minus one picks the reply: 1 gives the byte 1, 4 a new
        // message, 5 a builder and 6 the default; 2 and out-of-range values give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", FormatEntry.class, "", EnumCheck.VERIFIER});
        } else if (i2 == 3) {
            return new KeyFormatMessage();
        } else {
            if (i2 == 4) {
                return new KeyFormatMessageBuilder(1);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        KeyFormatMessage keyFormatMessage = new KeyFormatMessage();
        DEFAULT_INSTANCE = keyFormatMessage;
        ProtoMessageBase.registerDefault(KeyFormatMessage.class, keyFormatMessage);
    }
}
