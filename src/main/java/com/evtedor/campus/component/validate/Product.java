/*
 * Plain holder for a single integer product identifier.
 */
package com.evtedor.campus.component.validate;

public class Product {
    public int productID;
}
