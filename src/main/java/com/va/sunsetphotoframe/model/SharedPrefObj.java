/*
 * Holds one public, untyped list that starts empty and that callers may change directly.
 */
package com.va.sunsetphotoframe.model;

import java.util.ArrayList;

public class SharedPrefObj {

	public ArrayList<Object> data = new ArrayList<Object>();

}
