/*
 * Cancel button of the name dialog: playerNames[0] is left as it was, the shared screen's
 * suspended flag is cleared and the dialog closes.
 */
package com.telretro.game.mjworld.main;

import android.content.DialogInterface;

final class NameCancelListener implements DialogInterface.OnClickListener {
    final NameDialogTask owner;
    
    NameCancelListener(NameDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        MahjongRenderer.screen.suspended = false;
        dialog.dismiss();
    }
}
