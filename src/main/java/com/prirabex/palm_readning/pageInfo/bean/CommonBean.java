/*
 * Status and message of a server reply, filled from JSON into private fields with no setters, as
 * GsonUtilsTest shows with status "1".
 */
package com.prirabex.palm_readning.pageInfo.bean;

public class CommonBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
