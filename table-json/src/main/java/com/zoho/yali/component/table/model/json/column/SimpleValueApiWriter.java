/*
 * Writes cell values as given, without the HTML encoding that SimpleValueWriter applies.
 */
package com.zoho.yali.component.table.model.json.column;

public class SimpleValueApiWriter extends SimpleValueWriter {

	@Override
	protected String getValue(String actualVal) {
		return actualVal;
	}
}
