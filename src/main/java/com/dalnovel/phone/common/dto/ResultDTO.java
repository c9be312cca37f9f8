package com.dalnovel.phone.common.dto;

/**
 * Envelope of every answer from the older server: {success, message, data}. The type of data is
 * fixed per endpoint.
 */
public class ResultDTO<T> {

    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
