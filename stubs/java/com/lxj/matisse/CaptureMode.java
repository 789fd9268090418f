// Stand-in for the Matisse fork com.lxj.matisse (not served in a fitting version): what the camera may capture.
package com.lxj.matisse;

public enum CaptureMode {
    Image, Video, All
}
