package com.zoho.yali.component.table.types;

/**
 * A column's type: turns a row's raw value into the value its cell shows, for the mode and format
 * the type was initialised with.
 */
public class TableColumnType<I, O> {

	private final Transformation<I, O> transformation;
	private String mode;
	private String format;

	public TableColumnType(Transformation<I, O> transformation) {
		this.transformation = transformation;
	}

	public void initializeTransformation(String mode, String format) {
		this.mode = mode;
		this.format = format;
	}

	public O transform(I value) throws Exception {
		return transformation.transform(value, mode, format);
	}

	@FunctionalInterface
	public interface Transformation<I, O> {
		O transform(I value, String mode, String format) throws Exception;
	}
}
