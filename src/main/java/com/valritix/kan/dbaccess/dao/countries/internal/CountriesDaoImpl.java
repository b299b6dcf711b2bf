/*
 * Hibernate implementation for countries; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.countries.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.countries.CountriesDao;
import com.valritix.kan.dbaccess.model.Country;

import org.springframework.stereotype.Repository;

@Repository("countriesDao")
public class CountriesDaoImpl extends GenericDao<Country> implements CountriesDao {

    public CountriesDaoImpl() {
        super(Country.class);
    }
}
