package com.valritix.kan.ui.security;

/**
 * Constant names match the ADMIN and OPERATOR codes in SecurityRoles.
 */
public enum Roles {
  ADMIN, OPERATOR;
}
