/*
 * Test helper that builds columns and tables the way a caller does and writes them to a string
 * with TableJsonWriter. column gives a column with a fixed config and any possible values. The
 * write overloads wrap the columns and rows in a TableViewModel named "t", in mode "view" and
 * format "json".
 */
package com.zoho.yali.component.table.model.json;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.TableViewModel;
import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.types.TableColumnType;
import com.zoho.yali.component.table.types.TableTypeValueTransformer;
import com.zoho.yali.component.table.types.TableTypeValueWriter;
import com.zoho.yali.config.view.table.ColumnsConfig;
import com.zoho.yali.config.view.table.EmptyTableMessageConfig;
import com.zoho.yali.core.ds.twodimensional.TwoDimensionalData;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ViewModel;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Builds tables as a caller does and writes them with a TableJsonWriter.
 */
final class Tables {

	/**
	 * Pass-through type shared across tests. It keeps mode and format between calls, but every
	 * table here sets the same pair.
	 */
	static final TableColumnType<Object, Object> AS_IS = new TableColumnType<>((value, mode, format) -> value);

	static ViewColumn column(String name, TableColumnType<?, ?> type, TableTypeValueWriter writer, Object... possibleValues) {
		// The display name is the upper-cased name, the width 100, auto-resize on and there are no
		// properties.
		ColumnsConfig config = new ColumnsConfig(name, name.toUpperCase(), 100, true, null);
		// LinkedHashSet keeps the possible values in the order given and drops duplicates; when
		// none are given the set is empty.
		return new ViewColumn(config, type, new TableTypeValueTransformer<>(), writer, new LinkedHashSet<>(Arrays.asList(possibleValues)));
	}

	static String write(List<ViewColumn> columns, List<Record> rows, EmptyTableMessageConfig message, List<ViewModel> subViewModels) throws VMStreamingException {
		// The data's column names are the view columns' names in order, so tableModelColumns lines
		// up with the headers.
		List<String> columnNames = columns.stream().map(ViewColumn::name).toList();
		TableViewModel table = new TableViewModel("t", new ViewContext("view", "json"), columns, new TwoDimensionalData(columnNames, rows), message, subViewModels, new TableJsonWriter());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		table.write(new VMWriterContext(), out);
		// Decoded as UTF-8, not the platform default, so the non-ASCII output compares the same on
		// any machine.
		return out.toString(StandardCharsets.UTF_8);
	}

	static String write(List<ViewColumn> columns, Record... rows) throws VMStreamingException {
		return write(columns, List.of(rows), null, List.of());
	}
}
