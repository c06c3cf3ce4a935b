/*
 * Encrypts and decrypts strings with RSA, taking the key as encoded bytes (PKCS#8 for private
 * keys, X.509 for public keys) and exchanging ciphertext as hex text. Each public method builds
 * the key and a Cipher from the given provider, then hands off to encryptToHex or decryptFromHex.
 * Those two convert between UTF-8 text, bytes and hex, and call crypt, which cuts the input into
 * blocks, runs doFinal on each block and joins the outputs with concat. Text encrypted with one
 * key of a pair is decrypted with the method for the other key.
 */
package ssc.license.verify.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 암호화 util
 */
public final class RSACipherUtil {
    // private key(PKCS8EncodedKeySpec) 방식으로 encode
    public static String privateEncrypt(byte[] keyBytes, String plainValue, Provider provider) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // The cipher is requested by the bare name RSA, so mode and padding are the provider's
        // defaults, and both sides must use the same provider settings for the blocks to match.
        KeyFactory keyFactory = KeyFactory.getInstance(Constants.RSA_ALGORITHM, provider);
        PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(Constants.RSA_ALGORITHM, provider);
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);

        return encryptToHex(plainValue, cipher);
    }

    // private key(PKCS8EncodedKeySpec) 방식으로 decode
    public static String privateDecrypt(byte[] keyBytes, String hexValue, Provider provider) throws NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, DecoderException, BadPaddingException, UnsupportedEncodingException, NoSuchPaddingException, InvalidKeyException {
        KeyFactory keyFactory = KeyFactory.getInstance(Constants.RSA_ALGORITHM, provider);
        PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(Constants.RSA_ALGORITHM, provider);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        return decryptFromHex(hexValue, cipher);
    }

    // public key(X509EncodedKeySpec) 방식으로 encode
    public static String publicEncrypt(byte[] keyBytes, String plainValue, Provider provider) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        KeyFactory keyFactory = KeyFactory.getInstance(Constants.RSA_ALGORITHM, provider);
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(Constants.RSA_ALGORITHM, provider);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        return encryptToHex(plainValue, cipher);
    }

    // public key(X509EncodedKeySpec) 방식으로 decode
    public static String publicDecrypt(byte[] keyBytes, String hexValue, Provider provider) throws NoSuchAlgorithmException, InvalidKeySpecException, IllegalBlockSizeException, DecoderException, BadPaddingException, UnsupportedEncodingException, NoSuchPaddingException, InvalidKeyException {
        KeyFactory keyFactory = KeyFactory.getInstance(Constants.RSA_ALGORITHM, provider);
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance(Constants.RSA_ALGORITHM, provider);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        return decryptFromHex(hexValue, cipher);
    }

    // 블록 단위 암호화/복호화
    private static byte[] crypt(byte[] srcBytes, int mode, Cipher cipher) throws IllegalBlockSizeException, BadPaddingException {
        byte[] destBytes = new byte[0];
        // Plaintext is split into 100-byte pieces that are encrypted separately, while ciphertext
        // is read back in 128-byte blocks, the output size of one operation with a 1024-bit key.
        int byteAtOnce = (mode == Cipher.ENCRYPT_MODE) ? 100 : 128;

        // 데이터 길이가 100 미만일 경우는 분할 처리 없이 한 번에 처리
        if (srcBytes.length < 100) { byteAtOnce = srcBytes.length; }

        // 데이터를 블록 크기(암호화 100, 복호화 128)씩 분할 처리
        byte[] destInBytes = new byte[byteAtOnce];

        for (int i = 0; i < srcBytes.length; i++) {
            // Each time i reaches a multiple of the block size, the filled block is processed and
            // a new block is started at the size of what remains; e.g. 250 plaintext bytes give
            // blocks of 100, 100 and 50, and the last block is flushed after the loop.
            if (i > 0 && i % byteAtOnce == 0) {
                destBytes = concat(destBytes, cipher.doFinal(destInBytes));

                int buffSize = byteAtOnce;
                // Sizing the last block to the remaining bytes keeps doFinal from processing
                // unused zero bytes at the end of a full-size buffer.
                if(i + byteAtOnce > srcBytes.length){
                    buffSize = srcBytes.length - i;
                }

                destInBytes = new byte[buffSize];
            }

            // i modulo the block size is the position inside the current block.
            destInBytes[i % byteAtOnce] = srcBytes[i];
        }

        // Runs even for empty input, which is processed as one zero-length block, so doFinal is
        // called at least once.
        destBytes = concat(destBytes, cipher.doFinal(destInBytes));

        return destBytes;
    }

    // 평문을 RSA 암호화 후 hex string 형태로 반환
    private static String encryptToHex(String plainText, Cipher cipher) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException {
        // Text is encoded as UTF-8 before encryption, and decryptFromHex decodes with the same
        // charset.
        byte[] destBytes = crypt(plainText.getBytes(Constants.ENCODING), Cipher.ENCRYPT_MODE, cipher);

        return new String(HexUtil.encodeHex(destBytes));
    }

    // Hex String을 RSA 복호화 처리 후 반환
    private static String decryptFromHex(String hexText, Cipher cipher) throws DecoderException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // The hex text is turned back into bytes first; e.g. 512 hex characters give 256 bytes,
        // which are decrypted as two 128-byte blocks.
        byte[] srcBytes = HexUtil.decodeHex(hexText.toCharArray());

        byte[] destBytes = crypt(srcBytes, Cipher.DECRYPT_MODE, cipher);
        
        // The decrypted blocks are joined and decoded as UTF-8 only at the end, so a multibyte
        // character split across two 100-byte plaintext pieces comes back intact.
        return new String(destBytes, Constants.ENCODING);
    }

    // 두 배열을 합쳐 새로운 배열 반환
    private static byte[] concat(byte[] b1, byte[] b2){
        // A new array is allocated on every call, so crypt copies all earlier output again for
        // each block.
        byte[] destInBytes = new byte[b1.length + b2.length];
        
        for(int i = 0 ; i < b1.length; i++){
            destInBytes[i] = b1[i];
        }
        
        for(int i = 0 ; i < b2.length; i++){
            destInBytes[i+b1.length] = b2[i];
        }

        return destInBytes;
    }
}
