package ssc.license.verify.lib;

/**
 * 라이선스 검증 실패 예외
 */
public class VerifierException extends Exception {
    private static final long serialVersionUID = 1L;

    public VerifierException(String message) {
        super(message);
    }

    public VerifierException(String message, Throwable cause) {
        super(message, cause);
    }
}
