/*
 * Confirm button of the exit dialog: it lets the game finish through handleExit, clears the
 * showing flag, then kills the app's own process.
 */
package com.telretro.game.mjworld.main;

import android.content.DialogInterface;
import android.os.Process;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitPromptTask owner;
    
    ExitConfirmListener(ExitPromptTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // game is null after onDestroy, so handleExit is only attempted while a game exists, and
        // always before the process is killed.
        if (MJWorldAndroidActivity.game != null) {
            MJWorldAndroidActivity.game.handleExit();
        }
        owner.activity.exitDialogShowing = false;
        Process.killProcess(Process.myPid());
        dialog.dismiss();
    }
}
