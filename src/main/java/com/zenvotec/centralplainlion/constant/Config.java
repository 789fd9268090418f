package com.zenvotec.centralplainlion.constant;

import android.os.Environment;

/**
 * Folders the app writes to, and the longest voice message it records.
 */
public class Config {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/centralplainlion/";
    public static final String PHOTO = ROOT + "photo/";
    public static final String DOWNLOAD_PICTURE_PATH = ROOT + "download/";
    public static final String FILE_WF_AUDIO_DIR = ROOT + "audio/";
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;
}
