/*
 * Writes both text values and attribute values unencoded, replacing the two encoding hooks of
 * StringValueWriter.
 */
package com.zoho.yali.component.table.model.json.column;

public class StringValueApiWriter extends StringValueWriter {
	@Override
	protected String getAttributeValue(String actualVal){
		return actualVal;
	}

	@Override
	protected String getValue(String actualVal) {
		return actualVal;
	}
}
