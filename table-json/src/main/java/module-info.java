/**
 * Declares the module that exports the table JSON writer package and its column writer package. It
 * requires the view, table, config and type modules, along with the security, Jackson core, JSON,
 * record and logging modules the writers use.
 */
module com.zoho.yali.component.table.json {
	requires com.zoho.yali.core.view;
	requires com.zoho.yali.component.table;
	requires com.zoho.yali.component.table.column;
	exports com.zoho.yali.component.table.model.json;
	exports com.zoho.yali.component.table.model.json.column;

	requires com.zoho.yali.config;
	requires com.zoho.yali.component.table.types;
	requires com.zoho.yali.core.ds.twodimensional;
	requires zoho.security;

	requires com.fasterxml.jackson.core;
	requires org.json;
	requires AdvPersWithRecords;
	requires java.logging;

}
