/*
 * Mutable sprite record built through create. The parameter order differs from the field order:
 * frame, row, tileId, stateId, flag and variant come first, then type, x, y, width and height.
 */
package com.telretro.game.mjworld.main;

public final class SpriteData {
    public int type;
    public float x;
    public float y;
    public float width;
    public float height;
    public int frame;
    public int row;
    public int tileId;
    public int stateId;
    public int flag;
    public int variant;
        
    private SpriteData() {}
    
    public static SpriteData create(
            final int frame,
            final int row,
            final int tileId,
            final int stateId,
            final int flag,
            final int variant,
            final int type,
            final int x,
            final int y,
            final int width,
            final int height) {
        // The integer position and size arguments widen to float fields. For example,
        // create(1,2,3,4,5,6,7,8,9,10,11) gives frame 1, variant 6, type 7, x 8.0 and height 11.0.
        final SpriteData data = new SpriteData();
        data.type = type;
        data.x = x;
        data.y = y;
        data.width = width;
        data.height = height;
        data.frame = frame;
        data.row = row;
        data.tileId = tileId;
        data.stateId = stateId;
        data.flag = flag;
        data.variant = variant;
        
        return data;
    }
}
