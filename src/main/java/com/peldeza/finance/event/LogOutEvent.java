/*
 * Empty marker; AccountFragment's onLogoutEvent subscriber logs out when one of these is posted.
 */
package com.peldeza.finance.event;

public class LogOutEvent {
}
