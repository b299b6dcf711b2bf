/*
 * Holds a string-to-string map that Spring fills at startup from the bean named
 * accountTypeProperties and hands out as is.
 */
package com.valritix.kan.ui.service.account;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AccountTypeService {

	private Map<String, String> data = new LinkedHashMap<String, String>(2);

	public Map<String, String> getData() {
		return data;
	}

	@Resource(name = "accountTypeProperties")
	public void setData(Map<String, String> inputTypes) {
		// Stores the injected map by reference, so changes made through either reference show in
		// both.
		this.data = inputTypes;
	}

}
