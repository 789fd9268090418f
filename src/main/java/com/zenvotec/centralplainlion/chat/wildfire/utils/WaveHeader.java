package com.zenvotec.centralplainlion.chat.wildfire.utils;

import java.io.ByteArrayOutputStream;

/**
 * The 44-byte header of a PCM WAV file: RIFF chunk, "fmt " chunk, and the "data" chunk header.
 * Numbers are written little-endian.
 */
public class WaveHeader {
    /** Bytes after the first 8: 36 + data length. */
    public int fileLength;
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    /** Length of the PCM data in bytes. */
    public int DataHdrLeth;

    public byte[] getHeader() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44);
        writeTag(out, "RIFF");
        writeInt(out, fileLength);
        writeTag(out, "WAVE");
        writeTag(out, "fmt ");
        writeInt(out, FmtHdrLeth);
        writeShort(out, FormatTag);
        writeShort(out, Channels);
        writeInt(out, SamplesPerSec);
        writeInt(out, AvgBytesPerSec);
        writeShort(out, BlockAlign);
        writeShort(out, BitsPerSample);
        writeTag(out, "data");
        writeInt(out, DataHdrLeth);
        return out.toByteArray();
    }

    private static void writeTag(ByteArrayOutputStream out, String tag) {
        for (int i = 0; i < 4; i++) {
            out.write(tag.charAt(i));
        }
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value);
        writeShort(out, value >> 16);
    }
}
