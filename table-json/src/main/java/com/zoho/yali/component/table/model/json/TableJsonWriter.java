/*
 * Streams a table view model to an output stream as one JSON object, using a Jackson generator.
 * write opens the generator and stores it in the writer context under "JSONGENERATOR", because the
 * column writers called from writeHeaders, writeRows and transformAndWritePossibleValues fetch it
 * from there and add their fields to whatever object is open at that point. Top-level fields go
 * out in a fixed order: name, an optional tableEmptyMessage, headers, tableModelColumns and data.
 * After those come the sub view models, written in reverse order, and then showHeader.
 * IOExceptions become VMStreamingException, while failures inside lambdas surface as
 * RuntimeException.
 */
package com.zoho.yali.component.table.model.json;

import com.adventnet.iam.xss.IAMEncoder;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.ColumnIterator;
import com.zoho.yali.component.table.RowIterator;
import com.zoho.yali.component.table.TableViewModel;
import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.types.ColumnIterationType;
import com.zoho.yali.component.table.types.ColumnTransformerContext;
import com.zoho.yali.component.table.types.TableTypeValueTransformer;
import com.zoho.yali.config.view.table.EmptyTableMessageConfig;
import com.zoho.yali.core.types.uicontrol.TypeValueWriter;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ViewModel;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;
import com.zoho.yali.core.view.model.ViewModelWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

public class TableJsonWriter implements ViewModelWriter {
	
	/**
	 * Used only to warn when the empty-table icon URL cannot be encoded.
	 */
	private static final Logger OUT = Logger.getLogger(TableJsonWriter.class.getName());

	/**
	 * The model must be a TableViewModel, or the cast below throws ClassCastException.
	 */
	@Override
	public void write(ViewModel viewModel, VMWriterContext context, OutputStream outputStream) throws VMStreamingException {
		TableViewModel tableViewModel = (TableViewModel) viewModel;
		ColumnIterator headerIterator = tableViewModel.headerIterator();
		// The header loop in writeHeaders advances this iterator with nextColumn, so its position
		// is reset before writing starts.
		headerIterator.resetColumnPosition();
		
		// With AUTO_CLOSE_JSON_CONTENT off, closing the generator does not add missing end tokens,
		// so every start written here needs its own end call. AUTO_CLOSE_TARGET keeps its Jackson
		// default, so closing the generator at the end of the try also closes outputStream.
		try (JsonGenerator jGenerator = new JsonFactory().disable(JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT).createGenerator(outputStream, JsonEncoding.UTF8)){
			// This must happen before any column writer runs, because the writers look up the
			// generator under this exact key.
			context.addToAttributes("JSONGENERATOR", jGenerator);
			
			jGenerator.writeStartObject();
			jGenerator.writeStringField("name", tableViewModel.viewName());
			
			writeEmptyTableMessage(jGenerator,tableViewModel.getEmptyTableMessage());
			
			writeHeaders(jGenerator, headerIterator, context, outputStream);
			
			writeTableModelColumnNames(jGenerator,tableViewModel);
			
			writeRows(jGenerator, tableViewModel.rowIterator(), context, outputStream);
			
			List<ViewModel> subViewModels = tableViewModel.getSubViewModels();
			// The row count is the row index plus one, so a final index of 4 gives totalRows 5.
			context.addToAttributes("totalRows", tableViewModel.rowIterator().getRowIndex() + 1);
			context.addToAttributes("RecordsIsNotEmpty", tableViewModel.rowIterator().hasNext());
			
			// The returned list is reversed in place, so sub view models are written last to
			// first.
			Collections.reverse(subViewModels);
			subViewModels.forEach(subViewModel -> {
				try {
					// Each sub view model writes with the same context and stream while the
					// top-level object is still open. The checked exception is wrapped because the
					// lambda cannot throw it, so it is not caught by the IOException handler
					// below.
					subViewModel.write(context, outputStream);
				} catch (VMStreamingException e) {
					throw new RuntimeException(e);
				}
			});
			jGenerator.writeBooleanField("showHeader", true);
			
			// The closing brace is written after the flush and leaves the generator's buffer when
			// try-with-resources closes it.
			jGenerator.flush();
			jGenerator.writeEndObject();
		}catch(IOException e) {
			throw new VMStreamingException(e.getMessage(), e);
		}
	}
	
	/**
	 * Writes the data column names as a string array, so an empty list gives "tableModelColumns":
	 * [].
	 */
	protected void writeTableModelColumnNames(JsonGenerator jGenerator,TableViewModel tableViewModel) throws IOException {
		jGenerator.writeFieldName("tableModelColumns");
		List<String> tableModelColumns = tableViewModel.tableViewData().columnNames();
		jGenerator.writeArray(tableModelColumns.toArray(new String[]{}), 0, tableModelColumns.size());
		
	}

