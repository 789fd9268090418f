// Stand-in for Android-PickerView 4.1.x (not served in a fitting version): hook to set up the custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
