/*
 * Runs the native side of Conceal's AES-GCM cipher on the JVM's own AES. Init stores the key and a
 * copy of the 12-byte IV and builds the counter block. Each nativeUpdate XORs the data with AES of
 * the next counter blocks, which is CTR mode, and keeps the plaintext beside the AAD gathered by
 * nativeUpdateAad. The final calls rerun a full AES-GCM encryption over that AAD and plaintext to
 * get the tag, which they either copy out or compare. Init must run before update or final on the
 * same instance.
 */
package start;

import com.facebook.crypto.cipher.NativeGCMCipher;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native half of Conceal's AES-GCM cipher (libconceal.so is built for Android only), on the
 * JVM's AES for the host: the data is AES-CTR from the GCM counter (the ciphertext of AES-GCM) and
 * the tag is AES-GCM's over the data. Conceal's own Java code runs as it is (robolectric.properties).
 */
@Implements(NativeGCMCipher.class)
public class ShadowNativeGCMCipher {
    /**
     * FAILURE is what nativeFailure reports, so Conceal's Java code can compare other results
     * against it.
     */
    private static final int FAILURE = -1, OK = 1;
    private SecretKeySpec key;
    private byte[] iv, counter, keystream;
    /**
     * Counts the keystream bytes already consumed; 16 means the block is used up.
     */
    private int used;
    private boolean encrypting;
    private Cipher block;
    private final ByteArrayOutputStream aad = new ByteArrayOutputStream(), plain = new ByteArrayOutputStream();

    @Implementation
    protected static int nativeFailure() {
        return FAILURE;
    }

    @Implementation
    protected int nativeEncryptInit(byte[] key, byte[] iv) {
        return init(key, iv, true);
    }

    @Implementation
    protected int nativeDecryptInit(byte[] key, byte[] iv) {
        return init(key, iv, false);
    }

    private int init(byte[] key, byte[] iv, boolean encrypting) {
        // Only a 96-bit IV gives J0 as IV followed by a 32-bit counter of 1; other lengths would
        // need a GHASH derivation.
        if (iv.length != 12) return FAILURE;
        try {
            this.key = new SecretKeySpec(key, "AES");
            this.iv = iv.clone();
            this.encrypting = encrypting;
            // ECB without padding on a single 16-byte block is the raw AES block function that CTR
            // needs.
            block = Cipher.getInstance("AES/ECB/NoPadding");
            block.init(Cipher.ENCRYPT_MODE, this.key);
        } catch (GeneralSecurityException e) {
            return FAILURE;
        }
        // Layout: 12 IV bytes, then a big-endian 32-bit block counter in bytes 12 to 15.
        counter = new byte[16];
        System.arraycopy(iv, 0, counter, 0, 12);
        counter[15] = 1; // J0; the data starts at J0 + 1
        keystream = new byte[16];
        // Setting used to 16 makes the first data byte advance the counter to J0 + 1 before any
        // keystream is made.
        used = 16;
        return OK;
    }

    @Implementation
    protected int nativeUpdateAad(byte[] data, int length) {
        aad.write(data, 0, length);
        return length;
    }

    @Implementation
    protected int nativeUpdate(byte[] data, int offset, int length, byte[] output, int outputOffset) {
        try {
            for (int i = 0; i < length; i++) {
                if (used == 16) {
                    // Carries leftward only while a byte wraps to zero and stops at byte 12, so
                    // the IV part is never touched; for example, a counter ending 00 00 00 FF
                    // becomes 00 00 01 00.
                    for (int j = 15; j >= 12 && ++counter[j] == 0; j--) { } // inc32
                    keystream = block.doFinal(counter);
                    used = 0;
                }
                byte in = data[offset + i], out = (byte) (in ^ keystream[used++]);
                output[outputOffset + i] = out;
                // On encryption the input is the plaintext and on decryption the output is, so
                // tag() always hashes plaintext.
                plain.write(encrypting ? in : out);
            }
        } catch (GeneralSecurityException e) {
            return FAILURE;
        }
        return length;
    }

    private byte[] tag(int length) throws GeneralSecurityException {
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag length is given in bits. A fresh GCM encryption with the same key and IV
        // reproduces this CTR ciphertext followed by its tag.
        gcm.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(length * 8, iv));
        gcm.updateAAD(aad.toByteArray());
        byte[] sealed = gcm.doFinal(plain.toByteArray());
        byte[] tag = new byte[length];
        // The tag is the trailing bytes; for example, 10 data bytes with length 16 give 26 sealed
        // bytes, and the tag starts at offset 10.
        System.arraycopy(sealed, sealed.length - length, tag, 0, length);
        return tag;
    }

    @Implementation
    protected int nativeEncryptFinal(byte[] tag, int length) {
        try {
            System.arraycopy(tag(length), 0, tag, 0, length);
            return OK;
        } catch (GeneralSecurityException e) {
            return FAILURE;
        }
    }

    @Implementation
    protected int nativeDecryptFinal(byte[] expectedTag, int length) {
        try {
            byte[] expected = new byte[length];
            // Copies only the first length bytes, so both arrays compared have the same size.
            System.arraycopy(expectedTag, 0, expected, 0, length);
            return MessageDigest.isEqual(tag(length), expected) ? OK : FAILURE;
        } catch (GeneralSecurityException e) {
            return FAILURE;
        }
    }

    @Implementation
    protected int nativeDestroy() {
        return OK;
    }

    @Implementation
    protected int nativeGetCipherBlockSize() {
        // The AES block size, in bytes.
        return 16;
    }
}
