/*
 * Supplies the service-category options to each view as "categoriesOptions". The map comes from
 * the categories service, is passed through ManCollectionUtils.sortMapByValues with the flag true,
 * and the result is added to the model. The method is declared as a read-only transaction.
 */
package com.valritix.kan.ui.web.interceptor.services;

import com.valritix.kan.ui.service.CatalogCategoriesService;
import com.valritix.kan.ui.util.ManCollectionUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Интерсептор для заполнения окружения данными для списка категорий сервисов
 */

public class CatalogCategoriesPopulator extends HandlerInterceptorAdapter {

    @Autowired
    private CatalogCategoriesService catalogCategoriesService;

    @Override
    @Transactional(readOnly = true)
    public void postHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            ModelAndView modelAndView) throws Exception
    {
        // The raw map is fetched again on every request; nothing is cached here.
        Map<String, String> options = catalogCategoriesService.getAsOptionsMap();
        modelAndView.addObject("categoriesOptions",
                ManCollectionUtils.sortMapByValues(options, true));
    }
}
