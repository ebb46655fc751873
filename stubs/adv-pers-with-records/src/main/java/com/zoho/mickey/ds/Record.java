package com.zoho.mickey.ds;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the persistence library's Record: named values in the order they were added. A
 * field's meta is its value's class, null for a null value.
 */
public final class Record {

	private final Map<String, Object> fields;

	private Record(Map<String, Object> fields) {
		this.fields = new LinkedHashMap<>(fields);
	}

	public static Builder builder() {
		return new Builder();
	}

	public Object get(String name) {
		return fields.get(name);
	}

	public void forEach(FieldConsumer consumer) {
		int index = 0;
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			Object value = field.getValue();
			consumer.accept(index++, field.getKey(), value == null ? null : value.getClass(), value);
		}
	}

	@FunctionalInterface
	public interface FieldConsumer {
		void accept(int index, String name, Class<?> meta, Object value);
	}

	public static final class Builder {

		private final Map<String, Object> fields = new LinkedHashMap<>();

		public Builder add(String name, Object value) {
			fields.put(name, value);
			return this;
		}

		public Record build() {
			return new Record(fields);
		}
	}
}
