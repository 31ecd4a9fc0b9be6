/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.galvolin.bean;

public class ModifyUserPostBean {
}
