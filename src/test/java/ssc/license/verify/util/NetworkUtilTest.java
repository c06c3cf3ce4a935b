package ssc.license.verify.util;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * NetworkUtil 테스트
 */
public class NetworkUtilTest {
    @Test
    public void includesLoopbackAddress() throws Exception {
        assertTrue(Arrays.asList(NetworkUtil.getAllAddresses()).contains("127.0.0.1"));
    }
}
