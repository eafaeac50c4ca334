/*
 * Holds process-wide key-exchange and encryption state: a Curve25519 key pair, the peer's public
 * key, the shared session key derived from them, an epoch number and a message counter. A session
 * is set up by generateKeyPair, updatePeerKey and deriveSessionKey in that order. Only after that
 * do the encrypt and decrypt methods work; without a session key they throw. Each encrypted bundle
 * carries its epoch and the counter it was sealed under, and decryption rebuilds the same 8-byte
 * nonce from that counter. resetAndAdvanceEpoch drops all keys and moves the epoch on, so a new
 * exchange must follow.
 */
package com.zenvitec.buzzscreen.bridge;

import android.os.Bundle;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;

class CryptoContext {
    private static final String TAG = "CryptoContext";
    /**
     * Written into byte 6 of the nonce, so the optional identifier and the bundle data, sealed
     * under the same counter, never share a nonce.
     */
    private static final byte ENVELOPE_TYPE_IDENTIFIER = 1;
    private static final byte ENVELOPE_TYPE_DATA = 2;
    /**
     * Fixed output buffers. ChaCha20-Poly1305 adds a 16-byte tag, and libsodium reports the actual
     * output length through the one-element length array.
     */
    private static final int ENCRYPTED_MESSAGE_LENGTH = 10000;
    private static final int DECRYPTED_MESSAGE_LENGTH = 10000;

    private static CryptoContext instance;
    private KeyData publicKey;
    private KeyData privateKey;
    private KeyData peerPublicKey;
    private KeyData sessionKey;
    /**
     * Changed only by resetAndAdvanceEpoch and compared with a peer's epoch in getEpochDelta.
     */
    private Integer epoch;
    private Integer counter;
    private final Object epochLock = new Object();
    private final Object counterLock = new Object();
    private final Object stateLock = new Object();
    private boolean flag = false;

    /**
     * Lazy singleton with a double check, so only the first callers take the lock. The encrypt and
     * decrypt paths also reach state through this instance rather than through this.
     */
    static CryptoContext getInstance() {
        if (instance == null) {
            synchronized (CryptoContext.class) {
                if (instance == null) {
                    instance = new CryptoContext();
                }
            }
        }
        return instance;
    }

    /**
     * Probes whether the libsodium classes are on the classpath; a missing class surfaces as
     * NoClassDefFoundError or ClassNotFoundException and is reported as false.
     */
    static boolean isLibsodiumIntegrated() {
        try {
            Class.forName(Sodium.class.getName());
            return true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            LogHelper.w(TAG, "[isCryptoLibraryIntegrated] libsodium Library not integrated");
            return false;
        }
    }

    private CryptoContext() {
        // Loads the native libsodium binding before any Sodium call is made.
        NaCl.sodium();
        epoch = counter = 0;
    }

    void generateKeyPair() {
        synchronized (stateLock) {
            byte[] publicKeyBytes = new byte[32];
            byte[] privateKeyBytes = new byte[32];
            // A random 32-byte scalar is the private key; crypto_scalarmult_curve25519_base
            // multiplies it by the curve base point to get the matching public key.
            Sodium.randombytes_buf(privateKeyBytes, 32);
            Sodium.crypto_scalarmult_curve25519_base(
                    publicKeyBytes,
                    privateKeyBytes
            );
            publicKey = new KeyData(publicKeyBytes);
            privateKey = new KeyData(privateKeyBytes);
            LogHelper.d(TAG, "Key pair is generated");
        }
    }

    /**
     * Returns the current value and advances it, so each call hands out a distinct number until it
     * wraps: at 2147483646 the stored value becomes 2147483647 % Integer.MAX_VALUE = 0.
     */
    private int nextCounter() {
        synchronized (counterLock) {
            int currentCounter = counter;
            counter = (counter + 1) % Integer.MAX_VALUE;
            return currentCounter;
        }
    }

    Pair<Integer, Bundle> decryptCounterBundle(final EncryptedBundle encryptedBundle) throws DecryptException {
        Pair<byte[], Bundle> bytesAndBundle = decryptPair(encryptedBundle);
        // The identifier slot here carries the four counter bytes sealed by encryptBundleAt.
        int decryptedCounter = BundleCodec.bytesToInt(bytesAndBundle.first);
        return new Pair<>(decryptedCounter, bytesAndBundle.second);
    }

    Bundle decryptBundle(final EncryptedBundle encryptedBundle) throws DecryptException {
        Pair<byte[], Bundle> bytesAndBundle = decryptPair(encryptedBundle);
        return bytesAndBundle.second;
    }

    HandshakeBundle getHandshakeBundle() {
        return new HandshakeBundle(epoch, publicKey, peerPublicKey);
    }

    boolean hasPrivateKey() {
        return privateKey != null;
    }

    boolean hasSessionKey() {
        return sessionKey != null;
    }

    /**
     * True between generateKeyPair and the first updatePeerKey; any reset clears it again.
     */
    boolean isAwaitingPeerKey() {
        return publicKey != null && peerPublicKey == null;
    }

