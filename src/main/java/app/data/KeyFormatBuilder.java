/*
 * Builder that starts from SharedKeyFormat's default instance when i is 1, and from KeyFormat's
 * default otherwise.
 */
package app.data;

public final class KeyFormatBuilder extends ProtoBuilder<KeyFormat, KeyFormatBuilder> {
    public KeyFormatBuilder(int i) {
        super(i != 1 ? KeyFormat.getDefaultInstance() : SharedKeyFormat.getDefaultInstance());
    }
}
