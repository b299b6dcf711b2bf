/*
 * String role codes; a user's role code is compared with OPERATOR during loading.
 */
package com.valritix.kan.ui.security;

public interface SecurityRoles {
    public static final String ADMIN = "ADMIN";
    public static final String MAIN_ADMIN = "MAIN_ADMIN";
    public static final String OPERATOR = "OPERATOR";
}
