/*
 * Passes a fixed title, caption, message, page and icon to facebookShare.postFeed on the renderer;
 * nothing depends on game state.
 */
package com.telretro.game.mjworld.main;

final class ShareGameMessageTask implements Runnable {
    final MahjongRenderer game;
    
    ShareGameMessageTask(MahjongRenderer game) {
        this.game = game;
    }
    
    @Override
    public final void run() {
        game.facebookShare.postFeed("麻將天下", 
                "麻將天下", 
                "正在玩Android版「麻將天下」", 
                "http://www.game-home.example/", 
                "http://www.studio-site.example/75x75icon.png");
    }
}
