/*
 * Reads an optional error object from a JSON reply into a BaseObjJson, and offers string lookups
 * that swallow JSON errors and fall back to a default.
 */
package com.galvevik.sdk.core.control;

import android.text.TextUtils;

import com.galvevik.sdk.core.model.BaseObjJson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	public BaseObjJson checkHaveError(String jsonString) {
		BaseObjJson baseObjJson = new BaseObjJson();
		try {
			// Unparseable text is logged and a fresh BaseObjJson is returned, as for a reply with
			// no error.
			JSONObject jsonObject = new JSONObject(jsonString);
			baseObjJson = checkHaveError(jsonObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baseObjJson;
	}

	public BaseObjJson checkHaveError(JSONObject jsonObject) {
		BaseObjJson baseObjJson = new BaseObjJson();
		if(jsonObject != null) {
			try {
				// Only an object under error fills code and message; if error is not an object,
				// the exception is printed and the result keeps its initial values.
				if(jsonObject.has("error")) {
					JSONObject json = jsonObject.getJSONObject("error");
					baseObjJson.code = getDataJson(json, "code");
					baseObjJson.message = getDataJson(json, "message");
				}
			} catch (JSONException e) {
				System.err.println(e.getMessage());
			}
		}
		return baseObjJson;
	}


	/**
	 * An empty key, a null object or a missing key gives defaultValue, and so does a lookup error.
	 * A present value whose string form is null gives an empty string rather than the default.
	 */
	public static String getDataJson(JSONObject jsonObject, String key, String defaultValue) {
		String value = defaultValue;
		if(!TextUtils.isEmpty(key) && jsonObject != null) {
			try {
				if(jsonObject.has(key)) {
					String s = jsonObject.getString(key);
					value = "null".equals(s) ? "" : jsonObject.getString(key);
				}
			} catch (JSONException e) {
			}
		}
		return value;
	}

	/**
	 * Same lookup as the three-argument form, with an empty string as the default.
	 */
	public static String getDataJson(JSONObject jsonObject, String key) {
		String value = "";
		if(!TextUtils.isEmpty(key) && jsonObject != null) {
			try {
				if(jsonObject.has(key)) {
					String s = jsonObject.getString(key);
					value = "null".equals(s) ? "" : jsonObject.getString(key);
				}
			} catch (JSONException e) {
			}
		}
		return value;
	}
}
