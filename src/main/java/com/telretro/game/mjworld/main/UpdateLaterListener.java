package com.telretro.game.mjworld.main;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {

    final UpdateDialogTask owner;

    UpdateLaterListener(UpdateDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        // Besides clearing adDialogShowing, declining marks startup as done and sets confirmPending
        // on the shared screen, before the back click is reported.
        owner.game.adDialogShowing = false;
        owner.game.startupDone = true;
        MahjongRenderer.screen.confirmPending = true;
        owner.game.onAdBackClicked();
        dialog.dismiss();
    }
}
