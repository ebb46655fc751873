/*
 * Checks the optional parts of a table's JSON: the empty-table message, a column's possible values
 * and the sub view models. Each test writes the one-column, two-row table of COLUMNS and ROWS, or
 * columns of its own, through Tables.write. It then matches a prefix, a piece or the end of the
 * output. One case puts a filter on the writer's java.util.logging logger to capture the warning
 * it logs, and removes the filter in finally so that later tests see the logger unchanged.
 */
package com.zoho.yali.component.table.model.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.model.json.column.SimpleValueWriter;
import com.zoho.yali.component.table.types.TableColumnType;
import com.zoho.yali.config.view.table.EmptyTableMessageConfig;
import com.zoho.yali.core.view.ViewModel;
import com.zoho.yali.core.view.model.VMStreamingException;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TableJsonWriterPartsTest {

	private static final List<ViewColumn> COLUMNS = List.of(Tables.column("a", Tables.AS_IS, new SimpleValueWriter()));
	private static final List<Record> ROWS = List.of(Record.builder().add("a", 1).build(), Record.builder().add("a", 2).build());

	private static String write(EmptyTableMessageConfig message, List<ViewModel> subViewModels) throws VMStreamingException {
		return Tables.write(COLUMNS, ROWS, message, subViewModels);
	}

	@Test
	void writesTheEmptyTableMessageAfterTheName() throws Exception {
		// The icon is expected percent-encoded, its space as %20, while title and body are written
		// as given. The expected key order is body, title, icon.
		String json = write(new EmptyTableMessageConfig("Nothing", "No <rows>", "https://cdn.example.com/empty icon.png"), List.of());
		assertTrue(json.startsWith("{\"name\":\"t\",\"tableEmptyMessage\":{\"body\":\"No <rows>\",\"title\":\"Nothing\",\"icon\":\"https://cdn.example.com/empty%20icon.png\"},\"headers\":"), json);

		List<String> warnings = new ArrayList<>();
		Logger logger = Logger.getLogger(TableJsonWriter.class.getName());
		// The filter records each message and returns false, so the record is captured and not
		// passed on to handlers.
		logger.setFilter(record -> !warnings.add(record.getMessage()));
		try {
			// An empty title, a null body and an icon that is not a URL. The title is expected to
			// be left out and the body written as null. The icon fails to encode, so it is written
			// as given, with exactly one warning.
			json = write(new EmptyTableMessageConfig("", null, "empty icon.png"), List.of());
		} finally {
			logger.setFilter(null);
		}
		assertTrue(json.startsWith("{\"name\":\"t\",\"tableEmptyMessage\":{\"body\":null,\"icon\":\"empty icon.png\"},\"headers\":"), json);
		assertEquals(List.of("EmptyTableMessage icon url encoding failed for empty icon.png"), warnings);
	}

	@Test
	void writesPossibleValuesAsCellsOfTheColumn() throws Exception {
		TableColumnType<String, String> upper = new TableColumnType<>((value, mode, format) -> value.toUpperCase());
		// The LinkedHashSet keeps the possible values in the order given; the null among them is
		// expected to leave no entry.
		List<ViewColumn> columns = List.of(Tables.column("level", upper, new SimpleValueWriter(), "<i>high</i>", null, "low"), COLUMNS.get(0));
		String json = Tables.write(columns, Record.builder().add("level", "low").add("a", 1).build());
		// Each possible value goes through the column's upper-casing type and is then
		// HTML-encoded. The next column's colIndex stays 1.
		assertTrue(json.contains("{\"columnName\":\"level\",\"colIndex\":0,\"displayName\":\"LEVEL\",\"savedWidth\":100,\"canAutoResize\":true,"
				+ "\"possibleValues\":[{\"value\":\"&lt;I&gt;HIGH&lt;/I&gt;\"},{\"value\":\"LOW\"}]},"
				+ "{\"columnName\":\"a\",\"colIndex\":1,\"displayName\":\"A\""), json);
	}

	@Test
	void writesSubViewModelsInReverseOrderBeforeShowHeader() throws Exception {
		String json = write(null, List.of(field("first"), field("second")));
		// Sub view models write straight into the shared generator after the data array, in
		// reverse of the list's order, and showHeader comes after them.
		assertTrue(json.endsWith("\"tableModelRow\":[\"2\"]}],\"second\":\"x\",\"first\":\"x\",\"showHeader\":true}"), json);

		VMStreamingException failure = new VMStreamingException("sub view failed", null);
		// A VMStreamingException from a sub view model is expected to come out wrapped in a
		// RuntimeException that keeps the same instance as its cause.
		RuntimeException thrown = assertThrows(RuntimeException.class, () -> write(null, List.of(field("first"), (context, out) -> {
			throw failure;
		})));
		assertSame(failure, thrown.getCause());
	}

	/**
	 * Writes the pair name: "x" through the JsonGenerator that the writer leaves in the context
	 * under "JSONGENERATOR". It turns an IOException into the VMStreamingException that
	 * ViewModel.write declares.
	 */
	private static ViewModel field(String name) {
		return (context, out) -> {
			try {
				((JsonGenerator) context.get("JSONGENERATOR")).writeStringField(name, "x");
			} catch (IOException e) {
				throw new VMStreamingException(e.getMessage(), e);
			}
		};
	}
}
