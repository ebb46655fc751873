package com.zoho.yali.component.table.types;

import com.zoho.yali.core.view.ViewContext;

/**
 * Renders a column's value into the context: the display name for a header, and for a cell the
 * current row's value under the column's name turned by the column's type. An exception while
 * transforming becomes the transformed value.
 */
public class TableTypeValueTransformer<I, O> {

	/**
	 * Prepares the context's column type for the view's mode and format.
	 */
	public void initialize(ColumnTransformerContext ctx) {
		ViewContext viewContext = ctx.viewContext();
		ctx.columnType().initializeTransformation(viewContext.mode(), viewContext.format());
	}

	@SuppressWarnings("unchecked")
	public void render(ColumnTransformerContext ctx) {
		if (ctx.renderMode() == ColumnIterationType.HEADER) {
			ctx.setTransformedValue(ctx.columnConfig().displayName());
			return;
		}
		try {
			TableColumnType<I, O> type = (TableColumnType<I, O>) ctx.columnType();
			ctx.setTransformedValue(type.transform((I) ctx.currentRow().get(ctx.fieldName())));
		} catch (Exception e) {
			ctx.setTransformedValue(e);
		}
	}
}
