/**
 * A table's columns.
 */
module com.zoho.yali.component.table.column {
	// Transitive, so a module that reads the columns also reads the types that ViewColumn's
	// components use.
	requires transitive com.zoho.yali.component.table.types;
	exports com.zoho.yali.component.table.column;
}
