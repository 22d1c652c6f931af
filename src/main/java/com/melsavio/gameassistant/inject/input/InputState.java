/*
 * Mutable input state: two flag words, two integer codes and the previous flags, all public
 * fields. The FLAG constants are single bits from 0x01 to 0x200 plus the sign bit, meant to be
 * combined with OR.
 */
package com.melsavio.gameassistant.inject.input;

public class InputState {
    public static final int FLAG_1 = 0x01;
    public static final int FLAG_2 = 0x02;
    public static final int FLAG_4 = 0x04;
    public static final int FLAG_8 = 0x08;
    public static final int FLAG_16 = 0x10;
    public static final int FLAG_32 = 0x20;
    public static final int FLAG_64 = 0x40;
    public static final int FLAG_128 = 0x80;
    public static final int FLAG_256 = 0x100;
    public static final int FLAG_512 = 0x200;
    public static final int FLAG_HIGH_BIT = 0x80000000;

    public int flags;
    public int pressedFlags;
    public int primaryCode;
    public int secondaryCode;
    public int lastFlags;

    public InputState() {
        flags = 0;
        pressedFlags = 0;
        // -1 means no code has been set yet.
        primaryCode = -1;
        secondaryCode = -1;
        lastFlags = 0;
    }
}
