package ssc.license.verify.lib;

import java.util.Properties;

/**
 * 라이선스 검증 결과
 */
public class VerifyResult {
    /**
     * 검증 상태값
     */
    public static final String VALID = "VALID";
    public static final String EXPIRED = "EXPIRED";
    public static final String INVALID_PRODUCT = "INVALID_PRODUCT";
    public static final String INVALID_IP = "INVALID_IP";

    private final String status;
    private final String issueDate;
    private final String expiration;
    private final String customer;
    private final String product;
    private final Properties options;
    private final String[] ipList;

    VerifyResult(String status, String issueDate, String expiration, String customer, String product, Properties options, String[] ipList) {
        this.status = status;
        this.issueDate = issueDate;
        this.expiration = expiration;
        this.customer = customer;
        this.product = product;
        this.options = options;
        this.ipList = ipList;
    }

    public String getStatus() {
        return status;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getCustomer() {
        return customer;
    }

    public String getProduct() {
        return product;
    }

    public Properties getOptions() {
        return options;
    }

    public String[] getIpList() {
        return ipList;
    }
}
