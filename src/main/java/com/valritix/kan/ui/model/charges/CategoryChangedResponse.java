/*
 * Holds the reply to a category change as plain bean state: a string-to-string map of available
 * services, a kbk string and a dropProperties flag.
 */
package com.valritix.kan.ui.model.charges;

import java.util.HashMap;
import java.util.Map;

public class CategoryChangedResponse {

	/**
	 * Starts as an empty map, so the getter returns non-null unless the setter has been given
	 * null.
	 */
	private Map<String, String> availableServices = new HashMap<String, String>();

	private String kbk;

	private boolean dropProperties;

	public Map<String, String> getAvailableServices() {
		return availableServices;
	}

	public void setAvailableServices(Map<String, String> availableServices) {
		this.availableServices = availableServices;
	}

	public String getKbk() {
		return kbk;
	}

	public void setKbk(String kbk) {
		this.kbk = kbk;
	}


	public boolean isDropProperties() {
		return dropProperties;
	}

	public void setDropProperties(boolean dropProperties) {
		this.dropProperties = dropProperties;
	}
}
