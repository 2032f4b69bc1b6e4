/*
 * Plain holder for an index and an integer x/y/width/height box, made only through create. The
 * values are copied as given, with no range checks.
 */
package com.telretro.game.mjworld.main;

public final class Slot {
    int index;
    int x;
    int y;
    int width;
    int height;
    
    private Slot() {}
    
    public static Slot create(
            final int index, 
            final int x,
            final int y,
            final int width,
            final int height) {
        Slot slot = new Slot();
        
        slot.index    = index;
        slot.x        = x;
        slot.y        = y;
        slot.width    = width;
        slot.height   = height;
        
        return slot;
    }
}
