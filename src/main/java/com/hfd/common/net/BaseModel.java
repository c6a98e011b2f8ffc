/*
 * Gson fills the fields by name and there are no setters; the type argument T decides what data is
 * built as.
 */
package com.hfd.common.net;

/** The envelope of every answer: {"code":200,"msg":"...","data":...}. */
public class BaseModel<T>
{
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
