/*
 * Empty type; the tests add an instance to Share.al_app_center_data.
 */
package com.va.sunsetphotoframe.model;

public class CategoryModel {
}
