/*
 * Shows the player-name dialog, built once around game.nameInput and reused after that. Each run
 * refills the field, and the two listeners clear the screen's suspended flag.
 */
package com.telretro.game.mjworld.main;

import android.app.AlertDialog;

final class NameDialogTask implements Runnable {
    final MahjongRenderer game;
    NameDialogTask(MahjongRenderer game) {
        this.game = game;
    }
    @Override
    public final void run() {
        if (game.nameDialog == null) {
            game.nameDialog = new AlertDialog.Builder(game.activity)
                    .setView(game.nameInput)
                    .setTitle("輸入玩家名稱")
                    .setPositiveButton("確定", new NameConfirmListener(this))
                    .setNegativeButton("取消", new NameCancelListener(this))
                    .create();
        }
        // Refilling on each show discards any text left over from an earlier cancel.
        game.nameInput.setText(game.playerNames[0]);
        game.nameDialog.show();
    }
}
