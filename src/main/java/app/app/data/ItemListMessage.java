/*
 * Holds a repeated list of ListItem entries as a message type with a shared default instance
 * registered on class load. parseFrom decodes a whole byte array into a new instance and checks
 * that it is complete. The getters then expose the list, its size and the presence bits.
 */
package app.data;

import java.util.List;

public final class ItemListMessage extends ProtoMessage<ItemListMessage, MessageBuilder> implements ProtoMessageView {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts as the shared empty list, so the default instance reports zero items.
     */
    private ProtoList<ListItem> items = (ProtoList<ListItem>) (ProtoList) ProtoArrayList.EMPTY;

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
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ListItem.class});
            case 3:
                return new ItemListMessage();
            case 4:
                return new MessageBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        ProtoMessage.registerDefault(ItemListMessage.class, itemListMessage);
    }

    public static ItemListMessage parseFrom(byte[] bytes, ParseRegistry registry) {
        // Parses from offset 0 through bytes.length, so a null array fails here with a
        // NullPointerException before parsing starts.
        ProtoMessage message = ProtoMessage.parsePartial(DEFAULT_INSTANCE, bytes, 0, bytes.length, registry);
        ProtoMessage.ensureInitialized(message);
        return (ItemListMessage) message;
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List<ListItem> getItemsList() {
        // Returns the stored list itself, not a copy.
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final int getBitField0() {
        return this.bitField0;
    }
}