    void rekey() {
        rekey(1);
    }

    void resetAndAdvanceEpoch() {
        resetAndAdvanceEpoch(1);
    }

    /**
     * Order matters: the reset clears the old keys and then a fresh pair is made for the new
     * epoch.
     */
    void rekey(int epochDelta) {
        resetAndAdvanceEpoch(epochDelta);
        generateKeyPair();
    }

    /**
     * Lets callers ignore a received key that is their own public key echoed back; with no own
     * key, every key counts as foreign.
     */
    boolean isNotOwnPublicKey(KeyData keyData) {
        KeyData ownPublicKey = publicKey;
        return ownPublicKey == null || !ownPublicKey.equalsBytes(keyData);
    }
    
    /**
     * Positive when the sender is ahead: a bundle at epoch 5 against a local epoch of 3 gives 2.
     */
    int getEpochDelta(final BaseBundle baseBundle) {
        return baseBundle.getEpoch() - epoch;
    }

    /**
     * Requires privateKey and peerPublicKey to be set. The X25519 product of our private scalar
     * and the peer's public point gives both sides the same 32 bytes. A nonzero return from
     * libsodium leaves all state unchanged.
     */
    void deriveSessionKey() {
        byte[] sessionKeyBytes = new byte[32];
        if (Sodium.crypto_scalarmult_curve25519(
                sessionKeyBytes,
                privateKey.getBytes(),
                peerPublicKey.getBytes()
        ) != 0) {
            LogHelper.w(TAG, "Session key could not be derived from the peer public key");
            return;
        }

        synchronized (stateLock) {
            sessionKey = new KeyData(sessionKeyBytes);
            // The private key is dropped once used, so hasPrivateKey becomes false and any later
            // exchange needs a new key pair.
            privateKey = null;
        }

        LogHelper.d(TAG, "Session key is generated");
    }

    int getEpoch() {
        return epoch;
    }

    // Encryption
    EncryptedBundle encryptString(final String stringData, final Bundle nonEncryptedBundle) throws EncryptException {
        byte[] idBytes;
        try {
            idBytes = stringData.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new EncryptException("UnsupportedEncodingException");
        }
        return encryptBundleWithNonce(idBytes, nonEncryptedBundle);
    }

    /**
     * The counter is sealed as the identifier, so the receiver can read it back through
     * decryptCounterBundle.
     */
    EncryptedBundle encryptBundleAt(final int counter, final Bundle nonEncryptedBundle) throws EncryptException {
        return encryptBundleWithNonce(BundleCodec.intToBytes(counter), nonEncryptedBundle);
    }

    EncryptedBundle encryptBundle(final Bundle nonEncryptedBundle) throws EncryptException {
        return encryptBundleWithNonce(null, nonEncryptedBundle);
    }

    private EncryptedBundle encryptBundleWithNonce(final byte[] data, final Bundle nonEncryptedBundle) throws EncryptException {
        // One counter value per bundle; the identifier and the data both use it and differ only in
        // byte 6.
        int allocatedCounter = nextCounter();
        // Nonce: 4-byte little-endian sequence number, envelope type at index 6
        byte[] localNonce = Arrays.copyOf(BundleCodec.intToBytes(allocatedCounter), 8);
        LogHelper.d(TAG, "encryptBundle: " + allocatedCounter);

        KeyData encryptedData = null;

        if (data != null) {
            localNonce[6] = ENVELOPE_TYPE_IDENTIFIER;
            encryptedData = CryptoContext.getInstance().encryptMessage(
                    localNonce, data);
        }

        // Overwriting byte 6 after the identifier is sealed gives the data its own nonce under the
        // same counter.
        localNonce[6] = ENVELOPE_TYPE_DATA;
        KeyData encryptedBundleData = CryptoContext.getInstance().encryptMessage(
                localNonce, BundleCodec.encodeBundle(nonEncryptedBundle));

        if (encryptedData == null) {
            // The stored sequence number is the counter that was used, which decryptPair needs to
            // rebuild the nonce.
            return new EncryptedBundle(CryptoContext.getInstance().getEpoch(), allocatedCounter, encryptedBundleData);
        } else {
            return new EncryptedBundle(CryptoContext.getInstance().getEpoch(), allocatedCounter, encryptedData, encryptedBundleData);
        }
    }


    KeyData encryptMessage(byte[] nonce, byte[] message) throws EncryptException {
        // Reads the field once into a local, so a concurrent reset cannot null it between the
        // check and its use.
        KeyData sessionKey = this.sessionKey;
        if (sessionKey == null) {
            throw new EncryptException("Failed to encrypt the message: No session key");
        }

        // No additional authenticated data is bound; only the nonce and the key tie the ciphertext
        // to its context.
        byte[] adData = new byte[0];
        byte[] plainMessage = new byte[0];
        byte[] encryptedMessage = new byte[ENCRYPTED_MESSAGE_LENGTH];
        int[] message_length = new int[1];
        if (Sodium.crypto_aead_chacha20poly1305_encrypt(
                encryptedMessage,
                message_length,
                message,
                message.length,
                plainMessage,
                0,
                adData,
                nonce,
                sessionKey.getBytes()) != 0) {
            throw new EncryptException("Failed to encrypt the message");
        }

        // Trims the fixed buffer to the length libsodium reports.
        return new KeyData(Arrays.copyOfRange(encryptedMessage, 0, message_length[0]));
    }

