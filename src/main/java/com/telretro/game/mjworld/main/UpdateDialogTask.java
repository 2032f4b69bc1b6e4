/*
 * Shows the alert for game.currentAd. It uses the dialog held in game.adDialogs for that ad when
 * there is one, and otherwise builds a new one from the ad's localized strings. The open and later
 * buttons are handled by UpdateOpenListener and UpdateLaterListener. It requires currentAd and
 * MJWorldAndroidActivity.language to be non-null.
 */
package com.telretro.game.mjworld.main;

import android.app.AlertDialog;

final class UpdateDialogTask implements Runnable {

    final MahjongRenderer game;

    UpdateDialogTask(MahjongRenderer game) {
        this.game = game;
    }

    @Override
    public final void run() {
        AlertDialog dialog;
        // The lookup is keyed by the currentAd object itself.
        if (game.adDialogs.containsKey(game.currentAd)) {
            dialog = game.adDialogs.get(game.currentAd);
        } else {
            String title, message, positive, negative;
            // Any language code containing "cn" selects the Cn strings, and every other code
            // selects the En strings. For example, "en" gets alertTitleEn and alertOkEn.
            if (MJWorldAndroidActivity.language.indexOf("cn") >= 0) {
                title = game.currentAd.alertTitleCn;
                message = game.currentAd.alertMsgCn;
                positive = game.currentAd.alertOkCn;
                negative = game.currentAd.alertBackCn;
            } else {
                title = game.currentAd.alertTitleEn;
                message = game.currentAd.alertMsgEn;
                positive = game.currentAd.alertOkEn;
                negative = game.currentAd.alertBackEn;
            }
            // Both listeners reach the renderer through this task.
            dialog = new AlertDialog.Builder(game.activity)
                    .setMessage(message)
                    .setTitle(title)
                    .setPositiveButton(positive, new UpdateOpenListener(this))
                    .setNegativeButton(negative, new UpdateLaterListener(this))
                    .create();
        }

        // adDialogShowing is true while the dialog is up, and both buttons reset it. onAdShown
        // runs once per show, after the dialog appears.
        game.adDialogShowing = true;
        dialog.show();
        game.onAdShown();
    }
}
