/*
 * Produces random version-4 UUID strings, plain or with a caller-given prefix prepended.
 */
package com.valritix.kan.common.util;

import java.util.UUID;

public class UUIDUtil {

	public final static String generateGuid() {
		return UUID.randomUUID().toString();
	}

	public final static String generateXmlID(String prefix) {
		return prefix + generateGuid();
	}
}