    // Decryption
    byte[] decryptMessage(byte[] nonce, KeyData encryptedData) throws DecryptException {
        if (sessionKey == null) {
            throw new DecryptException("Failed to decrypt the message: No session key");
        }

        byte[] strNonce = nonce;
        byte[] cipherText = encryptedData.getBytes();
        byte[] adData = new byte[0];
        byte[] plainMessage = new byte[0];
        byte[] decryptedMessage = new byte[DECRYPTED_MESSAGE_LENGTH];
        int[] message_length = new int[1];
        if (Sodium.crypto_aead_chacha20poly1305_decrypt(
                decryptedMessage,
                message_length,
                plainMessage,
                cipherText,
                cipherText.length,
                adData,
                0,
                strNonce,
                sessionKey.getBytes()) != 0) {
            // A nonzero result covers a wrong key, a wrong nonce (another counter or envelope
            // type) or altered ciphertext, since the Poly1305 tag must verify.
            throw new DecryptException("Failed to decrypt the message");
        }

        return Arrays.copyOfRange(decryptedMessage, 0, message_length[0]);
    }

    /**
     * Mirrors encryptBundleWithNonce: the sequence number and byte 6 must match what the sender
     * used, or decryptMessage throws. The identifier is optional, but the data part is always
     * decrypted.
     */
    private Pair<byte[], Bundle> decryptPair(final EncryptedBundle encryptedBundle) throws DecryptException {
        // Rebuild the nonce from the sequence number
        byte[] localNonce = Arrays.copyOf(BundleCodec.intToBytes(encryptedBundle.getSequenceNumber()), 8);

        KeyData encryptedIdData = encryptedBundle.getIdBytes();
        byte[] decryptedIdBytes = null;
        if (encryptedIdData != null) {
            localNonce[6] = ENVELOPE_TYPE_IDENTIFIER;
            decryptedIdBytes = CryptoContext.getInstance().decryptMessage(
                    localNonce, encryptedIdData);
        }

        localNonce[6] = ENVELOPE_TYPE_DATA;
        byte[] decryptedBundleData = CryptoContext.getInstance().decryptMessage(
                localNonce, encryptedBundle.getDataBytes());

        // decodeBundle returns null for data that is not valid gzip, so the Bundle in the pair may
        // be null.
        return new Pair<>(decryptedIdBytes, BundleCodec.decodeBundle(decryptedBundleData));
    }

    /**
     * Expects the identifier slot written by encryptString and reads its bytes as UTF-8.
     */
    Pair<String, Bundle> decryptString(final EncryptedBundle encryptedBundle) throws DecryptException {
        String decryptedStringData;
        try {
            Pair<byte[], Bundle> bytesAndBundle = decryptPair(encryptedBundle);
            decryptedStringData = new String(bytesAndBundle.first, "UTF-8");
            return new Pair<String, Bundle>(decryptedStringData, bytesAndBundle.second);
        } catch (UnsupportedEncodingException e) {
            throw new DecryptException("UnsupportedEncodingException");
        }
    }


    /**
     * Returns false only when the given key equals the stored one. The unlocked first check skips
     * the lock in that case, and the locked re-check avoids replacing a key that another thread
     * set to the same bytes.
     */
    boolean updatePeerKey(KeyData peerPublicKey) {
        KeyData currentPeerKey = this.peerPublicKey;
        if (currentPeerKey != null && currentPeerKey.equalsBytes(peerPublicKey)) {
            return false;
        }

        synchronized (stateLock) {
            if (this.peerPublicKey == null || !this.peerPublicKey.equalsBytes(peerPublicKey)) {
                this.peerPublicKey = peerPublicKey;
            }
            return true;
        }
    }

    /**
     * Keys and flag are cleared under stateLock, while the epoch uses its own lock; the message
     * counter keeps its value.
     */
    void resetAndAdvanceEpoch(final int epochDelta) {
        synchronized (stateLock) {
            privateKey = null;
            sessionKey = null;
            peerPublicKey = null;
            publicKey = null;
            flag = false;
        }

        synchronized (epochLock) {
            epoch += epochDelta;
        }
    }

    /**
     * Reports whether the stored flag actually changed, so two calls with true return true and
     * then false.
     */
    boolean updateFlag(boolean value) {
        boolean changed;
        synchronized (stateLock) {
            changed = this.flag != value;
            this.flag = value;
        }
        return changed;
    }

    static class EncryptException extends Exception {
        EncryptException(String errorMessage) {
            super(errorMessage);
        }
    }

    static class DecryptException extends Exception {
        DecryptException(String errorMessage) {
            super(errorMessage);
        }
    }
}
