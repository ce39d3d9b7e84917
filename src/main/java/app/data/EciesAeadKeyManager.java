/*
 * Handles ECIES public keys used by the public-key encryptor primitive. It parses serialized keys
 * from bytes, reports material type 5 and its key type URL, and validates a parsed key by checking
 * its version against 0 and then checking its ECIES parameters.
 */
package app.data;

import java.security.GeneralSecurityException;

import util.EciesChecks;

public final class EciesAeadKeyManager extends KeyManagerBase {
    public EciesAeadKeyManager() {
        super(EciesPublicKeyMessage.class, new PrimitiveFactory[]{new EciesEncryptorFactory(PublicKeyEncryptor.class)});
    }

    @Override
    public final ProtoMessage parseKey(ByteSequence bytes) {
        return EciesPublicKeyMessage.parseFrom(bytes, ProtoRegistry.emptyRegistry());
    }

    @Override
    public final int keyMaterialType() {
        return 5;
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        EciesPublicKeyMessage key = (EciesPublicKeyMessage) message;
        KeyValidators.validateVersion(key.getVersion(), 0);
        EciesChecks.validateParams(key.getParams());
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey";
    }
}
