package ssc.license.verify.util;

import java.util.regex.Pattern;

/**
 * gLicense 라이브러리 상수
 */
public class Constants {
    /**
     * 프로그램 정보
     */
    public static final String SW_MANUFACTURER = "ExampleVendor";
    public static final String SW_NAME = "gLicense";
    public static final String SW_VERSION = "1.1 (m1)";

    /**
     * 라이선스 파일 포맷 버전값
     */
    public static final String LICENSE_FILE_FORMAT = "1";

    /**
     * 기본 라이선스 파일명
     */
    public static final String LICENSE_FILE_NAME = "license.dat";

    /**
     * Crypt 알고리즘값
     */
    public static final String RSA_ALGORITHM = "RSA";
    /**
     * These names are passed to MessageDigest.getInstance by HashUtil. RSA_ALGORITHM is used for
     * both KeyFactory and Cipher.
     */
    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA_256_ALGORITHM = "SHA-256";

    /**
     * 문자 인코딩값
     */
    public static final String ENCODING = "UTF-8";

    /**
     * 만료일자 관련 값
     */
    public static final String EXPIRATION_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Checks only the shape: four, two and two digits. Groups 1 to 3 capture year, month and day,
     * and "2024-13-45" still matches.
     */
    public static final Pattern EXPIRATION_DATE_PATTERN = Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})$");

    /**
     * 발급일자 관련 값
     */
    public static final String ISSUE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 무제한 선언값
     */
    public static final String EXPIRATION_UNLIMITED = "UNLIMITED";
    public static final String IP_ANY = "ANY";

    /**
     * 라이선스 파일 생성 작업
     */
    public static final String ACTION_CREATE = "CREATE";
}
