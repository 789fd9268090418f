/*
 * Declares static native methods backed by a library that is loaded once when the class
 * initializes.
 */
package com.zenvotec.lame;

public class LameMp3Utils {
    static {
        // Loading here comes before any native call; if the library is missing, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    public native static void convertMp3(String wavUrl, String mp3Url);

    public static native void init(int inSampleRate, int inChannel, int outSampleRate, int outChannel,int mode,int quality);

    public static native long getConvertBytes();

    public static native String getLameVersion();

}
