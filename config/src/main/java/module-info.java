/**
 * The view framework's configuration.
 */
module com.zoho.yali.config {
	requires transitive org.json;
	exports com.zoho.yali.config.base;
	exports com.zoho.yali.config.view.table;
}
