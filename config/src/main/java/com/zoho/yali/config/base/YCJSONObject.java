package com.zoho.yali.config.base;

import org.json.JSONObject;

/**
 * A JSON object held in configuration.
 */
public class YCJSONObject extends JSONObject {
}
