/**
 * Stand-in for the persistence library, which can't be had: only the Record that the table reads.
 */
module AdvPersWithRecords {
	exports com.zoho.mickey.ds;
}
