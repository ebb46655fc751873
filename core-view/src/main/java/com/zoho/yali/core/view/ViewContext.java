package com.zoho.yali.core.view;

/**
 * The mode a view is shown in and the format it is written as.
 */
public record ViewContext(String mode, String format) {
}
