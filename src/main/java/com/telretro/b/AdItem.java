/*
 * Builds one ad record from an "ad" XML element and later downloads its image. fromElement copies
 * the element's attributes into public fields and logs date parse errors into the owning feed's
 * error list. fetchImage then tries url1 through url4 in order and keeps the first image that
 * downloads. Every download reuses the static downloadBuffer and copyChunk instead of allocating
 * per call.
 */
package com.telretro.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

public final class AdItem {

	public String adId;
	public Date startDate, endDate;
	public String url1, url2, url3, url4;
	public String adName;
	public String targetUrl;

	public String alertTitleEn, alertMsgEn, alertOkEn, alertBackEn;
	public String alertTitleCn, alertMsgCn, alertOkCn, alertBackCn;

	public String adVersion;
	public int urlIndex;
	public Bitmap image;
	public boolean loaded;

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	// shared buffers used while downloading images
	public static ByteArrayOutputStream downloadBuffer = new ByteArrayOutputStream(
			1024 * 100);
	/**
	 * Streams are read in chunks of at most 1024 bytes.
	 */
	public static byte[] copyChunk = new byte[1024];

	/**
	 * Private, so instances come only from fromElement; every field starts empty and loaded is
	 * false.
	 */
	private AdItem() {
		adId = null;
		startDate = null;
		endDate = null;
		url1 = null;
		url2 = null;
		url3 = null;
		url4 = null;
		adName = null;
		targetUrl = null;
		alertTitleEn = null;
		alertTitleEn = null;
		alertMsgEn = null;
		alertOkEn = null;
		alertBackEn = null;
		alertTitleCn = null;
		alertTitleCn = null;
		alertMsgCn = null;
		alertOkCn = null;
		alertBackCn = null;
		adVersion = null;
		urlIndex = 0;
		image = null;
		loaded = false;
	}

	/**
	 * feed must be non-null because date errors are appended to feed.errors; a bad start or end
	 * date is replaced with the current time rather than failing the item.
	 */
	public static AdItem fromElement(AdFeed feed, Element e) {
		AdItem item = new AdItem();
		item.adName = e.getAttribute("adname");
		item.adId = e.getAttribute("ad_id");

		// parsing the dates from the string in the format yyyy-MM-dd
		String dateText = e.getAttribute("startdate");

		try {
			item.startDate = dateFormat.parse(dateText);
		} catch (Exception ex) {
			ex.printStackTrace();
			feed.errors.add(ex);
			// default to today
			item.startDate = new Date();
		}
		dateText = e.getAttribute("enddate");
		try {
			item.endDate = dateFormat.parse(dateText);
		} catch (Exception ex) {
			ex.printStackTrace();
			feed.errors.add(ex);
			// default to today
			item.endDate = new Date();
		}

		item.url1 = e.getAttribute("url1");
		item.url2 = e.getAttribute("url2");
		item.url3 = e.getAttribute("url3");
		item.url4 = e.getAttribute("url4");
		item.adName = e.getAttribute("adname");
		item.targetUrl = e.getAttribute("targeturl");

		item.alertTitleEn = e.getAttribute("alert_title_en");
		item.alertMsgEn = e.getAttribute("alert_msg_en");
		item.alertOkEn = e.getAttribute("alert_ok_en");
		item.alertBackEn = e.getAttribute("alert_back_en");

		item.alertTitleCn = e.getAttribute("alert_title_cn");
		item.alertMsgCn = e.getAttribute("alert_msg_cn");
		item.alertOkCn = e.getAttribute("alert_ok_cn");
		item.alertBackCn = e.getAttribute("alert_back_cn");

		item.adVersion = e.getAttribute("adversion");
		return item;
	}

	/**
	 * Loops until read returns a non-positive count, which is -1 at end of stream; a 2500-byte
	 * image might arrive as reads of 1024, 1024 and 452, then -1.
	 */
	private static void copyStream(BufferedInputStream bin,
			ByteArrayOutputStream out) throws IOException {
		int bytesRead;

		do {
			// read the data into the read buffer
			bytesRead = bin.read(AdItem.copyChunk);
			if (bytesRead > 0) {
				// write to the output buffer
				out.write(AdItem.copyChunk, 0, bytesRead);
			}
		} while (bytesRead > 0);
	}

	/**
	 * Null-safe; a failing close is printed and swallowed so it cannot replace the download's
	 * result.
	 */
	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception ignore) {
				// swallow this exception
				ignore.printStackTrace();
			}
		}
	}

	/**
	 * Download the image at the given url address and parse it into a bitmap.
	 * 
	 * @param url the address of the image
	 * @return true if the image was downloaded
	 */
	private boolean downloadImage(String url) {
		boolean result = false;
		BufferedInputStream bin = null;

		// Only IOException is caught, which includes a malformed address; result then stays false
		// and finally still closes the stream.
		try {
			bin = new BufferedInputStream(
					new URL(url).openStream());

			// reset the buffer
			downloadBuffer.reset();
			// copy the stream
			copyStream(bin, downloadBuffer);

			// convert the bytestream to a byte array
			downloadBuffer.flush();
			// Holds only the bytes written since the reset above, so no data from an earlier
			// item's download.
			byte[] buf = downloadBuffer.toByteArray();

			// decode options
			BitmapFactory.Options options = new BitmapFactory.Options();

			// parse the bytes into a bitmap.
			image = BitmapFactory.decodeByteArray(buf, 0, buf.length, options);
			result = true;

		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			closeQuietly(bin);
		}

		return result;
	}

	public final void fetchImage() {
		loaded = false;
		// urlIndex is incremented even after a success, so it ends one past the working address:
		// if url1 fails and url2 loads, urlIndex is 2; if all four fail, it is 4 and loaded stays
		// false.
		for (urlIndex = 0; (urlIndex < 4) && !loaded; urlIndex++) {
			switch (urlIndex) {
			case 0:
				loaded = downloadImage(url1);
				break;

			case 1:
				loaded = downloadImage(url2);
				break;

			case 2:
				loaded = downloadImage(url3);
				break;

			case 3:
				loaded = downloadImage(url4);
				break;

			// Unreachable while the loop bound is 4.
			default:
				break;
			}
		}
	}

}
