package com.telretro.game.mjworld.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateOpenListener implements DialogInterface.OnClickListener {

    final UpdateDialogTask owner;

    UpdateOpenListener(UpdateDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        // The click is recorded and handleExit runs before the browser opens, because finish ends
        // this activity right after.
        owner.game.onAdClicked();
        owner.game.handleExit();
        owner.game.adDialogShowing = false;
        dialog.dismiss();
        // currentAd.targetUrl is opened with ACTION_VIEW, so it must be a URI that some installed app
        // can handle.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.game.currentAd.targetUrl));
        owner.game.activity.startActivity(browserIntent);
        owner.game.activity.finish();
    }
}
