/*
 * Empty type; the tests add instances to Share.full_ad as list entries.
 */
package com.va.sunsetphotoframe.model;

public class AdModel {
}
