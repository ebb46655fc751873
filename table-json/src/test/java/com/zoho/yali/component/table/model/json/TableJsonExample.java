/*
 * Builds a table of two columns and two rows of plain values and prints the JSON that
 * TableJsonWriter makes of it. Both columns share one pass-through type and use SimpleValueWriter
 * with no possible values. The output therefore holds only the headers, each row's cells and each
 * row's raw values.
 */
package com.zoho.yali.component.table.model.json;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.TableViewModel;
import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.model.json.column.SimpleValueWriter;
import com.zoho.yali.component.table.types.TableColumnType;
import com.zoho.yali.component.table.types.TableTypeValueTransformer;
import com.zoho.yali.config.view.table.ColumnsConfig;
import com.zoho.yali.core.ds.twodimensional.TwoDimensionalData;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;

/**
 * The README's example: a table of two columns and two rows written as JSON to standard output.
 */
public class TableJsonExample {

	public static void main(String[] args) throws Exception {
		// One type serves both columns; its lambda returns the value unchanged and ignores mode
		// and format.
		TableColumnType<Object, Object> text = new TableColumnType<>((value, mode, format) -> value);
		List<ViewColumn> columns = List.of(
				new ViewColumn(new ColumnsConfig("city", "City", 150, true, null), text, new TableTypeValueTransformer<>(), new SimpleValueWriter(), Set.of()),
				new ViewColumn(new ColumnsConfig("people", "People", 80, false, null), text, new TableTypeValueTransformer<>(), new SimpleValueWriter(), Set.of()));
		List<Record> rows = List.of(
				Record.builder().add("city", "Chennai").add("people", 7088000).build(),
				Record.builder().add("city", "Tokyo & Yokohama").add("people", 37400000).build());
		// The null is the empty-table message and the empty list holds the sub view models, so
		// neither appears in the output.
		TableViewModel table = new TableViewModel("cities", new ViewContext("view", "json"), columns,
				new TwoDimensionalData(List.of("city", "people"), rows), null, List.of(), new TableJsonWriter());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The model hands itself to the TableJsonWriter it was built with; a new, empty
		// VMWriterContext is enough.
		table.write(new VMWriterContext(), out);
		// ByteArrayOutputStream.toString decodes the bytes with the platform's default charset.
		System.out.println(out);
	}
}
