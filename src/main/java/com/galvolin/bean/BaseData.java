package com.galvolin.bean;

/**
 * The envelope of every server answer: code 200 carries data, any other code an error message.
 */
public class BaseData<T> {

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
