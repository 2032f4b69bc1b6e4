package com.telretro.game.mjworld.main;

/**
 * A plain value holder created through create. Values are stored as given, with no range checks.
 */
public final class Slot {
    int index;
    int row;
    int column;
    int count;
    int value;
    
    private Slot() {}
    
    public static Slot create(
            final int index, 
            final int row,
            final int column,
            final int count,
            final int value) {
        Slot slot = new Slot();
        
        slot.index    = index;
        slot.row      = row;
        slot.column   = column;
        slot.count    = count;
        slot.value    = value;
        
        return slot;
    }
}
