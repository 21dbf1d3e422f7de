/*
 * Single-field holder for a response's data value, filled by JSON parsing through its setter.
 */
package com.calneza.bean;

/**
 * 添加观看记录返回Bean类，data为1表示记录成功
 */
public class AddTimeBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
