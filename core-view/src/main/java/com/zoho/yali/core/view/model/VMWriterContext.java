package com.zoho.yali.core.view.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes shared by the writers of one write, such as the generator they write into, and
 * those a writer hands back to its caller.
 */
public class VMWriterContext {

	private final Map<String, Object> attributes = new HashMap<>();

	public void addToAttributes(String key, Object value) {
		attributes.put(key, value);
	}

	public Object get(String key) {
		return attributes.get(key);
	}
}
