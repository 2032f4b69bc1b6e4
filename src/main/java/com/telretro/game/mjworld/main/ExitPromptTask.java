/*
 * Shows the exit confirmation on the UI thread. The dialog is built once, kept on the activity and
 * reused on later back presses. Its two listeners reach the activity through this task's activity
 * field. It uses the static instance as context, so it relies on onCreate having set it.
 */
package com.telretro.game.mjworld.main;

import android.app.AlertDialog;

final class ExitPromptTask implements Runnable {
    final MJWorldAndroidActivity activity;
    
    ExitPromptTask(MJWorldAndroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.exitDialog == null) {
            activity.exitDialog = new AlertDialog.Builder(MJWorldAndroidActivity.instance)
                    .setMessage("離開遊戲程序？")
                    .setTitle("離開遊戲程序？")
                    .setPositiveButton("確定", new ExitConfirmListener(this))
                    .setNegativeButton("取消", new ExitCancelListener(this))
                    .create();
        }
        // The flag is raised before show() and cleared by whichever button is pressed.
        activity.exitDialogShowing = true;
        activity.exitDialog.show();
    }
}
