/*
 * Holds one app-specific permission name as a string constant.
 */
package com.peldeza.finance;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.peldeza.finance.permission.JPUSH_MESSAGE";
	}
	
}
