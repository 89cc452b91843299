/*
 * Class with no fields or methods.
 */
package com.evtedor.campus.component.wx;

public class WXHelper {

}
