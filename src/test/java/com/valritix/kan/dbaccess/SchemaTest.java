/*
 * Compares every table and column the Hibernate configuration maps against the live database's
 * JDBC metadata. For each mapped table it reads the database's column names into a set, then
 * records each mapped column missing from that set. All gaps are gathered before the single
 * assertion, so one failing run names every one of them.
 */
package com.valritix.kan.dbaccess;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.hibernate.mapping.Column;
import org.hibernate.mapping.Table;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate4.LocalSessionFactoryBean;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Схема против отображений Hibernate: у каждого отображённого столбца есть столбец в таблице.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spring/root-context.xml")
public class SchemaTest {

    @Autowired
    private LocalSessionFactoryBean sessionFactoryBean;
    @Autowired
    private DataSource dataSource;

    @Test
    public void everyMappedColumnExists() throws Exception {
        // Entries read TABLE.COLUMN, with the table name as mapped and the column upper-cased.
        List<String> missing = new ArrayList<>();
        try (Connection connection = dataSource.getConnection()) {
            Iterator<Table> tables = sessionFactoryBean.getConfiguration().getTableMappings();
            while (tables.hasNext()) {
                Table table = tables.next();
                Set<String> columns = new HashSet<>();
                // Names are upper-cased because the metadata lookup matches names as stored and
                // the test expects them stored upper-case; catalog and schema are null, so a table
                // of that name in any schema adds its columns.
                ResultSet rs = connection.getMetaData().getColumns(null, null, table.getName().toUpperCase(), null);
                while (rs.next()) {
                    columns.add(rs.getString("COLUMN_NAME"));
                }
                Iterator<Column> mapped = table.getColumnIterator();
                while (mapped.hasNext()) {
                    String column = mapped.next().getName().toUpperCase();
                    // A mapped table with no database table leaves the set empty, so every one of
                    // its columns is reported.
                    if (!columns.contains(column)) {
                        missing.add(table.getName() + "." + column);
                    }
                }
            }
        }
        // Compared as a string so that a failure message lists the missing columns, not just a
        // count.
        assertEquals("[]", missing.toString());
    }
}
