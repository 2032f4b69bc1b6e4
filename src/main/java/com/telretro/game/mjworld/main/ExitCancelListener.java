/*
 * Cancel button of the exit dialog: it clears the activity's exitDialogShowing flag and dismisses,
 * leaving the game running.
 */
package com.telretro.game.mjworld.main;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final ExitPromptTask owner;
    
    ExitCancelListener(ExitPromptTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        owner.activity.exitDialogShowing = false;
        dialog.dismiss();
    }
}
