/*
 * Mutable state shared by a ColumnIterator, its column's TableTypeValueTransformer and its
 * TableTypeValueWriter. The iterator sets the column, field index and render mode, and a
 * RowIterator sets the row and row index. The transformer reads these and stores transformedValue,
 * which the writer then reads. One instance is reused for every column and row, so each value
 * holds only until the next step overwrites it.
 */
package com.zoho.yali.component.table.types;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.config.view.table.ColumnsConfig;
import com.zoho.yali.core.view.ViewContext;

/**
 * The column, row and render mode being rendered, and the value the column's transformer made of
 * them for its writer.
 */
public class ColumnTransformerContext {

	private final ViewContext viewContext;
	/**
	 * Null until setColumn runs, so fieldName, width and canAutoResize throw NullPointerException
	 * if called before it.
	 */
	private ColumnsConfig columnConfig;
	private TableColumnType<?, ?> columnType;
	private ColumnIterationType renderMode;
	private int fieldIndex;
	private int rowIndex;
	private Record currentRow;
	/**
	 * Set by the transformer: the display name, the transformed cell value, or the Exception that
	 * the type's transform threw.
	 */
	private Object transformedValue;

	public ColumnTransformerContext(ViewContext viewContext) {
		this.viewContext = viewContext;
	}

	public void setColumn(ColumnsConfig columnConfig, TableColumnType<?, ?> columnType) {
		this.columnConfig = columnConfig;
		this.columnType = columnType;
	}

	public ViewContext viewContext() {
		return viewContext;
	}

	public ColumnsConfig columnConfig() {
		return columnConfig;
	}

	public TableColumnType<?, ?> columnType() {
		return columnType;
	}

	public String fieldName() {
		return columnConfig.name();
	}

	public int width() {
		return columnConfig.width();
	}

	public boolean canAutoResize() {
		return columnConfig.canAutoResize();
	}

	public ColumnIterationType renderMode() {
		return renderMode;
	}

	public void setRenderMode(ColumnIterationType renderMode) {
		this.renderMode = renderMode;
	}

	public int fieldIndex() {
		return fieldIndex;
	}

	public void setFieldIndex(int fieldIndex) {
		this.fieldIndex = fieldIndex;
	}

	public int rowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public Record currentRow() {
		return currentRow;
	}

	public void setCurrentRow(Record currentRow) {
		this.currentRow = currentRow;
	}

	public Object transformedValue() {
		return transformedValue;
	}

	public void setTransformedValue(Object transformedValue) {
		this.transformedValue = transformedValue;
	}
}
