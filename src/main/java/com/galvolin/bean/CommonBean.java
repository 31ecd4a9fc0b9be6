/*
 * Empty public class with no fields, methods or explicit constructor.
 */
package com.galvolin.bean;

public class CommonBean {
}
