package com.zoho.yali.config.view.table;

import com.zoho.yali.config.base.YCJSONObject;

/**
 * A table column's configuration. properties, when not null, are written into the column's
 * header.
 */
public record ColumnsConfig(String name, String displayName, int width, boolean canAutoResize, YCJSONObject properties) {
}
