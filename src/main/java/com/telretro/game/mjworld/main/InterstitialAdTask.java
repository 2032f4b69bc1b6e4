/*
 * Same flow as AdShowTask, except that this task's own renderer is passed to a() instead of the
 * static game, and no show count is kept.
 */
package com.telretro.game.mjworld.main;

import com.greystripe.sdk.ad;

final class InterstitialAdTask implements Runnable {
    final MahjongRenderer game;

    InterstitialAdTask(MahjongRenderer game) {
        this.game = game;
    }

    @Override
    public final void run() {
        MJWorldAndroidActivity.adInstance = new com.greystripe.sdk.h(MJWorldAndroidActivity.instance);
        ((ad) MJWorldAndroidActivity.adInstance).a(game);
        MJWorldAndroidActivity.adInstance.e();

        // Only the branch where g() is true calls f() and passes "gs_ad_show" to
        // com.flurry.android.e.a. The other branch repeats e() and prints g().
        if (MJWorldAndroidActivity.adInstance != null && MJWorldAndroidActivity.instance != null && MJWorldAndroidActivity.adInstance.g()) {
            MJWorldAndroidActivity.adInstance.f();
            com.flurry.android.e.a("gs_ad_show");
        } else {
            if (MJWorldAndroidActivity.adInstance != null) {
                MJWorldAndroidActivity.adInstance.e();
                System.out.println("gs_ad_show isAdReady: " + MJWorldAndroidActivity.adInstance.g());
            }
        }
    }
}
