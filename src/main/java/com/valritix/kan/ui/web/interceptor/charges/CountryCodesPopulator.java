/*
 * Reads all countries from CountriesDao and adds them to the model as countryCodes. Each numeric
 * country code, held as a string, maps to the country name in DAO order.
 */
package com.valritix.kan.ui.web.interceptor.charges;

import com.valritix.kan.dbaccess.dao.countries.CountriesDao;
import com.valritix.kan.dbaccess.model.Country;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/** Добавляет к ModelAndView список кодов стран. 
 */
public class CountryCodesPopulator extends HandlerInterceptorAdapter {

    /** Dao для получения списка кодов стран*/
    @Resource
    private CountriesDao countriesDao;

    @Transactional
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
        ModelAndView modelAndView) throws Exception {

    	Map<String, String> result = new LinkedHashMap<>();
    	for(Country country: countriesDao.getAll()) {
    		// A repeated code keeps its first position but takes the later name. An empty DAO
    		// result gives an empty map with no placeholder.
    		result.put(country.getCodeNum(), country.getName());
    	}
        modelAndView.addObject("countryCodes", result);
    }

}
