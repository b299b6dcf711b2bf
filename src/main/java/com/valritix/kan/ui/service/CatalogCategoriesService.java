/*
 * Serves catalog categories to the UI layer: it reads one by guid, pages search results, creates,
 * edits and deletes categories, lists them as guid-to-name options, and checks whether a code is
 * unique within a catalog. Edit and delete both load the row through getByGuid, so a missing guid
 * surfaces as the same CatalogCategoryNotFoundException. Search converts the UI criteria to DAO
 * paging criteria and back with the Dozer mapper.
 */
package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.dao.CatalogCategoriesDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.CatalogCategories;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.ui.model.SearchCriteria;
import com.valritix.kan.ui.service.exception.CatalogCategoryNotFoundException;
import com.valritix.kan.ui.util.PagedListHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dozer.DozerBeanMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class CatalogCategoriesService {

    @Autowired
    private CatalogCategoriesDao catalogCategoriesDao;

    @Autowired
    private CatalogsService catalogsService;

    @Autowired
    private DozerBeanMapper mapper;

    public CatalogCategories getByGuid(String guid) throws CatalogCategoryNotFoundException {
        CatalogCategories db = catalogCategoriesDao.getById(guid);
        if (db == null) {
            // A null from the DAO becomes a checked exception, so this method never returns null.
            throw new CatalogCategoryNotFoundException("Catalog category not found. GUID = " + guid);
        }
        return db;
    }

    public PagedListHolder<CatalogCategories> search(SearchCriteria searchCriteria) {
        PagingCriteria pagingCriteria = mapper.map(searchCriteria, PagingCriteria.class);
        SearchResult<CatalogCategories> result = catalogCategoriesDao.search(pagingCriteria);
        // The holder's paging fields come from the criteria returned by the DAO, not from the
        // input. The page rows are set separately afterwards.
        PagedListHolder<CatalogCategories> ph = mapper.map(result.getPagingCriteria(), PagedListHolder.class);
        ph.setPageList(result.getResult());
        return ph;
    }

    public void create(CatalogCategories catalogCategories) {
        catalogCategories.assignGuid();
        catalogCategoriesDao.save(catalogCategories);
    }

    public void edit(CatalogCategories catalogCategories) throws CatalogCategoryNotFoundException {
        // Only name, code and active flag are copied onto the stored row. Any other field on the
        // argument is ignored.
        CatalogCategories db = getByGuid(catalogCategories.getGuid());
        db.setName(catalogCategories.getName());
        db.setCode(catalogCategories.getCode());
        db.setActive(catalogCategories.isActive());
        catalogCategoriesDao.update(db);
    }

    /**
     * Runs in its own new transaction, which rolls back on any exception, including the not-found
     * exception thrown by getByGuid.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public void delete(String guid) throws Exception {
        CatalogCategories db = getByGuid(guid);
        catalogCategoriesDao.delete(db);
    }

    /**
     * @return все категории каталогов услуг в виде карты guid -> имя категории
     */
    public Map<String, String> getAsOptionsMap(){
        List<CatalogCategories> categoriesList = catalogCategoriesDao.getAll();
        // Presized to the row count. A HashMap keeps no order, so callers get the options in no
        // set order.
        Map<String, String> optionsMap = new HashMap<String, String>(categoriesList.size());
        for(CatalogCategories category : categoriesList){
            optionsMap.put(category.getGuid(), category.getName());
        }
        return optionsMap;
    }

    public boolean isCodeUnique(String code, String catalogGuid) {
        if (code == null) {
            // A null code is always reported as not unique, without querying.
            return false;
        }
        List<CatalogCategories> catalogCategoriesList = catalogCategoriesDao.getByCodeAndCatalogGuid(code, catalogGuid);
        boolean uniqCode = true;
        // No match means the code is unique. A category found with this code in the catalog makes
        // it a duplicate.
        if (!catalogCategoriesList.isEmpty()) {//если не пустое значит такой код итак существует проверим так он единственный ?
            // Only the first match is compared, and the comparison is case-sensitive. For code
            // "A1", a first row with code "A1" gives false, while a first row with any other code
            // leaves the result true.
            if (code.equals(catalogCategoriesList.get(0).getCode())) {
                uniqCode = false;//обнаружен дубль по коду у  другого каталога или услуги
            }
        }
        return uniqCode;
    }

}
