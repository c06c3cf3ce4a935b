package ssc.license.verify.lib;

/**
 * 라이선스 검증 요청 값
 */
public class VerifyParams {
    private final String product;

    public VerifyParams(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }
}
