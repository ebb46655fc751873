package com.adventnet.iam.xss;

import org.owasp.encoder.Encode;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Stand-in for the security library's encoder: HTML and attribute encoding are handed on to the
 * OWASP encoder, URLs go through the JDK. A null value is returned as null.
 */
public final class IAMEncoder {

	public static String encodeHTML(String value) {
		return value == null ? null : Encode.forHtml(value);
	}

	public static String encodeHTMLAttribute(String value) {
		return value == null ? null : Encode.forHtmlAttribute(value);
	}

	/**
	 * Percent-encodes the characters that a URL may not hold as they are, and throws when the
	 * value is not a URL.
	 */
	public static String encodeURL(String url) throws MalformedURLException, URISyntaxException {
		if (url == null) {
			return null;
		}
		URL parsed = new URL(url);
		return new URI(parsed.getProtocol(), parsed.getAuthority(), parsed.getPath(), parsed.getQuery(), parsed.getRef()).toASCIIString();
	}
}