	/**
	 * Writes one object per header column, and the column's own writer fills in the fields. When
	 * the column has possible values, the object also gets a possibleValues array, with one
	 * rendered object for each non-null value.
	 */
	protected void writeHeaders(JsonGenerator jGenerator,ColumnIterator headerIterator,VMWriterContext context,OutputStream outputStream) throws IOException, VMStreamingException {
		jGenerator.writeArrayFieldStart("headers");
		while(headerIterator.nextColumn()) {
			jGenerator.writeStartObject();
			ViewColumn viewColumn=headerIterator.getColumn();
			TypeValueWriter columnWriter = viewColumn.writer();
			
			columnWriter.write(headerIterator.transformerContext(), context, outputStream);
			if(!viewColumn.possibleValues().isEmpty()) {
				jGenerator.writeFieldName("possibleValues");
				jGenerator.writeStartArray();
				ViewContext viewContext = headerIterator.transformerContext().viewContext();
				// The possible values get a fresh context, so the per-value setup below does not
				// touch the header iterator's context.
				ColumnTransformerContext possibleValuesCtx = new ColumnTransformerContext(viewContext);
				// The column type is initialised with the view's mode and format before any
				// possible value is rendered.
				viewColumn.type().initializeTransformation(viewContext.mode(), viewContext.format());
				transformAndWritePossibleValues(jGenerator, viewColumn, possibleValuesCtx, viewColumn.possibleValues(), context, outputStream);
				jGenerator.writeEndArray();
			}
			jGenerator.writeEndObject();
		}
		jGenerator.writeEndArray();
	}

	/**
	 * Each row becomes an object with two arrays. "cells" holds one writer-produced object per
	 * column, and "tableModelRow" holds the row's raw values.
	 */
	protected void writeRows(JsonGenerator jGenerator, RowIterator rowIterator, VMWriterContext context, OutputStream outputStream) throws IOException, VMStreamingException {
		jGenerator.writeArrayFieldStart("data");
		while( rowIterator.nextRow()) {
			ColumnIterator columnIterator = rowIterator.columnIterator();
			jGenerator.writeStartObject();
			jGenerator.writeArrayFieldStart("cells");
			while(columnIterator.nextColumn()) {
				jGenerator.writeStartObject();
				TypeValueWriter columnWriter = columnIterator.getColumn().writer();
				columnWriter.write(columnIterator.transformerContext(), context, outputStream);
				jGenerator.writeEndObject();
			}
			jGenerator.writeEndArray();
			jGenerator.writeArrayFieldStart("tableModelRow");
			// Non-null values are written as text through String.valueOf, so the integer 42
			// becomes "42", and nulls become JSON null. An IOException here escapes as a
			// RuntimeException, not a VMStreamingException.
			columnIterator.transformerContext().currentRow().forEach((index, name, meta, value) -> {
							try {
								if (value != null) {
									jGenerator.writeString(String.valueOf(value));
								} else {
									jGenerator.writeNull();
								}
							} catch (IOException e) {
								throw new RuntimeException(e);
							}
			});
			jGenerator.writeEndArray();
			jGenerator.writeEndObject();
		}
		jGenerator.writeEndArray();
	}
	
	
	/**
	 * Nothing is written when the config is null. Otherwise body is always written, while title
	 * and icon appear only when they are non-empty.
	 */
	private void writeEmptyTableMessage(JsonGenerator jGenerator, EmptyTableMessageConfig emptyTableMessageConf) throws IOException {
		if (emptyTableMessageConf != null) {
			jGenerator.writeObjectFieldStart("tableEmptyMessage");
			String title = emptyTableMessageConf.title();
			String message = emptyTableMessageConf.body();
			String iconUrl = emptyTableMessageConf.icon();
			
			jGenerator.writeStringField("body", message);
			if (title != null && !title.isEmpty()) {
				jGenerator.writeStringField("title", title);
			}
			if (iconUrl != null && !iconUrl.isEmpty()) {
				try{
					// If encoding throws, a warning is logged and the icon URL is written
					// unencoded.
					iconUrl = IAMEncoder.encodeURL(iconUrl);
				}catch(Exception e) {
					OUT.warning("EmptyTableMessage icon url encoding failed for "+iconUrl);
				}
				jGenerator.writeStringField("icon", iconUrl);
			}
			jGenerator.writeEndObject();
		}
	}
	
	/**
	 * Each possible value is rendered as a cell at row 0, field 0. The transformer is initialised
	 * once, and then for each value a one-field Record keyed by the column name is rendered and
	 * written as its own object. Null values are skipped, and the output order follows the set's
	 * iteration order.
	 */
	private void transformAndWritePossibleValues(JsonGenerator jGenerator, ViewColumn column, ColumnTransformerContext ctx, Set<Object> possibleValues, VMWriterContext writerCtx, OutputStream outputStream) throws IOException, VMStreamingException {
		
		ctx.setColumn(column.config(), column.type());
		ctx.setFieldIndex(0);
		ctx.setRowIndex(0);
		ctx.setRenderMode(ColumnIterationType.CELL);
		
		TableTypeValueTransformer<?, ?> transformer = column.transformer();
		transformer.initialize(ctx);
		
		for( Object value : possibleValues ) {
			if( value != null ) {
				ctx.setCurrentRow(Record.builder().add(column.name(), value).build());
				transformer.render(ctx);
				
				jGenerator.writeStartObject();
				column.writer().write(ctx, writerCtx, outputStream);
				jGenerator.writeEndObject();
			}
		}
	}
	
}
