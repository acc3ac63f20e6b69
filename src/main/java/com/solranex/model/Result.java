package com.solranex.model;

/**
 * Envelope of most API answers: {"data": T}.
 *
 * @param <T> type of the data
 */
public class Result<T> {
    private T data;

    public T getData() {
        return data;
    }
}
