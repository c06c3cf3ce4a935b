/*
 * File helpers that read a whole file as text or as raw bytes, and write text to a file in a given
 * encoding. Each method opens its own stream and closes it in a finally block, ignoring any error
 * from the close.
 */
package ssc.license.verify.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 * 파일 util
 */
public class FileUtil {
    /**
     * 파일을 String 형태로 변환
     */
    public static String readFileToString(File file, String encoding) throws IOException {
        InputStreamReader in = null;

        try {
            in = new InputStreamReader(new FileInputStream(file), encoding);

            StringWriter sw = new StringWriter();
            char[] buffer = new char[8192];
            int len = 0;
            int offset = 0;
            // Stays set until the first non-empty chunk is seen, so a leading U+FEFF byte order
            // mark is removed from the start of the text only and never from later chunks.
            boolean checkBOM = true;

            while (-1 != (len = in.read(buffer))) {
                offset = 0;

                if (len > 0 && checkBOM) {
                    checkBOM = false;
                    // Skipping the mark moves the write start to index 1 and shortens the chunk by
                    // one, e.g. 10 chars read become 9 written.
                    if (buffer[0] == '\uFEFF') { offset = 1; len = len - 1; }
                }

                sw.write(buffer, offset, len);
            }

            return sw.toString();
        }
        finally {
            // Catching Exception also covers in still being null when the file could not be
            // opened, so the original open error is the one that propagates.
            try { in.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * 파일을 Byte 배열 형태로 변환
     */
    public static byte[] readFileToByteArray(File file) throws IOException {
        byte[] buffer = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);

            int fileSize = (int) file.length();
            buffer = new byte[fileSize];

            int currPos = 0;
            int len = -1;

            // read may return fewer bytes than requested, so the loop continues until the buffer
            // is full or the stream ends; e.g. reads of 6 then 4 fill a 10-byte file.
            while ((currPos < fileSize) && ((len = fis.read(buffer, currPos, fileSize - currPos)) != -1)) {
                currPos += len;
            }

            // A short read, where the file ended before its recorded length, is reported as an
            // IOException instead of returning a partly filled buffer.
            if (currPos != fileSize) {
                throw new IOException("Unexpected readed size. current: " + currPos + ", expected: " + fileSize);
            }

            return buffer;
        }
        finally {
            try { fis.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * 내용을 파일로 기록
     */
    public static void write(File file, CharSequence data, String encoding) throws IOException {
        FileOutputStream out = null;

        try {
            // FileOutputStream replaces any existing content; the whole text is encoded at once
            // and written in one call.
            out = new FileOutputStream(file);
            out.write(data.toString().getBytes(encoding));
        }
        finally {
            try { out.close(); } catch (Exception ignored) {}
        }
    }
}
