package com.valritix.kan.ui.security;

/**
 * Roles an administrator may assign (codes of USER_ROLES).
 */
public enum Roles {
  ADMIN, OPERATOR, DISPATCHER;
}
