/*
 * Checked exception with a fixed serialVersionUID; its constructors forward message and cause to
 * Exception without adding state.
 */
package com.valritix.kan.ui.service.exception;

public class ServiceProvidersNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceProvidersNotFoundException() {
	}

	public ServiceProvidersNotFoundException(String message) {
		super(message);
	}

	public ServiceProvidersNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * getCause returns the given cause.
	 */
	public ServiceProvidersNotFoundException(Throwable cause) {
		super(cause);
	}

}
