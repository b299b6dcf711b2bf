package com.valritix.kan.dbaccess;

import static org.junit.Assert.assertEquals;

import com.valritix.kan.dbaccess.dao.charges.ChargeAddParamsDao;
import com.valritix.kan.dbaccess.dao.charges.ChargesDao;
import com.valritix.kan.dbaccess.dao.services.ServiceParametersDao;
import com.valritix.kan.dbaccess.dao.services.ServicesDao;
import com.valritix.kan.dbaccess.datatypes.ChargesSearchCriteria;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.dbaccess.model.ChargeAddParams;
import com.valritix.kan.dbaccess.model.ServiceParameter;
import com.valritix.kan.dbaccess.model.ServiceProviders;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.Table;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.LocalSessionFactoryBean;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Схема и начальные данные против отображений Hibernate; начисление с доп. параметрами в поиске.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spring/root-context.xml")
public class ChargesDataTest {

    private static final String SP = "00000000-0000-0000-0001-000000000001";

    @Autowired
    private LocalSessionFactoryBean sessionFactoryBean;
    @Autowired
    private SessionFactory sessionFactory;
    @Autowired
    private DataSource dataSource;
    @Autowired
    private ChargesDao chargesDao;
    @Autowired
    private ChargeAddParamsDao chargeAddParamsDao;
    @Autowired
    private ServicesDao servicesDao;
    @Autowired
    private ServiceParametersDao serviceParametersDao;

    @Test
    public void everyMappedColumnExists() throws Exception {
        List<String> missing = new ArrayList<>();
        try (Connection connection = dataSource.getConnection()) {
            Iterator<Table> tables = sessionFactoryBean.getConfiguration().getTableMappings();
            while (tables.hasNext()) {
                Table table = tables.next();
                Set<String> columns = new HashSet<>();
                ResultSet rs = connection.getMetaData().getColumns(null, null, table.getName().toUpperCase(), null);
                while (rs.next()) {
                    columns.add(rs.getString("COLUMN_NAME"));
                }
                Iterator<Column> mapped = table.getColumnIterator();
                while (mapped.hasNext()) {
                    String column = mapped.next().getName().toUpperCase();
                    if (!columns.contains(column)) {
                        missing.add(table.getName() + "." + column);
                    }
                }
            }
        }
        assertEquals("[]", missing.toString());
    }

    @Test
    @Transactional
    public void chargeWithParametersIsFoundAndParametersAreDeleted() {
        String serviceGuid = servicesDao.searchSpServicesForCharge(SP).get(0).getGuid();
        ServiceParameter parameter = serviceParametersDao.getAdditionalServiceParameters(serviceGuid).get(0);
        Charge charge = new Charge();
        charge.assignGuid();
        charge.setBillId("Ъ123456" + chargesDao.getNextUniqueChargeCode());
        charge.setBillDate(new Date());
        charge.setInsertDate(new Date());
        charge.setAmount(12345);
        charge.setService(servicesDao.getById(serviceGuid));
        charge.setServiceProvider(new ServiceProviders(SP));
        charge.setNewStatus();
        chargesDao.save(charge);
        ChargeAddParams param = new ChargeAddParams();
        param.assignGuid();
        param.setCharge(charge);
        param.setServiceParameter(parameter);
        param.setParamValue("Иванов");
        chargeAddParamsDao.save(param);
        sessionFactory.getCurrentSession().flush();

        ChargesSearchCriteria criteria = new ChargesSearchCriteria();
        criteria.setSpGuid(SP);
        criteria.setStatus("12");
        criteria.setParamValue("иван");
        criteria.setBillDateFrom(new Date());
        criteria.setPaymentStatus(3);
        assertEquals(1, chargesDao.search(criteria, new PagingCriteria()).getResult().size());

        chargeAddParamsDao.deleteByChargeGuid(charge.getGuid());
        sessionFactory.getCurrentSession().clear();
        assertEquals(0, chargesDao.getById(charge.getGuid()).getChargeAddParams().size());
    }
}
