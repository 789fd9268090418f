// Stand-in for flexbox 1.0 (not served in a fitting version): wrap modes.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
