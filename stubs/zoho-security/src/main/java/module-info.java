/**
 * Stand-in for the security library, which can't be had: only the encoder that the table writers call.
 */
module zoho.security {
	requires owasp.encoder;
	exports com.adventnet.iam.xss;
}
