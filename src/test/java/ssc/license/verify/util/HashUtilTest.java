package ssc.license.verify.util;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

/**
 * HashUtil 테스트
 */
public class HashUtilTest {
    @Test
    public void digestsEqualPublishedValues() throws Exception {
        BouncyCastleProvider provider = new BouncyCastleProvider();

        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.getMD5("abc", Constants.ENCODING, provider));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashUtil.getSHA256("abc", Constants.ENCODING, provider));
    }
}
