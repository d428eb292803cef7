/*
 * Wraps a status string, a message and a list of MoreApp entries; only success and data have
 * getters.
 */
package com.va.sunsetphotoframe.model;

import java.util.List;

public class MoreAppsResponse {

    private String success, message;
    private List<MoreApp> data;


    public String getSuccess() {
        return success;
    }

    public List<MoreApp> getData() {
        return data;
    }



    @Override
    public String toString() {
        // The data list is printed through List.toString, which calls MoreApp.toString on each
        // element; a null list prints as "null".
        return "MoreAppsResponse{" +
                "success='" + success + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
