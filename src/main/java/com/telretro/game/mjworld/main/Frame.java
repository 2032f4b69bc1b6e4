/*
 * Plain holder for a type code and a left/top/right/bottom float rectangle, made only through
 * create. The arguments are stored unchanged, with no check that right is at least left or bottom
 * at least top.
 */
package com.telretro.game.mjworld.main;

public final class Frame {

    int type;
    float left;
    float top;
    float right;
    float bottom;

    private Frame() {
    }

    public static Frame create(
            final int type,
            final float left,
            final float top,
            final float right,
            final float bottom) {
        Frame frame = new Frame();

        frame.type = type;
        frame.left = left;
        frame.top = top;
        frame.right = right;
        frame.bottom = bottom;

        return frame;
    }
}
