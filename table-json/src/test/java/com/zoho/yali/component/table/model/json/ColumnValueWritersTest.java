/*
 * Checks how the column value writers put cells into JSON, through whole tables written by
 * Tables.write. One test gives a StringValueWriter a map holding every key it reads, plus a map
 * holding only VALUE, and matches the cell objects it expects. The other writes the same row with
 * the API writers and with their encoding counterparts, then compares the two outputs. The
 * expected strings fix both the JSON key order and which values are HTML-encoded, so a change to
 * either in a writer fails here.
 */
package com.zoho.yali.component.table.model.json;

import com.zoho.mickey.ds.Record;
import com.zoho.yali.component.table.model.json.column.SimpleValueApiWriter;
import com.zoho.yali.component.table.model.json.column.SimpleValueWriter;
import com.zoho.yali.component.table.model.json.column.StringValueApiWriter;
import com.zoho.yali.component.table.model.json.column.StringValueWriter;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColumnValueWritersTest {

	@Test
	void writesRichStringCells() throws Exception {
		// Map.ofEntries gives no iteration order, so the fixed key order in the expected cell must
		// come from the writer. REPLACE_ICON is an Integer and is expected back as the string "7".
		Map<String, Object> every = Map.ofEntries(entry("VALUE", "<b>v</b>"), entry("PREFIX_ICON", "p\"i"), entry("ICONCSSCLASS", "ic"),
				entry("AUTOLINK", "<a>"), entry("LINKTITLE", "t<"), entry("INVOKESTYLE", "s"), entry("LINK_ID", "id\""), entry("REPLACE_ICON", 7),
				entry("CSS", "c&d"), entry("PREFIX_TEXT", "<pt>"), entry("PREFIX_TEXT_CSS", "ptc"), entry("SUFFIX_TEXT", "st"),
				entry("PREFIX_LINK", "pl"), entry("PREFIX_LINK_HREF", "/a?b=1&c=2"), entry("SUFFIX_LINK", "sl"), entry("SUFFIX_LINK_CSS", "slc"),
				entry("SUFFIX_ICON", "si"), entry("SUFFIXICONCSSCLASS", "sic"));
		// Two rows in the one column: the first holds every key, the second only VALUE. This
		// checks both the full cell and the bare one.
		String json = Tables.write(List.of(Tables.column("rich", Tables.AS_IS, new StringValueWriter())),
				Record.builder().add("rich", every).build(), Record.builder().add("rich", Map.of("VALUE", "plain")).build());

		// The header comes from Tables.column: display name upper-cased, width 100 and auto-resize
		// on. There is no possibleValues key because the set is empty.
		assertTrue(json.contains("\"headers\":[{\"columnName\":\"rich\",\"colIndex\":0,\"displayName\":\"RICH\",\"savedWidth\":100,\"canAutoResize\":true}]"), json);
		// Some values are expected HTML-encoded (VALUE, PREFIX_ICON with its quote as &#34;,
		// LINKTITLE, CSS, PREFIX_TEXT, the prefix href), others such as AUTOLINK and LINK_ID as
		// given; the suffix link, given no href, is expected with "#0".
		assertTrue(json.contains("\"cells\":[{\"value\":\"&lt;b&gt;v&lt;/b&gt;\",\"icon\":\"p&#34;i\",\"iconCss\":\"ic\",\"autoLink\":\"<a>\",\"linkTitle\":\"t&lt;\","
				+ "\"invokeStyle\":\"s\",\"linkId\":\"id\\\"\",\"replaceIcon\":\"7\",\"cssClass\":\"c&amp;d\","
				+ "\"prefixTextContent\":{\"value\":\"&lt;pt&gt;\",\"css\":\"ptc\"},\"suffixTextContent\":{\"value\":\"st\"},"
				+ "\"prefixLinkContent\":{\"value\":\"pl\",\"href\":\"/a?b=1&amp;c=2\"},\"suffixLinkContent\":{\"value\":\"sl\",\"css\":\"slc\",\"href\":\"#0\"},"
				+ "\"suffixIcon\":\"si\",\"suffixIconCss\":\"sic\"}]"), json);
		// With only VALUE present, the cell holds the value alone, so keys that are absent add
		// nothing.
		assertTrue(json.contains("\"cells\":[{\"value\":\"plain\"}]"), json);
	}

	@Test
	void apiWritersWriteValuesAsGiven() throws Exception {
		// The same row is written by both writer sets. "plain" holds a string and "rich" a map, so
		// each writer sees its own kind of value.
		Record row = Record.builder().add("plain", "<b>x</b>").add("rich", Map.of("VALUE", "<i>y</i>", "CSS", "a\"b")).build();

		String api = Tables.write(List.of(Tables.column("plain", Tables.AS_IS, new SimpleValueApiWriter()), Tables.column("rich", Tables.AS_IS, new StringValueApiWriter())), row, row);
		String encoded = Tables.write(List.of(Tables.column("plain", Tables.AS_IS, new SimpleValueWriter()), Tables.column("rich", Tables.AS_IS, new StringValueWriter())), row, row);

		// The API writers leave markup and quotes as given; the quote is escaped only as JSON
		// requires.
		assertTrue(api.contains("\"cells\":[{\"value\":\"<b>x</b>\"},{\"value\":\"<i>y</i>\",\"cssClass\":\"a\\\"b\"}]"), api);
		assertTrue(encoded.contains("\"cells\":[{\"value\":\"&lt;b&gt;x&lt;/b&gt;\"},{\"value\":\"&lt;i&gt;y&lt;/i&gt;\",\"cssClass\":\"a&#34;b\"}]"), encoded);
		// Everything before "data" (name, headers and tableModelColumns) must match between the
		// two sets, so the writers may differ only in the rows.
		assertTrue(api.startsWith(encoded.substring(0, encoded.indexOf("\"data\""))), api);
	}
}
