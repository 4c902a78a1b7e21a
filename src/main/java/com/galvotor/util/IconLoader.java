package com.galvotor.util;

/**
 * Loads menu and card icons; the cards keep a reference to one.
 */
public class IconLoader {
}
