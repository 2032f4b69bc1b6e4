/*
 * Each run replaces the shared static MJWorldAndroidActivity.adInstance with a new
 * com.greystripe.sdk.h built on the static activity, passes the static game to a(), then calls
 * e(); unlike AdShowTask it never calls f().
 */
package com.telretro.game.mjworld.main;

import com.greystripe.sdk.ad;

final class AdPreloadTask implements Runnable {
    final MahjongGameScreen host;

    AdPreloadTask(MahjongGameScreen host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MJWorldAndroidActivity.adInstance = new com.greystripe.sdk.h(MJWorldAndroidActivity.instance);
        ((ad) MJWorldAndroidActivity.adInstance).a(MJWorldAndroidActivity.game);
        MJWorldAndroidActivity.adInstance.e();
    }
}
