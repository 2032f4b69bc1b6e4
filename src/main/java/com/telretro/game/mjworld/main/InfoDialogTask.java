/*
 * Shows an information web page in a dialog. The WebView and dialog are built on the first run and
 * kept on the renderer. Later runs reuse them.
 */
package com.telretro.game.mjworld.main;

import android.app.AlertDialog;
import android.webkit.WebView;

final class InfoDialogTask implements Runnable {
    final MahjongRenderer game;
    
    InfoDialogTask(MahjongRenderer game) {
        this.game = game;
    }
    @Override
    public final void run() {
        if (game.infoDialog == null) {
            game.infoWebView = new WebView(game.activity);
            game.infoDialog  = new AlertDialog.Builder(game.activity)
                    .setView(game.infoWebView)
                    .setPositiveButton("返回", new InfoDialogCloseListener(this))
                    .create();
        }
        // The page is loaded again on every run, including when the dialog is reused, so each
        // showing fetches fresh content.
        game.infoWebView.loadUrl("http://www.game-home.example/info1.php");
        // infoDialogShowing stays true while this dialog is open; the close listener resets it.
        game.infoDialogShowing = true;
        game.infoDialog.show();
    }
}
