package com.galvevik.sdk.core.model;

/**
 * Error part of a server JSON reply, filled by JsonParser.checkHaveError.
 */
public class BaseObjJson {
    public String code;
    public String message;
}
