/*
 * Applies a fixed key and value to a target whose expected type depends on kind: kind 0 calls put
 * on a KeyValueTarget, and any other kind calls onKeyValue on a KeyValueReceiver.
 */
package app.data;

public final class KeyValueConsumer implements ListenerAction, KeyValueAction {
    public final int kind;
    public final String key;
    public final String value;

    public KeyValueConsumer(String key, String value, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.key = key;
            this.value = value;
        } else {
            this.key = key;
            this.value = value;
        }
    }

    @Override
    public final void apply(Object target) {
        // A target that is not the type this kind expects fails with a ClassCastException at the
        // cast.
        switch (this.kind) {
            case 0:
                String key = this.key;
                String value = this.value;
                ((KeyValueTarget) target).put(key, value);
                return;
            default:
                String receiverKey = this.key;
                String receiverValue = this.value;
                ((KeyValueReceiver) target).onKeyValue(receiverKey, receiverValue);
                return;
        }
    }
}
