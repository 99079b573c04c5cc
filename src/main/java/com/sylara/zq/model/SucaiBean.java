/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.sylara.zq.model;

public class SucaiBean {
}
