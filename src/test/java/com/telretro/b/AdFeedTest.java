/*
 * Fetches the stub feed from an in-process FeedServer and checks the parsed fields, how bad fields
 * are tolerated, that failures give no ads, and the image fallback.
 */
package com.telretro.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFeedTest {

    @Test
    public void theServedFeedIsParsed() throws Exception {
        try (FeedServer server = new FeedServer()) {
            AdFeed feed = AdFeed.fetch(server.url("pickad.xml"));
            assertTrue(feed.hasAds);
            assertEquals(1, feed.version);
            assertEquals(2, feed.adTotal);
            assertEquals(2, feed.adCount);
            assertTrue(feed.errors.isEmpty());
            AdItem ad = feed.ads.get(1);
            assertEquals("102", ad.adId);
            assertEquals("Dragon Cards", ad.alertTitleEn);
            assertEquals("龍牌", ad.alertTitleCn);
            assertEquals("稍後", ad.alertBackCn);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-11-15"), ad.startDate);
            // Matches only because FeedServer rewrote the feed's port to the one it took.
            assertEquals(server.url("dragon-cards.html"), ad.targetUrl);
        }
    }

    @Test
    public void aBadVersionOrDateIsRecordedAndParsingGoesOn() throws Exception {
        try (FeedServer server = new FeedServer()) {
            // Two broken fields give two recorded errors; the version falls back to 0, the ad
            // still gets an endDate, and the feed still has ads.
            server.feed = server.feed.replace("version=\"1\"", "version=\"one\"")
                    .replace("2027-06-30", "someday");
            AdFeed feed = AdFeed.fetch(server.url("pickad.xml"));
            assertEquals(2, feed.errors.size());
            assertEquals(0, feed.version);
            assertNotNull(feed.ads.get(0).endDate);
            assertTrue(feed.hasAds);
        }
    }

    @Test
    public void aFailingAddressOrAnAnswerOtherThan200GivesNoAds() throws Exception {
        try (FeedServer server = new FeedServer()) {
            // A 404 gives no ads yet records no error, unlike the failed connection below.
            AdFeed missing = AdFeed.fetch(server.url("missing.xml"));
            assertFalse(missing.hasAds);
            assertTrue(missing.errors.isEmpty());

            // A truncated document, served with status 200, also leaves hasAds false.
            server.feed = "<pickad version=";
            assertFalse(AdFeed.fetch(server.url("pickad.xml")).hasAds);
        }
        // Runs after the server is closed, against a port with nothing listening, so the
        // connection fails and lastError is set.
        AdFeed refused = AdFeed.fetch("http://127.0.0.1:9/pickad.xml");
        assertFalse(refused.hasAds);
        assertNotNull(refused.lastError);
    }

    @Test
    public void anImageComesFromUrl2WhenUrl1Fails() throws Exception {
        try (FeedServer server = new FeedServer()) {
            AdItem ad = AdFeed.fetch(server.url("pickad.xml")).ads.get(0);
            // The first ad's first image address fails, so urlIndex 2 shows the image came from
            // the second.
            ad.fetchImage();
            assertTrue(ad.loaded);
            assertEquals(2, ad.urlIndex);
            assertNotNull(ad.image);
        }
    }
}
