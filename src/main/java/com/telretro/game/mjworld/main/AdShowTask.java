/*
 * Builds a fresh com.greystripe.sdk.h the same way AdPreloadTask does, then lets g() decide the
 * branch. When g() is true and the activity exists, it calls f(), passes "gs_ad_show" to
 * com.flurry.android.e.a and records the running show count. Otherwise e() is called again and g()
 * is printed.
 */
package com.telretro.game.mjworld.main;

import com.greystripe.sdk.ad;

final class AdShowTask implements Runnable {
    final MahjongGameScreen host;

    AdShowTask(MahjongGameScreen host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MJWorldAndroidActivity.adInstance = new com.greystripe.sdk.h(MJWorldAndroidActivity.instance);
        ((ad) MJWorldAndroidActivity.adInstance).a(MJWorldAndroidActivity.game);
        MJWorldAndroidActivity.adInstance.e();

        // The count is static, so it persists across tasks and screens; for example a count of 2
        // becomes 3 and is stored in analyticsParams as the string "3".
        if (MJWorldAndroidActivity.instance != null && MJWorldAndroidActivity.adInstance.g()) {
            MJWorldAndroidActivity.adInstance.f();
            com.flurry.android.e.a("gs_ad_show");
            MahjongGameScreen.gsShowCount++;
            host.analyticsParams.put("GsShowCount", String.valueOf(MahjongGameScreen.gsShowCount));
        } else {
            if (MJWorldAndroidActivity.adInstance != null) {
                MJWorldAndroidActivity.adInstance.e();
                System.out.println("gs_ad_show isAdReady: " + MJWorldAndroidActivity.adInstance.g());
            }
        }
    }
}
