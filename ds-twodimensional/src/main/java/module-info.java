/**
 * Data in rows and columns.
 */
module com.zoho.yali.core.ds.twodimensional {
	requires transitive AdvPersWithRecords;
	exports com.zoho.yali.core.ds.twodimensional;
}
