/*
 * Confirm button of the name dialog: the edited text is copied into playerNames[0] before
 * savePlayerName, so the new name is what gets saved. Then suspended is cleared.
 */
package com.telretro.game.mjworld.main;

import android.content.DialogInterface;

final class NameConfirmListener implements DialogInterface.OnClickListener {
    final NameDialogTask owner;
    
    NameConfirmListener(NameDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        owner.game.playerNames[0] = owner.game.nameInput.getText().toString();
        owner.game.savePlayerName();
        MahjongRenderer.screen.suspended = false;
        dialog.dismiss();
    }
}
