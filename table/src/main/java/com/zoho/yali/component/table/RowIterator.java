package com.zoho.yali.component.table;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.types.ColumnTransformerContext;

import java.util.List;

/**
 * Steps through a table's rows. The row and its zero-based index, -1 before the first row, are
 * kept in the cell iterator's context.
 */
public class RowIterator {

	private final List<Record> rows;
	private final ColumnIterator columnIterator;

	public RowIterator(List<Record> rows, ColumnIterator columnIterator) {
		this.rows = rows;
		this.columnIterator = columnIterator;
		columnIterator.transformerContext().setRowIndex(-1);
	}

	public boolean hasNext() {
		return getRowIndex() + 1 < rows.size();
	}

	public boolean nextRow() {
		if (!hasNext()) {
			return false;
		}
		ColumnTransformerContext ctx = columnIterator.transformerContext();
		ctx.setRowIndex(getRowIndex() + 1);
		ctx.setCurrentRow(rows.get(getRowIndex()));
		columnIterator.resetColumnPosition();
		return true;
	}

	public int getRowIndex() {
		return columnIterator.transformerContext().rowIndex();
	}

	/**
	 * The cells of the current row.
	 */
	public ColumnIterator columnIterator() {
		return columnIterator;
	}
}
