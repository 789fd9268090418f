/*
 * Wraps a raw 16-bit, 2-channel, 8000 Hz PCM file in a WAV header. A first read pass counts the
 * input's bytes, WaveHeader is filled from that count and written, and a second pass then copies
 * the same bytes after it. Errors are printed rather than thrown, so only the printed line tells
 * the caller whether it worked.
 */
package com.zenvotec.centralplainlion.chat.wildfire.utils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PCM2WAV {
    public static void convertAudioFiles(String fileName1, String newFileName) {

        FileInputStream in1 = null, in2 = null;
        FileOutputStream out = null;
        // The header stores the data length, so the total must be known before anything is
        // written; that is why the input is read twice instead of streamed once.
        long totalAudioLen = 0;
        long totalDataLen;
        int channels = 2;

        byte[] data = new byte[1024 * 4];
        try {
            in1 = new FileInputStream(fileName1);
            out = new FileOutputStream(newFileName);

            int i = in1.read(data);
            while (i != -1) {
                totalAudioLen += i;
                i = in1.read(data);
            }
            in1.close();

            // Adds the 36 header bytes that follow the RIFF size field when the fmt chunk is 16
            // bytes long; for example, 1000 data bytes give 1036.
            totalDataLen = totalAudioLen + 36;
            WaveHeader header = new WaveHeader();
            header.fileLength = (int) totalDataLen;
            header.FmtHdrLeth = 16;
            header.BitsPerSample = 16;
            header.Channels = (short) channels;
            header.FormatTag = 0x0001;
            header.SamplesPerSec = 8000;
            // With 2 channels at 16 bits, 2 * 16 / 8 = 4 bytes per frame, and 4 * 8000 = 32000
            // bytes per second.
            header.BlockAlign = (short) (channels * header.BitsPerSample / 8);
            header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
            header.DataHdrLeth = (int) totalAudioLen;

            byte[] h = header.getHeader();

            out.write(h, 0, h.length);//写入头文件

            //合并文件
            in2 = new FileInputStream(fileName1);
            i = in2.read(data);
            while (i != -1) {
                out.write(data, 0, i);
                i = in2.read(data);
            }
            in2.close();

            out.close();

            System.out.println("Convert OK!");

        } catch (FileNotFoundException e1) {
            // A failure ends the conversion without telling the caller; if the output file was
            // already opened, it may stay partly written.
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing streams that were already closed above does no harm, and streams that never
            // opened are null and skipped.
            closeQuietly(in1);
            closeQuietly(in2);
            closeQuietly(out);
        }

    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
