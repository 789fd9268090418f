// Stand-in for MagicIndicator (not served in a fitting version): the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** The mark (a View over the titles) that follows the selected title. */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
