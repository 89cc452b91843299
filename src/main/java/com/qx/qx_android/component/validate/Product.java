/*
 * Holder for a single public integer product identifier.
 */
package com.qx.qx_android.component.validate;

public class Product {

    public int productID;
}
