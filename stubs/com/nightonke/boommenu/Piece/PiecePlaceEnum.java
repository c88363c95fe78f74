// Stand-in for BoomMenu (com.nightonke.boommenu.Piece.PiecePlaceEnum; see ../BoomMenuButton.java):
// the piece layouts the main screen names in an array it never reads.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_1,
    DOT_2_2,
    DOT_3_3,
    DOT_4_2,
    DOT_5_3,
    DOT_6_5,
    DOT_7_3,
    DOT_8_1,
    DOT_9_1
}
