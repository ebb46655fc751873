package com.zoho.yali.config.view.table;

/**
 * The message a table shows when it has no rows.
 */
public record EmptyTableMessageConfig(String title, String body, String icon) {
}
