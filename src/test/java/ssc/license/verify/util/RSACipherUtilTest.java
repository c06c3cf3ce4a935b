package ssc.license.verify.util;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

/**
 * RSACipherUtil 테스트
 */
public class RSACipherUtilTest {
    private final Provider provider = new BouncyCastleProvider();

    @Test
    public void roundTripsTextOfSeveralBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(Constants.RSA_ALGORITHM);
        generator.initialize(1024);
        KeyPair keyPair = generator.generateKeyPair();
        byte[] privateKey = keyPair.getPrivate().getEncoded();
        byte[] publicKey = keyPair.getPublic().getEncoded();

        // 100 byte 블록 여러 개, 마지막 블록은 짧게
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 12; i++) {
            sb.append("라이선스 line ").append(i).append('\n');
        }
        String text = sb.toString();

        String hex = RSACipherUtil.privateEncrypt(privateKey, text, provider);
        assertEquals(text, RSACipherUtil.publicDecrypt(publicKey, hex, provider));

        hex = RSACipherUtil.publicEncrypt(publicKey, text, provider);
        assertEquals(text, RSACipherUtil.privateDecrypt(privateKey, hex, provider));
    }

    @Test(expected = DecoderException.class)
    public void refusesTextThatIsNotHex() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(Constants.RSA_ALGORITHM);
        generator.initialize(1024);
        RSACipherUtil.publicDecrypt(generator.generateKeyPair().getPublic().getEncoded(), "not a hex value!", provider);
    }
}
