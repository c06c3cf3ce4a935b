package ssc.license.verify.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import ssc.license.verify.util.Constants;

/**
 * LicenseVerifier 검증 규칙 테스트 (key 확인 이후 단계)
 */
public class LicenseVerifierTest {
    private static final String TODAY = new SimpleDateFormat(Constants.EXPIRATION_DATE_FORMAT).format(new Date());

    private final LicenseVerifier verifier = LicenseVerifier.getInstance();
    private final VerifyParams params = new VerifyParams("product-a");

    // 라이선스 내용 생성
    private static String license(String format, String expiration, String product, String ipList) {
        StringBuffer sb = new StringBuffer();
        sb.append("format=").append(format).append('\n');
        sb.append("issue-date=2020-01-02\n");
        sb.append("expiration=").append(expiration).append('\n');
        sb.append("customer=customer-a\n");
        sb.append("product=").append(product).append('\n');
        sb.append("ip-list=").append(ipList).append('\n');
        return sb.toString();
    }

    @Test
    public void validLicenseReportsItsValuesAndOptions() throws Exception {
        String text = license("1", TODAY, "product-a", "ANY") + "max-users=10\nedition=pro\n";

        VerifyResult result = verifier.verifyLicenseText(text, params);

        assertEquals(VerifyResult.VALID, result.getStatus());
        assertEquals("2020-01-02", result.getIssueDate());
        assertEquals(TODAY, result.getExpiration());
        assertEquals("customer-a", result.getCustomer());
        assertEquals("product-a", result.getProduct());
        assertEquals(2, result.getOptions().size());
        assertEquals("10", result.getOptions().getProperty("max-users"));
        assertEquals("pro", result.getOptions().getProperty("edition"));
        assertArrayEquals(new String[] { "ANY" }, result.getIpList());
    }

    @Test
    public void statusFollowsProductExpirationAndAddresses() throws Exception {
        assertEquals(VerifyResult.INVALID_PRODUCT, verifier.verifyLicenseText(license("1", "UNLIMITED", "product-b", "ANY"), params).getStatus());
        assertEquals(VerifyResult.EXPIRED, verifier.verifyLicenseText(license("1", "2020-01-01", "product-a", "ANY"), params).getStatus());
        assertEquals(VerifyResult.INVALID_IP, verifier.verifyLicenseText(license("1", "UNLIMITED", "product-a", "198.51.100.7,203.0.113.9"), params).getStatus());

        VerifyResult result = verifier.verifyLicenseText(license("1", "UNLIMITED", "product-a", "198.51.100.7, 127.0.0.1"), params);
        assertEquals(VerifyResult.VALID, result.getStatus());
        assertArrayEquals(new String[] { "198.51.100.7", "127.0.0.1" }, result.getIpList());
    }

    @Test
    public void wrongFormatOrExpirationIsRefused() {
        String[] texts = { license("2", "UNLIMITED", "product-a", "ANY"), license("1", "2020/01/01", "product-a", "ANY") };

        for (int i = 0; i < texts.length; i++) {
            try {
                verifier.verifyLicenseText(texts[i], params);
                fail(texts[i]);
            }
            catch (VerifierException expected) {
            }
        }
    }
}
