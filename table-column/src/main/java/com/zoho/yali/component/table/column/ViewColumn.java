package com.zoho.yali.component.table.column;

import com.zoho.yali.component.table.types.TableColumnType;
import com.zoho.yali.component.table.types.TableTypeValueTransformer;
import com.zoho.yali.component.table.types.TableTypeValueWriter;
import com.zoho.yali.config.view.table.ColumnsConfig;

import java.util.Set;

/**
 * A table column: its configuration, its type, the transformer and writer of its values, and the
 * values it may hold, which its header lists when there are any.
 */
public record ViewColumn(ColumnsConfig config, TableColumnType<?, ?> type, TableTypeValueTransformer<?, ?> transformer, TableTypeValueWriter writer, Set<Object> possibleValues) {

	public String name() {
		return config.name();
	}
}
