package com.app.jiaoji.bean;

/**
 * The envelope of every server reply. stateCode "busy" marks a reply that still carries data.
 */
public class BaseData<T> {
    public boolean success;
    public String stateCode;
    public String description;
    public T data;
}
