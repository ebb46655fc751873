package com.zoho.yali.component.table;

import com.zoho.yali.component.table.column.ViewColumn;
import com.zoho.yali.component.table.types.ColumnIterationType;
import com.zoho.yali.component.table.types.ColumnTransformerContext;
import com.zoho.yali.config.view.table.EmptyTableMessageConfig;
import com.zoho.yali.core.ds.twodimensional.TwoDimensionalData;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ViewModel;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;
import com.zoho.yali.core.view.model.ViewModelWriter;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A table view: its columns over its data, an optional empty-table message and the view models
 * shown inside it. It is written by the ViewModelWriter it was given. Its iterators are made once,
 * so the rows are run through by one write.
 */
public class TableViewModel implements ViewModel {

	private final String viewName;
	private final TwoDimensionalData tableViewData;
	private final EmptyTableMessageConfig emptyTableMessage;
	private final List<ViewModel> subViewModels;
	private final ViewModelWriter writer;
	private final ColumnIterator headerIterator;
	private final RowIterator rowIterator;

	public TableViewModel(String viewName, ViewContext viewContext, List<ViewColumn> columns, TwoDimensionalData tableViewData, EmptyTableMessageConfig emptyTableMessage, List<ViewModel> subViewModels, ViewModelWriter writer) {
		this.viewName = viewName;
		this.tableViewData = tableViewData;
		this.emptyTableMessage = emptyTableMessage;
		this.subViewModels = subViewModels;
		this.writer = writer;
		this.headerIterator = new ColumnIterator(columns, new ColumnTransformerContext(viewContext), ColumnIterationType.HEADER);
		this.rowIterator = new RowIterator(tableViewData.rows(), new ColumnIterator(columns, new ColumnTransformerContext(viewContext), ColumnIterationType.CELL));
	}

	@Override
	public void write(VMWriterContext context, OutputStream outputStream) throws VMStreamingException {
		writer.write(this, context, outputStream);
	}

	public String viewName() {
		return viewName;
	}

	public EmptyTableMessageConfig getEmptyTableMessage() {
		return emptyTableMessage;
	}

	public ColumnIterator headerIterator() {
		return headerIterator;
	}

	public RowIterator rowIterator() {
		return rowIterator;
	}

	/**
	 * A copy that the caller may reorder.
	 */
	public List<ViewModel> getSubViewModels() {
		return new ArrayList<>(subViewModels);
	}

	public TwoDimensionalData tableViewData() {
		return tableViewData;
	}
}
