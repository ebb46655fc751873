package com.zoho.yali.core.types.uicontrol;

import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.OutputStream;

/**
 * Writes the value that a type's transformer left in the context.
 */
public interface TypeValueWriter<C> {

	void write(C ctx, VMWriterContext writerCtx, OutputStream outputStream) throws VMStreamingException;
}
