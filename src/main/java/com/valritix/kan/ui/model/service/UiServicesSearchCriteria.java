package com.valritix.kan.ui.model.service;

import com.valritix.kan.ui.model.SearchCriteria;

/**
 * Критерии списка услуг (страницы услуг в приложении нет: только сортировка и страницы).
 */
public class UiServicesSearchCriteria extends SearchCriteria {
}
