/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvotec.centralplainlion.ui.adapter.freight;

public class test {}
