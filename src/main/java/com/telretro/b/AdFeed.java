package com.telretro.b;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Object that models the response.
 */
public final class AdFeed {

	public int version;
	public int adTotal;
	public int adCount;
	public boolean hasAds;
	public Exception lastError;

	public ArrayList<AdItem> ads;
	public ArrayList<Exception> errors;

	private AdFeed() {
		version = 0;
		adTotal = 0;
		adCount = 0;

		hasAds = false;
		lastError = null;

		// initialize the response ad array
		ads = new ArrayList();
		errors = new ArrayList();
	}

	/**
	 * fetch an ad feed from the given address
	 * 
	 * @param urlString
	 * @return the parsed feed
	 */
	public static AdFeed fetch(String urlString) {
		// Never throws. Any failure is recorded in lastError and errors, and the feed comes back
		// with hasAds false.
		AdFeed feed = new AdFeed();
		feed.hasAds = false;

		HttpURLConnection urlConn = null;
		InputStream in = null;
		try {

			URL url = new URL(urlString);

			urlConn = (HttpURLConnection) url.openConnection();

			// A response other than 200 gives an empty feed with no error recorded.
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = urlConn.getInputStream();

				// create the document builder
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// do not resolve external entities
				try {
					dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException unsupported) {
					// the parser does not support these features
				}
				DocumentBuilder db = dbf.newDocumentBuilder();

				// parse the given stream
				Document dom = db.parse(in);
				Element docEle = dom.getDocumentElement();

				Element ele = null;

				// get the pickad element
				NodeList nl = docEle.getElementsByTagName("pickad");
				// Takes the first "pickad" element below the root, or else the root itself if it
				// has that name. Otherwise no ads are read.
				if (nl.getLength() > 0) {
					// at least 1 tag found
					// should only be one
					ele = (Element) nl.item(0);
				} else if (docEle.getNodeName().equals("pickad")) {
					// element is the root element
					// assign it to element
					ele = docEle;
				} else {
					// no pick ad element exists
					feed.hasAds = false;
				}

				// read the ad feed parameters
				if (ele != null) {
					String versionText = ele.getAttribute("version");
					String adTotalText = ele.getAttribute("adTotal");

					// parse the parameters into integers
					feed.version = 0;
					// version and adTotal stay 0 when missing or not a number. The error is
					// recorded and parsing goes on.
					try {
						feed.version = Integer.parseInt(versionText);
					} catch (Exception e) {
						e.printStackTrace();
						feed.errors.add(e);
					}
					feed.adTotal = 0;
					try {
						feed.adTotal = Integer.parseInt(adTotalText);
					} catch (Exception e) {
						e.printStackTrace();
						feed.errors.add(e);
					}

					// parse out the ads
					nl = ele.getElementsByTagName("ad");
					// adCount is the number of "ad" elements actually found, which can differ from
					// the advertised adTotal.
					feed.adCount = nl.getLength();

					for (int i = 0; i < feed.adCount; i++) {
						// ele is reused here, so after the loop it no longer refers to the pickad
						// element.
						ele = (Element) nl.item(i);
						AdItem item = AdItem.fromElement(feed, ele);
						// add the item to the ads array
						feed.ads.add(item);
					}
				}
				// indicate that the feed contains ads
				if (feed.adCount > 0) {
					// hasAds depends only on adCount, not on adTotal.
					feed.hasAds = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			feed.hasAds = false;
			feed.lastError = e;
			feed.errors.add(e);
		} finally {
			// cleanly close the input stream
			if (in != null) {
				try {
					in.close();
				} catch (Exception ie) {
					ie.printStackTrace();
					feed.errors.add(ie);
				}
			}
			// cleanly close the connection
			if (urlConn != null) {
				try {
					urlConn.disconnect();
				} catch (Exception ce) {
					ce.printStackTrace();
					feed.errors.add(ce);
				}
			}
		}
		return feed;
	}

}
