package com.valritix.kan.ui.security;

/**
 * Статусы пользователя (коды USER_STATUSES).
 */
public enum Statuses {
  ACTV, BLCK;
}
