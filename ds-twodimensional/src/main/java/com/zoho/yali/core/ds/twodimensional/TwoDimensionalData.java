package com.zoho.yali.core.ds.twodimensional;

import com.zoho.mickey.ds.Record;

import java.util.List;

/**
 * A table's data: its column names and its rows, one Record each.
 */
public record TwoDimensionalData(List<String> columnNames, List<Record> rows) {
}
