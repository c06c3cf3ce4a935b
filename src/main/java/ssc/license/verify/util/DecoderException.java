package ssc.license.verify.util;

/**
 * Hex 문자열 decode 실패 예외
 */
public class DecoderException extends Exception {
    private static final long serialVersionUID = 1L;

    public DecoderException(String message) {
        super(message);
    }
}
