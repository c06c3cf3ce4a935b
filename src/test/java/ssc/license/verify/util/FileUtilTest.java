package ssc.license.verify.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FileUtil 테스트
 */
public class FileUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsBackWhatWasWrittenWithoutBOM() throws Exception {
        File file = folder.newFile("license.dat");

        FileUtil.write(file, "\uFEFF라이선스 text", Constants.ENCODING);

        assertEquals("라이선스 text", FileUtil.readFileToString(file, Constants.ENCODING));
        assertArrayEquals("\uFEFF라이선스 text".getBytes(Constants.ENCODING), FileUtil.readFileToByteArray(file));
    }
}
