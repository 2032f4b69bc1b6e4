package com.telretro.game.mjworld.main;

import android.content.DialogInterface;

final class InfoDialogCloseListener implements DialogInterface.OnClickListener {
    final InfoDialogTask owner;
    
    InfoDialogCloseListener(InfoDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        // Resetting the flag keeps infoDialogShowing in step with the dialog being closed.
        owner.game.infoDialogShowing = false;
        dialog.dismiss();
    }
}
