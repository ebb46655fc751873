/*
 * Base for column writers. write dispatches on the context's render mode, so a subclass supplies
 * only the header half and the cell half.
 */
package com.zoho.yali.component.table.types;

import com.zoho.yali.core.types.uicontrol.TypeValueWriter;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.OutputStream;

/**
 * Writes a column's header or cell, by the context's render mode.
 */
public abstract class TableTypeValueWriter implements TypeValueWriter<ColumnTransformerContext> {

	@Override
	public void write(ColumnTransformerContext ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException {
		// Any mode other than HEADER, null included, is written as a cell.
		if (ctx.renderMode() == ColumnIterationType.HEADER) {
			writeForHeader(ctx, writerCtx, outputStream);
		} else {
			writeForCell(ctx, writerCtx, outputStream);
		}
	}

	protected abstract void writeForHeader(ColumnTransformerContext ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException;

	protected abstract void writeForCell(ColumnTransformerContext ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException;
}
