/*
 * Declares an empty class with no members in this package.
 */
package com.lanvotor.aheadoa.bean.myService;

public class MyServiceContract {
}
