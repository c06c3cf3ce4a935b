/*
 * Command-line entry point that prints host details and then a license verification report. main
 * checks for exactly two arguments, prints the current date and every local IP address, then
 * passes the license path and the product name, wrapped in VerifyParams, to verify. verify asks
 * the LicenseVerifier instance to check the file and prints each field of the returned
 * VerifyResult, with multi-valued options and IP addresses one per line under an aligned label.
 * The banner and errors go to standard error and the report to standard output; the process exits
 * with 0 on success and -1 on any failure.
 */
package ssc.license.verify.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import ssc.license.verify.lib.LicenseVerifier;
import ssc.license.verify.lib.VerifierException;
import ssc.license.verify.lib.VerifyParams;
import ssc.license.verify.lib.VerifyResult;
import ssc.license.verify.util.Constants;
import ssc.license.verify.util.NetworkUtil;

/**
 * Verifier Main 실행
 */
public class VerifierMain {
    /**
     * Built from Constants, so it reads "gLicense 1.1 (m1) verifier.."; main prints it to standard
     * error before anything else.
     */
    public static final String SW_BANNER = new StringBuffer(Constants.SW_NAME).append(" ").append(Constants.SW_VERSION).append(" ").append("verifier..").toString();

    /**
     * A VerifierException from verifyLicense propagates before any report line is printed, leaving
     * main to print its message.
     */
    public static void verify(String licenseFile, VerifyParams verifyParams) throws VerifierException {
        LicenseVerifier verifier = LicenseVerifier.getInstance();
        VerifyResult verifyResult = verifier.verifyLicense(licenseFile, verifyParams);

        System.out.println("** Verify Result **");
        System.out.println(new StringBuffer("file       : ").append(licenseFile).toString());
        System.out.println(new StringBuffer("status     : ").append(verifyResult.getStatus()).toString());
        System.out.println(new StringBuffer("issue-date : ").append(verifyResult.getIssueDate()).toString());
        System.out.println(new StringBuffer("expiration : ").append(verifyResult.getExpiration()).toString());
        System.out.println(new StringBuffer("customer   : ").append(verifyResult.getCustomer()).toString());
        System.out.println(new StringBuffer("product    : ").append(verifyResult.getProduct()).toString());

        Properties verifyProperties = null;
        // An empty options set still prints the bare label, so the report always has an options
        // line; getOptions must return a non-null set because size() is called on it directly.
        if ((verifyProperties = verifyResult.getOptions()).size() == 0) {
            System.out.println("options    : ");
        }
        else {
            // Only the first key shares the line with the label; later keys are indented 13 spaces
            // to sit under it, e.g. a=1 and b=2 print as "options    : a=1" then "
            // b=2". Order follows propertyNames, which does not sort keys.
            boolean isFirst = true;
            Enumeration<?> enumProperties = verifyProperties.propertyNames();
            while (enumProperties.hasMoreElements()) {
                String key = (String) enumProperties.nextElement();
                String value = verifyProperties.getProperty(key);

                if (isFirst) {
                    isFirst = false;
                    System.out.println(new StringBuffer("options    : ").append(key).append("=").append(value).toString());
                }
                else {
                    System.out.println(new StringBuffer("             ").append(key).append("=").append(value).toString());
                }
            }
        }

        String[] ipList = null;
        // Same layout as options: the first address goes on the labelled line and the rest are
        // indented beneath it.
        if ((ipList = verifyResult.getIpList()).length == 0) {
            System.out.println("ip-list    : ");
        }
        else {
            for (int i = 0; i < ipList.length; i++) {
                if (i == 0) {
                    System.out.println(new StringBuffer("ip-list    : ").append(ipList[i]).toString());
                }
                else {
                    System.out.println(new StringBuffer("             ").append(ipList[i]).toString());
                }
            }
        }
    }

    public static void main(String[] args) {
        try {
            // 0. initialize
            System.err.println(SW_BANNER);
            // Any count other than two prints usage and exits with -1 before any host info is
            // printed.
            if (args.length != 2) {
                System.err.println("\nUsage: java ssc.license.verify.tool.VerifierMain <license-file> <product>");
                System.exit(-1);
            }

            // 0.1 print host info
            System.out.println("** Host Info **");

            // The current date uses the same yyyy-MM-dd pattern as expiration dates, so it can be
            // compared directly with the expiration field printed later.
            SimpleDateFormat sdf = new SimpleDateFormat(Constants.EXPIRATION_DATE_FORMAT);
            System.out.println(new StringBuffer("curr-date  : ").append(sdf.format(new Date())).toString());

            String[] ipList = null;
            // Lists every address on every local interface, so it can be compared with the
            // license's ip-list.
            if ((ipList = NetworkUtil.getAllAddresses()).length == 0) {
                System.out.println("ip-list    : ");
            }
            else {
                for (int i = 0; i < ipList.length; i++) {
                    if (i == 0) { System.out.println(new StringBuffer("ip-list    : ").append(ipList[i]).toString()); }
                    else { System.out.println(new StringBuffer("             ").append(ipList[i]).toString()); }
                }
            }
            System.out.println("");

            // 1. do verify
            String licenseFile = args[0];
            String product = args[1];
            // The product name is the only verification parameter taken from the command line.
            verify(licenseFile, new VerifyParams(product));

            // 2. program end
            System.exit(0);
        }
        catch (VerifierException e) {
            // Verifier failures print only their own message.
            System.err.println(e.getMessage()); 
            System.exit(-1);
        }
        catch (Exception e) {
            // Other exceptions append the cause's message when there is one, e.g. "read failed -
            // access denied"; without a cause only the exception's own message is printed.
            String errorMessage = null;
            if (e.getCause() == null) { errorMessage = e.getMessage(); }
            else { errorMessage = new StringBuffer().append(e.getMessage()).append(" - ").append(e.getCause().getMessage()).toString(); }
            System.err.println(errorMessage);
            System.exit(-1);
        }
    }
}
