/*
 * Writes a table of two columns and two rows and compares the whole JSON output, then the
 * attributes the writer leaves in the VMWriterContext. The one case covers several paths: column
 * properties merged into a header, a null display name, a value that needs HTML encoding, and a
 * type that throws for one row. It also covers a data column, "note", that has no view column.
 */
package com.zoho.yali.component.table.model.json;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.TableViewModel;
import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.model.json.column.SimpleValueWriter;
import com.zoho.yali.component.table.types.TableColumnType;
import com.zoho.yali.component.table.types.TableTypeValueTransformer;
import com.zoho.yali.config.base.YCJSONObject;
import com.zoho.yali.config.view.table.ColumnsConfig;
import com.zoho.yali.core.ds.twodimensional.TwoDimensionalData;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.model.VMWriterContext;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TableJsonWriterTest {

	@Test
	void writesTheTableAsOneObject() throws Exception {
		// These keys are expected in the header after canAutoResize, in the order maxChars then
		// align.
		YCJSONObject properties = new YCJSONObject();
		properties.put("align", "left");
		properties.put("maxChars", 40);
		// Throws for a negative amount. TableTypeValueTransformer stores the exception as the
		// transformed value, and the expected cell shows its message.
		TableColumnType<Integer, Integer> amountType = new TableColumnType<>((value, mode, format) -> {
			if (value < 0) {
				throw new IllegalArgumentException("negative amount");
			}
			return value;
		});
		List<ViewColumn> columns = List.of(
				new ViewColumn(new ColumnsConfig("name", "Name", 120, true, properties), Tables.AS_IS, new TableTypeValueTransformer<>(), new SimpleValueWriter(), Set.of()),
				new ViewColumn(new ColumnsConfig("amount", null, 80, false, null), amountType, new TableTypeValueTransformer<>(), new SimpleValueWriter(), Set.of()));
		// "note" is in the data but has no column, so it shows only in tableModelColumns and
		// tableModelRow.
		List<Record> rows = List.of(
				Record.builder().add("name", "<b>Ann</b>").add("amount", 5).add("note", null).build(),
				Record.builder().add("name", "Bob").add("amount", -1).add("note", "late").build());
		TableViewModel table = new TableViewModel("orders", new ViewContext("view", "json"), columns,
				new TwoDimensionalData(List.of("name", "amount", "note"), rows), null, List.of(), new TableJsonWriter());
		VMWriterContext context = new VMWriterContext();
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		table.write(context, out);

		// Cells hold the written values, HTML-encoded. tableModelRow holds each record's raw
		// values as strings, with null kept as null. The null display name is written as "".
		assertEquals("{\"name\":\"orders\",\"headers\":["
				+ "{\"columnName\":\"name\",\"colIndex\":0,\"displayName\":\"Name\",\"savedWidth\":120,\"canAutoResize\":true,\"maxChars\":40,\"align\":\"left\"},"
				+ "{\"columnName\":\"amount\",\"colIndex\":1,\"displayName\":\"\",\"savedWidth\":80,\"canAutoResize\":false}],"
				+ "\"tableModelColumns\":[\"name\",\"amount\",\"note\"],\"data\":["
				+ "{\"cells\":[{\"value\":\"&lt;b&gt;Ann&lt;/b&gt;\"},{\"value\":\"5\"}],\"tableModelRow\":[\"<b>Ann</b>\",\"5\",null]},"
				+ "{\"cells\":[{\"value\":\"Bob\"},{\"value\":\"negative amount\"}],\"tableModelRow\":[\"Bob\",\"-1\",\"late\"]}],"
				+ "\"showHeader\":true}", out.toString(StandardCharsets.UTF_8));
		// The writer is expected to leave the row count, 2, in the context under totalRows.
		assertEquals(2, context.get("totalRows"));
		assertEquals(false, context.get("RecordsIsNotEmpty"));
	}
}
