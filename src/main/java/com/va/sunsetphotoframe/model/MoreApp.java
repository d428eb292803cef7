/*
 * Describes one listed app as plain string fields with no setters or constructor. Only five fields
 * have getters; position, link, title and api can be read only through toString.
 */
package com.va.sunsetphotoframe.model;

public class MoreApp {

    private String app_id;
    private String position, name, icon, link, short_description, title, api;
    private String package_name;


    public String getApp_id() {
        return app_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getPackage_name() {
        return package_name;
    }



    /**
     * The output includes every field except app_id, so two entries that differ only by id print
     * the same.
     */
    @Override
    public String toString() {
        return "MoreApp{" +
                "position='" + position + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", link='" + link + '\'' +
                ", short_description='" + short_description + '\'' +
                ", title='" + title + '\'' +
                ", api='" + api + '\'' +
                ", package_name='" + package_name + '\'' +
                '}';
    }
}
