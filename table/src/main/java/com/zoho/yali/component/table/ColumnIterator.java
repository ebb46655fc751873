package com.zoho.yali.component.table;

import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.types.ColumnIterationType;
import com.zoho.yali.component.table.types.ColumnTransformerContext;

import java.util.List;

/**
 * Steps through a table's columns in one render mode. Each column's transformer is initialised
 * once; each step sets the context up for the column and renders its value, so the column's
 * writer finds it ready.
 */
public class ColumnIterator {

	private final List<ViewColumn> columns;
	private final ColumnTransformerContext transformerContext;
	private final ColumnIterationType renderMode;
	private int position = -1;

	public ColumnIterator(List<ViewColumn> columns, ColumnTransformerContext transformerContext, ColumnIterationType renderMode) {
		this.columns = columns;
		this.transformerContext = transformerContext;
		this.renderMode = renderMode;
		columns.forEach(column -> {
			transformerContext.setColumn(column.config(), column.type());
			column.transformer().initialize(transformerContext);
		});
	}

	public void resetColumnPosition() {
		position = -1;
	}

	public boolean nextColumn() {
		if (position + 1 >= columns.size()) {
			return false;
		}
		position++;
		ViewColumn column = getColumn();
		transformerContext.setColumn(column.config(), column.type());
		transformerContext.setFieldIndex(position);
		transformerContext.setRenderMode(renderMode);
		column.transformer().render(transformerContext);
		return true;
	}

	public ViewColumn getColumn() {
		return columns.get(position);
	}

	public ColumnTransformerContext transformerContext() {
		return transformerContext;
	}
}
