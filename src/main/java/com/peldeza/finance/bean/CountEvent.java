/*
 * Empty class: no fields, no methods, only the default constructor.
 */
package com.peldeza.finance.bean;

public class CountEvent {
}
