package com.zoho.yali.component.table.types;

/**
 * Whether a column is being rendered for its header or for a row's cell.
 */
public enum ColumnIterationType {
	HEADER, CELL
}
