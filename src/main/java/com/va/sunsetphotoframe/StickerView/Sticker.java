/*
 * Empty type: no fields, constructors of its own or methods.
 */
package com.va.sunsetphotoframe.StickerView;

public class Sticker {
}
