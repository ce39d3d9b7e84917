/*
 * Manages AES-EAX keys for the AEAD cipher primitive. It parses serialized keys, reports their
 * type URL and material type, and supplies a factory that makes new keys from a key format.
 * createKey builds a key format message with the given key size and default EAX parameters, then
 * pairs it with an output prefix setting. validateKey rejects a parsed key whose version, AES key
 * size or IV size is out of range.
 */
package app.data;

import java.security.GeneralSecurityException;

public final class AesEaxKeyHandler extends KeyManagerBase {
    /**
     * i becomes the key size in the format and i3 is handed to FormatWithPrefix; the params
     * message is built and attached before the format itself is built.
     */
    public static FormatWithPrefix createKey(int i, int i2, int i3) {
        ProtoBuilder formatBuilder = EaxKeyFormatMessage.newBuilder();
        // Each mutation first resolves a pending copy, so the change is made on the builder's
        // copied instance.
        if (formatBuilder.pendingCopy) {
            formatBuilder.copyOnWrite();
            formatBuilder.pendingCopy = false;
        }
        EaxKeyFormatMessage.setKeySize((EaxKeyFormatMessage) formatBuilder.instance, i);
        ProtoBuilder paramsBuilder = EaxParamsMessage.newBuilder();
        if (paramsBuilder.pendingCopy) {
            paramsBuilder.copyOnWrite();
            paramsBuilder.pendingCopy = false;
        }
        EaxParamsMessage.applyDefaults((EaxParamsMessage) paramsBuilder.instance);
        EaxParamsMessage params = (EaxParamsMessage) paramsBuilder.build();
        if (formatBuilder.pendingCopy) {
            formatBuilder.copyOnWrite();
            formatBuilder.pendingCopy = false;
        }
        EaxKeyFormatMessage.setParams((EaxKeyFormatMessage) formatBuilder.instance, params);
        return new FormatWithPrefix((EaxKeyFormatMessage) formatBuilder.build(), i3);
    }

    public AesEaxKeyHandler() {
        super(EaxKeyMessage.class, new PrimitiveFactory[]{new AesEaxCipherFactory(AeadCipher.class)});
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesEaxKey";
    }

    @Override
    public final int keyMaterialType() {
        return 3;
    }

    @Override
    public final com.google.android.gms.internal.ads.z1_2 keyFactory() {
        return new AesEaxKeyFactory(this, EaxKeyFormatMessage.class);
    }

    @Override
    public final ProtoMessage parseKey(ByteSequence bytes) {
        return EaxKeyMessage.parseFrom(bytes, ProtoRegistry.emptyRegistry());
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        EaxKeyMessage key = (EaxKeyMessage) message;
        KeyValidators.validateVersion(key.getVersion(), 0);
        KeyValidators.validateAesKeySize(key.getKeyValue().size());
        // Only 12- or 16-byte IVs pass; an IV size of 8, for example, throws.
        if (key.getParams().getIvSize() != 12 && key.getParams().getIvSize() != 16) {
            throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
        }
    }
}
