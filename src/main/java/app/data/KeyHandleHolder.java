/*
 * Exposes an AEAD cipher handle together with whether it is ready to be fetched.
 */
package app.data;

public interface KeyHandleHolder {
    boolean isReady();

    AeadCipher getKeyHandle();
}
