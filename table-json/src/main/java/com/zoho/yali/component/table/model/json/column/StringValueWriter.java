/*
 * Writes a cell whose transformed value is a map of properties, turning fixed keys into JSON
 * fields. Text parts go through getValue, which HTML-encodes them, and attribute-like parts such
 * as icons, CSS classes and hrefs go through getAttributeValue, which applies HTML attribute
 * encoding. autoLink and linkId are written unchanged. Prefix and suffix text or links become
 * nested objects only when their key is present. Missing keys drop out because writeStringField
 * skips nulls. Header output is inherited from SimpleValueWriter.
 */
package com.zoho.yali.component.table.model.json.column;

import com.adventnet.iam.xss.IAMEncoder;
import com.fasterxml.jackson.core.JsonGenerator;
import com.zoho.yali.component.table.types.ColumnTransformerContext;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;

public class StringValueWriter extends SimpleValueWriter {

	@Override
	protected void writeForCell(ColumnTransformerContext ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException {
		
		JsonGenerator jsonGenerator = (JsonGenerator) writerCtx.get("JSONGENERATOR");
		try {
			Object value = ctx.transformedValue();
			if (value instanceof Exception) {
				writeStringField(jsonGenerator, "value", ((Exception) value).getMessage());
			} else {
				
				// Any transformed value that is neither an Exception nor a Map causes a
				// ClassCastException here.
				@SuppressWarnings("unchecked")
				Map<String, Object> props = (Map<String, Object>) value;
				
				// VALUE goes through String.valueOf, so a number such as 7 is written as "7".
				writeStringField(jsonGenerator, "value", getValue(String.valueOf(props.get("VALUE"))));
				
				writeStringField(jsonGenerator, "icon", getAttributeValue((String) props.get("PREFIX_ICON")));
				writeStringField(jsonGenerator, "iconCss", getAttributeValue((String) props.get("ICONCSSCLASS")));
				// The map entries below must be Strings where they are cast, or a
				// ClassCastException is thrown.
				writeStringField(jsonGenerator, "autoLink", (String) props.get("AUTOLINK"));
				writeStringField(jsonGenerator, "linkTitle", getAttributeValue((String) props.get("LINKTITLE")));
				writeStringField(jsonGenerator, "invokeStyle", getAttributeValue((String) props.get("INVOKESTYLE")));
				writeStringField(jsonGenerator, "linkId", (String) props.get("LINK_ID"));
				
				// Objects.toString accepts any type and turns a missing key into null, which
				// leaves the field out.
				writeStringField(jsonGenerator, "replaceIcon", getAttributeValue(Objects.toString(props.get("REPLACE_ICON"),null)));
				
				if(props.get("CSS")!=null){
					writeStringField(jsonGenerator, "cssClass", getAttributeValue((String) props.get("CSS")));
				}
				
				// The nested css field is written only when its own key is present.
				if(props.get("PREFIX_TEXT")!=null) {
					jsonGenerator.writeFieldName("prefixTextContent");
					jsonGenerator.writeStartObject();
					writeStringField(jsonGenerator, "value", getValue((String) props.get("PREFIX_TEXT")));
					
					if(props.get("PREFIX_TEXT_CSS")!=null) {
						writeStringField(jsonGenerator, "css", getAttributeValue((String) props.get("PREFIX_TEXT_CSS")));
					}
					jsonGenerator.writeEndObject();
				}
				
				if(props.get("SUFFIX_TEXT")!=null) {
					jsonGenerator.writeFieldName("suffixTextContent");
					jsonGenerator.writeStartObject();
					writeStringField(jsonGenerator, "value", getValue((String) props.get("SUFFIX_TEXT")));
					
					if(props.get("SUFFIX_TEXT_CSS")!=null) {
						writeStringField(jsonGenerator, "css", getAttributeValue((String) props.get("SUFFIX_TEXT_CSS")));
					}
					jsonGenerator.writeEndObject();
				}
				
				if(props.get("PREFIX_LINK")!=null) {
					jsonGenerator.writeFieldName("prefixLinkContent");
					jsonGenerator.writeStartObject();
					writeStringField(jsonGenerator, "value", getValue((String) props.get("PREFIX_LINK")));
					
					if(props.get("PREFIX_LINK_CSS")!=null) {
						writeStringField(jsonGenerator, "css", getAttributeValue((String) props.get("PREFIX_LINK_CSS")));
					}
					
					// When PREFIX_LINK_HREF is missing, href falls back to "#0", so the link
					// object always has an href.
					writeStringField(jsonGenerator, "href", props.get("PREFIX_LINK_HREF")!=null
						?
						getAttributeValue((String) props.get("PREFIX_LINK_HREF"))
						:
						"#0");
					
					jsonGenerator.writeEndObject();
				}
				
				if(props.get("SUFFIX_LINK")!=null) {
					jsonGenerator.writeFieldName("suffixLinkContent");
					jsonGenerator.writeStartObject();
					writeStringField(jsonGenerator, "value", getValue((String) props.get("SUFFIX_LINK")));
					
					if(props.get("SUFFIX_LINK_CSS")!=null) {
						writeStringField(jsonGenerator, "css", getAttributeValue((String) props.get("SUFFIX_LINK_CSS")));
					}
					
					// Suffix links get the same "#0" fallback href as prefix links.
					writeStringField(jsonGenerator, "href", props.get("SUFFIX_LINK_HREF")!=null
							?
							getAttributeValue((String) props.get("SUFFIX_LINK_HREF"))
							:
							"#0");
					jsonGenerator.writeEndObject();
				}
				writeStringField(jsonGenerator, "suffixIcon",getAttributeValue((String) props.get("SUFFIX_ICON")));
				writeStringField(jsonGenerator, "suffixIconCss", getAttributeValue((String) props.get("SUFFIXICONCSSCLASS")));
			}
		}catch(IOException e) {
			throw new VMStreamingException(e.getMessage(), e);
		}
	}
	
	/**
	 * Attribute-style values get HTML attribute encoding by default, and the API subclass returns
	 * them unchanged.
	 */
	protected String getAttributeValue(String actualVal){
		return IAMEncoder.encodeHTMLAttribute(actualVal);
	}
}
