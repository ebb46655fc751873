/*
 * Column writer that adds JSON fields to the generator the table writer stored under
 * "JSONGENERATOR", inside an object the caller has already opened. For a header it writes the
 * column name, index, display name, saved width and auto-resize flag, followed by any configured
 * column properties. For a cell it writes a single "value" field, HTML-encoded through getValue,
 * which subclasses override to skip the encoding. A transformed value that is an Exception is
 * written as its message.
 */
package com.zoho.yali.component.table.model.json.column;

import com.adventnet.iam.xss.IAMEncoder;
import com.fasterxml.jackson.core.JsonGenerator;
import com.zoho.yali.component.table.types.ColumnTransformerContext;
import com.zoho.yali.component.table.types.TableTypeValueWriter;
import com.zoho.yali.config.base.YCJSONObject;
import com.zoho.yali.config.view.table.ColumnsConfig;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Optional;

public class SimpleValueWriter extends TableTypeValueWriter {

	@Override
	protected void writeForHeader(ColumnTransformerContext ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException {
		// The key has to match the one TableJsonWriter uses when it stores the generator.
		JsonGenerator jGenerator = (JsonGenerator) writerCtx.get("JSONGENERATOR");
		try {
			jGenerator.writeStringField("columnName", ctx.fieldName());
			jGenerator.writeNumberField("colIndex", ctx.fieldIndex());
			String displayName = getDisplayName(ctx);
			// A null display name is written as an empty string, so the field is always present.
			jGenerator.writeStringField("displayName", Optional.ofNullable(displayName).orElse(""));
			
			ColumnsConfig columnConfig = ctx.columnConfig();
			jGenerator.writeNumberField("savedWidth", ctx.width());
			jGenerator.writeBooleanField("canAutoResize", ctx.canAutoResize());
			// Column properties are added after the fixed fields, in the key order the property
			// object gives.
			if(columnConfig.properties() != null) {
				writeJSON(columnConfig.properties(), jGenerator);
			}
			
		}catch(IOException e) {
			throw new VMStreamingException(e.getMessage(), e);
		}
	}
	
	@Override
	protected void writeForCell(ColumnTransformerContext ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException {
		try {
			JsonGenerator jsonGenerator = (JsonGenerator) writerCtx.get("JSONGENERATOR");
			Object value = ctx.transformedValue();
			// When the exception's message is null, writeStringField leaves out the "value" field.
			if (value instanceof Exception) {
				writeStringField(jsonGenerator, "value", ((Exception) value).getMessage());

			} else {
					writeStringField(jsonGenerator, "value", getValue(String.valueOf(value)));
			}
			
		}catch(IOException e) {
			throw new VMStreamingException(e.getMessage(), e);
		}
	}
	
	/**
	 * String properties are written as quoted JSON strings. Any other value is written raw through
	 * String.valueOf, so 120 or true stays unquoted.
	 */
	private void writeJSON(YCJSONObject json, JsonGenerator jGenerator) throws IOException {
		for(String keyName : json.keySet()) {
			jGenerator.writeFieldName(keyName);
			Object value = json.get(keyName);
			if(value instanceof String) {
				jGenerator.writeString((String)value);
			}else {
				jGenerator.writeRawValue(String.valueOf(value));
			}
		}
	}
	
	/**
	 * A null value leaves the field out entirely instead of writing JSON null.
	 */
	protected void writeStringField(JsonGenerator jsonGenerator, String key, String val) throws IOException {
		if (val == null) {
			return;
		}
		jsonGenerator.writeStringField(key, val);
	}
	
	/**
	 * Cell text is HTML-encoded by default, and the API subclasses return it unchanged.
	 */
	protected String getValue(String actualVal) {
		return IAMEncoder.encodeHTML(actualVal);
	}
	
	/**
	 * The header's transformed value is used as the display name. Any value that is neither an
	 * Exception nor a String causes a ClassCastException.
	 */
	protected String getDisplayName(ColumnTransformerContext ctx) {
		Object transformedValue = ctx.transformedValue();
		if (transformedValue instanceof Exception) {
			return ((Exception) transformedValue).getMessage();
		} else {
			return (String) transformedValue;
		}
	}
}
