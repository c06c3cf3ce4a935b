package ssc.license.verify.lib;

import java.io.File;
import java.io.StringReader;
import java.net.SocketException;
import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import ssc.license.verify.util.Constants;
import ssc.license.verify.util.FileUtil;
import ssc.license.verify.util.HexUtil;
import ssc.license.verify.util.NetworkUtil;
import ssc.license.verify.util.RSACipherUtil;

/**
 * 라이선스 파일 검증
 */
public class LicenseVerifier {
    /**
     * 공급사 RSA-1024 public key (X509EncodedKeySpec, hex)
     */
    private static final String VENDOR_PUBLIC_KEY = "30819f300d06092a864886f70d010101050003818d0030818902818100a154cdd8aec0fc1541fdfd797b559bfc944d867af556e7e0598d6d5d0a76145b9057a87d25a447ff4345accf1bc2a88a3946f96e22feb6b8425dd95750cdc56cca951eb57c874bb2512b44e7d720f6b02d139f4e385060287699f6f7e9ad4db049deffddda71b221d8f36ad2abd2fcdf3da520bc733ca49b1641b5c2bc1dfa250203010001";

    /**
     * 라이선스 항목 key
     */
    private static final String KEY_FORMAT = "format";
    private static final String KEY_ISSUE_DATE = "issue-date";
    private static final String KEY_EXPIRATION = "expiration";
    private static final String KEY_CUSTOMER = "customer";
    private static final String KEY_PRODUCT = "product";
    private static final String KEY_IP_LIST = "ip-list";

    private static final LicenseVerifier INSTANCE = new LicenseVerifier();

    // KeyFactory, Cipher "RSA"를 함께 제공하는 provider
    private final Provider provider = new BouncyCastleProvider();

    private LicenseVerifier() {
    }

    public static LicenseVerifier getInstance() {
        return INSTANCE;
    }

    /**
     * 라이선스 파일 검증
     */
    public VerifyResult verifyLicense(String licenseFile, VerifyParams verifyParams) throws VerifierException {
        String licenseText = null;

        try {
            // 1. 라이선스 파일(hex) 읽기
            String hexValue = FileUtil.readFileToString(new File(licenseFile), Constants.ENCODING).trim();

            // 2. 공급사 public key로 복호화
            licenseText = RSACipherUtil.publicDecrypt(HexUtil.decodeHex(VENDOR_PUBLIC_KEY.toCharArray()), hexValue, provider);
        }
        catch (Exception e) {
            throw new VerifierException(new StringBuffer("cannot decrypt license file: ").append(licenseFile).append(" - ").append(e).toString(), e);
        }

        return verifyLicenseText(licenseText, verifyParams);
    }

    /**
     * 복호화된 라이선스 내용 검증
     */
    VerifyResult verifyLicenseText(String licenseText, VerifyParams verifyParams) throws VerifierException {
        // 1. 라이선스 내용(Properties) 읽기, 항목 외 key는 option
        Properties options = new Properties();

        try {
            options.load(new StringReader(licenseText));
        }
        catch (Exception e) {
            throw new VerifierException(new StringBuffer("invalid license format - ").append(e.getMessage()).toString(), e);
        }

        String format = (String) options.remove(KEY_FORMAT);
        String issueDate = (String) options.remove(KEY_ISSUE_DATE);
        String expiration = (String) options.remove(KEY_EXPIRATION);
        String customer = (String) options.remove(KEY_CUSTOMER);
        String product = (String) options.remove(KEY_PRODUCT);
        String ipValue = (String) options.remove(KEY_IP_LIST);

        // 2. 형식 확인
        if (!Constants.LICENSE_FILE_FORMAT.equals(format)) {
            throw new VerifierException(new StringBuffer("invalid license format: ").append(format).toString());
        }

        boolean unlimited = Constants.EXPIRATION_UNLIMITED.equals(expiration);
        if (expiration == null || (!unlimited && !Constants.EXPIRATION_DATE_PATTERN.matcher(expiration).matches())) {
            throw new VerifierException(new StringBuffer("invalid license expiration: ").append(expiration).toString());
        }

        if (ipValue == null) {
            throw new VerifierException("invalid license format: no ip-list");
        }

        String[] ipList = ipValue.split(",");
        for (int i = 0; i < ipList.length; i++) {
            ipList[i] = ipList[i].trim();
        }

        // 3. 상태 판정
        String status = VerifyResult.VALID;
        String today = new SimpleDateFormat(Constants.EXPIRATION_DATE_FORMAT).format(new Date());

        if (!verifyParams.getProduct().equals(product)) {
            status = VerifyResult.INVALID_PRODUCT;
        }
        else if (!unlimited && expiration.compareTo(today) < 0) {
            status = VerifyResult.EXPIRED;
        }
        else if (!Constants.IP_ANY.equals(ipValue) && !containsAnyAddress(ipList)) {
            status = VerifyResult.INVALID_IP;
        }

        return new VerifyResult(status, issueDate, expiration, customer, product, options, ipList);
    }

    // 허가 IP 중 하나라도 현재 host 주소인지 확인
    private boolean containsAnyAddress(String[] ipList) throws VerifierException {
        List<String> hostAddresses = null;

        try {
            hostAddresses = Arrays.asList(NetworkUtil.getAllAddresses());
        }
        catch (SocketException e) {
            throw new VerifierException(new StringBuffer("cannot read host addresses - ").append(e.getMessage()).toString(), e);
        }

        for (int i = 0; i < ipList.length; i++) {
            if (hostAddresses.contains(ipList[i])) { return true; }
        }

        return false;
    }
}
