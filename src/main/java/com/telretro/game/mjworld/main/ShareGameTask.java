/*
 * Like ShareGameMessageTask, but the message is textBuffer's contents at the moment the task runs,
 * so the buffer must be filled before it is posted.
 */
package com.telretro.game.mjworld.main;

final class ShareGameTask implements Runnable {
    final MahjongRenderer game;
    
    ShareGameTask(MahjongRenderer game) {
        this.game = game;
    }
    
    @Override
    public final void run() {
        game.facebookShare.postFeed("麻將天下", 
                "麻將天下", 
                game.textBuffer.toString(), 
                "http://www.game-home.example/", 
                "http://www.studio-site.example/75x75icon.png");
    }
}
