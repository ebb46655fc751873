package com.zoho.yali.core.view;

import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.OutputStream;

/**
 * A view's model, which streams itself to an output.
 */
public interface ViewModel {

	void write(VMWriterContext context, OutputStream outputStream) throws VMStreamingException;
}
