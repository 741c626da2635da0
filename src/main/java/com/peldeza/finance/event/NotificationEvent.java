/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.peldeza.finance.event;

public class NotificationEvent {

}
