/**
 * A table column's type, and how its values are transformed and written.
 */
module com.zoho.yali.component.table.types {
	requires transitive com.zoho.yali.core.view;
	requires transitive com.zoho.yali.config;
	requires transitive AdvPersWithRecords;
	exports com.zoho.yali.component.table.types;
}
