/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvolin.utils;

public class GlideEngine  {
}
