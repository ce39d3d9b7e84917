/*
 * Protobuf-style message with template params, an output prefix and a bit field, changed only
 * through its static setters. It parses from bytes through ProtoMessageBase, using the registered
 * default instance. getParams falls back to the params default when none was set, so readers get a
 * non-null value whenever that default is non-null.
 */
package app.data;

import java.util.Objects;

public final class KeyTemplateMessage extends ProtoMessageBase<KeyTemplateMessage, KeyTemplateMessageBuilder> implements ProtoMessageOrBuilder {
    private static final KeyTemplateMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts as the empty byte sequence, so an unset prefix reads as empty rather than null.
     */
    private ByteSequence outputPrefix = ByteSequence.EMPTY;
    private TemplateParams params;

    public static KeyTemplateMessage parseFrom(ByteSequence bytes, ProtoRegistry registry) {
        return (KeyTemplateMessage) ProtoMessageBase.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static void clearBitField(KeyTemplateMessage message) {
        message.bitField = 0;
    }

    public static void setParams(KeyTemplateMessage message, TemplateParams params) {
        // A null params throws NullPointerException before the field changes.
        Objects.requireNonNull(params);
        message.params = params;
    }

    public static void setOutputPrefix(KeyTemplateMessage message, ByteSequence outputPrefix) {
        message.outputPrefix = outputPrefix;
    }

    public static KeyTemplateMessageBuilder newBuilder() {
        return (KeyTemplateMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyTemplateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared default instance itself, the same object that getDefaultInstance gives.
     */
    public static KeyTemplateMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final TemplateParams getParams() {
        TemplateParams current = this.params;
        return current == null ? TemplateParams.getDefaultInstance() : current;
    }

    public final ByteSequence getOutputPrefix() {
        return this.outputPrefix;
    }

    public final int getFlags() {
        return this.bitField;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Same selector scheme as the other messages: i of 4 yields a new message, 5 a builder
        // made with a null byte array, and 6 the default; 2 or any unknown value yields null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        } else if (i2 == 3) {
            return new KeyTemplateMessage();
        } else {
            if (i2 == 4) {
                return new KeyTemplateMessageBuilder((byte[]) null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        KeyTemplateMessage keyTemplateMessage = new KeyTemplateMessage();
        DEFAULT_INSTANCE = keyTemplateMessage;
        ProtoMessageBase.registerDefault(KeyTemplateMessage.class, keyTemplateMessage);
    }
}
