package ssc.license.verify.tool;

import java.io.File;
import java.security.KeyPairGenerator;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ssc.license.verify.lib.VerifierException;
import ssc.license.verify.lib.VerifyParams;
import ssc.license.verify.util.Constants;
import ssc.license.verify.util.FileUtil;
import ssc.license.verify.util.RSACipherUtil;

/**
 * VerifierMain 검증 작업 테스트
 */
public class VerifierMainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = VerifierException.class)
    public void refusesLicenseNotMadeWithVendorKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(Constants.RSA_ALGORITHM);
        generator.initialize(1024);
        String text = "format=1\nissue-date=2020-01-02\nexpiration=UNLIMITED\ncustomer=customer-a\nproduct=product-a\nip-list=ANY\n";
        String hex = RSACipherUtil.privateEncrypt(generator.generateKeyPair().getPrivate().getEncoded(), text, new BouncyCastleProvider());

        File file = folder.newFile(Constants.LICENSE_FILE_NAME);
        FileUtil.write(file, hex, Constants.ENCODING);

        VerifierMain.verify(file.getPath(), new VerifyParams("product-a"));
    }

    @Test(expected = VerifierException.class)
    public void refusesMissingFile() throws Exception {
        VerifierMain.verify(new File(folder.getRoot(), "none.dat").getPath(), new VerifyParams("product-a"));
    }
}
