// Stand-in for BoomMenu (com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum; see
// ../BoomMenuButton.java): the button layouts the main screen names in an array it never reads.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_1,
    SC_2_2,
    SC_3_3,
    SC_4_2,
    SC_5_3,
    SC_6_5,
    SC_7_3,
    SC_8_1,
    SC_9_1
}
