// Stand-in for MagicIndicator (not served in a fitting version): the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told which page is selected. */
public interface IPagerNavigator {
    void onPageSelected(int position);
}
