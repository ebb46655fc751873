/**
 * The table view model and its iterators over headers and rows.
 */
module com.zoho.yali.component.table {
	requires transitive com.zoho.yali.component.table.column;
	requires transitive com.zoho.yali.core.ds.twodimensional;
	exports com.zoho.yali.component.table;
}
