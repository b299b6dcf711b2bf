/*
 * Manages service provider records for the UI layer, passing reads and writes through
 * ServiceProvidersDao and using a Dozer Mapper to convert between UI models, search criteria and
 * stored entities. Updates and edits first load the stored entity and fail when it is absent, then
 * copy the incoming fields onto it and persist it. Creating a provider also creates a catalog that
 * reuses the provider's guid. Deletion removes that catalog before the provider, and each of these
 * pairs runs inside one transaction.
 */
package com.valritix.kan.ui.service.serviceprovider;

import com.valritix.kan.dbaccess.dao.CatalogsDao;
import com.valritix.kan.dbaccess.dao.serviceprovider.ServiceProvidersDao;
import com.valritix.kan.dbaccess.datatypes.CriterionHolder;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.ServiceProvidersSearchCriteria;
import com.valritix.kan.dbaccess.model.Catalogs;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.model.serviceprovider.UiServiceProvider;
import com.valritix.kan.ui.model.serviceprovider.UiServiceProvidersSearchCriteria;
import com.valritix.kan.ui.service.SystemSettingsService;
import com.valritix.kan.ui.service.exception.EntityNotFoundException;
import com.valritix.kan.ui.service.exception.ServiceProvidersNotFoundException;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.PagedListHolder;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ServiceProviderService {

    @Autowired
    private ServiceProvidersDao serviceProvidersDao;

    @Autowired
    private SystemSettingsService settingsService;

    @Autowired
    private CatalogsDao catalogsDao;

    @Resource
    private Mapper mapper;

    /**
     * Сохранение в БД
     *
     * @param entityToSave
     * @return entityToSave
     */
    public ServiceProviders save(final ServiceProviders entityToSave) {
        // The passed instance itself is returned, so callers keep working with the object handed
        // to the DAO.
        serviceProvidersDao.save(entityToSave);
        return entityToSave;
    }

    /**
     * Обновление данных
     *
     * @param entityToUpdate
     * @return updatedEntity
     * @throws ServiceProvidersNotFoundException
     */
    public ServiceProviders update(final ServiceProviders entityToUpdate) throws ServiceProvidersNotFoundException {
        // Loads the stored copy by guid; the incoming object serves only as a source of field
        // values.
        ServiceProviders bdEntity = serviceProvidersDao.getById(entityToUpdate.getGuid());
        checkExistence(bdEntity);
        // The mapping below copies the mapped fields of entityToUpdate onto bdEntity, so the
        // stored SMEV settings are placed into the source first in order to come through
        // unchanged.
        entityToUpdate.setSmevSettings(bdEntity.getSmevSettings()); //такая хитрость, чтобы настройки СМЭВ были как до обновления
        mapper.map(entityToUpdate, bdEntity);
        // The result is whatever the DAO's update returns, not entityToUpdate.
        return serviceProvidersDao.update(bdEntity);
    }

    /**
     * Shared null check for update and getCurrentServiceProvider, turning a missing row into a
     * checked exception.
     */
    private void checkExistence(ServiceProviders bdEntity) throws ServiceProvidersNotFoundException {
        if (bdEntity == null) {
            throw new ServiceProvidersNotFoundException("Поставщик услуг не найден");
        }
    }

    /**
     * Получение по id
     *
     * @param id
     * @return entity
     */
    public ServiceProviders getById(String id) {
        // Returns the DAO's result with no existence check, unlike getCurrentServiceProvider.
        return serviceProvidersDao.getById(id);
    }

    public ServiceProviders getCurrentServiceProvider() throws ServiceProvidersNotFoundException {
        // The guid is read through ControllerUtils.getProviderGuidFromSession.
        ServiceProviders result = serviceProvidersDao.getById(ControllerUtils.getProviderGuidFromSession());
        checkExistence(result);
        return result;
    }

    /**
     *
     * @return null если не найден
     */
    public ServiceProviders getCurrentServiceProviderSilent() {
        // Only the not-found case is swallowed; any other exception still propagates.
        try{
            return getCurrentServiceProvider();
        }catch (ServiceProvidersNotFoundException pnfe){
            return null;
        }
    }

    public PagedListHolder<ServiceProviders> search(final UiServiceProvidersSearchCriteria uiCriteria) {

        // The same UI criteria object feeds two mappings, one for filter fields and one for paging
        // fields.
        ServiceProvidersSearchCriteria searchCriteria = mapper.map(uiCriteria, ServiceProvidersSearchCriteria.class);
        PagingCriteria pagingCriteria = mapper.map(uiCriteria, PagingCriteria.class);
        SearchResult<ServiceProviders> searchResult = serviceProvidersDao.search(searchCriteria, pagingCriteria);

        // The holder's paging state comes from the criteria returned with the search result, and
        // the page rows are attached afterwards.
        PagedListHolder<ServiceProviders> result = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        result.setPageList(searchResult.getResult());
        return result;
    }

    public UiServiceProvider getUiServiceProvider(final String serviceProviderGuid) {
        ServiceProviders serviceProvider = serviceProvidersDao.getById(serviceProviderGuid);
        // An absent provider yields null here instead of an exception.
        if (serviceProvider == null) return null;

        return mapper.map(serviceProvider, UiServiceProvider.class);
    }

    /**
     * создание поставщика услуг и его каталога услуг
     *
     * @param ui
     */
    @Transactional(rollbackFor = Exception.class)
    public void create(final UiServiceProvider ui) {
        final ServiceProviders db = mapper.map(ui, ServiceProviders.class);
        // The guid must exist before saving because the catalog below reuses it.
        db.assignGuid();
        // New providers take their SMEV settings from SystemSettingsService.
        db.setSmevSettings(settingsService.getSmevSettings());
        serviceProvidersDao.save(db);

        //создание каталога
        final Catalogs catalog = new Catalogs();
        // The catalog shares the provider's guid, which is how delete later finds it. With
        // rollbackFor set to Exception.class, a failure here also undoes the provider save,
        // checked exceptions included.
        catalog.setGuid(db.getGuid());
        catalog.setName("Каталог услуг");
        catalog.setSend(false);
        catalogsDao.save(catalog);
    }

    /**
     * Поставщик услуг редактирование
     *
     * @param ui
     */
    public void edit(final UiServiceProvider ui) throws EntityNotFoundException {
        ServiceProviders db = serviceProvidersDao.getById(ui.getGuid());
        // Unlike update, nothing is restored before mapping, so every mapped field of the UI model
        // overwrites the stored value.
        if (db == null) {
            throw new EntityNotFoundException("ServiceProvider", ui.getGuid());
        }
        mapper.map(ui, db);
        serviceProvidersDao.update(db);
    }

    /**
     * удаление поставщика услуг и его каталога услуг
     *
     * @param guid
     */
    @Transactional(rollbackFor = Exception.class)
    public void delete(String guid) throws EntityNotFoundException {
        final ServiceProviders db = serviceProvidersDao.getById(guid);
        if (db == null) {
            throw new EntityNotFoundException("ServiceProvider", guid);
        }
        //удаляем каталог поставщика
        catalogsDao.delete(guid);
        // Runs after the catalog delete, which uses the same guid; a failure here also rolls back
        // the catalog removal.
        serviceProvidersDao.delete(db);
    }

    public List<ServiceProviders> getAll() {
        return serviceProvidersDao.getAll();
    }

    @Transactional
    public List<ServiceProviders> findAllBySenderId(String senderId) {
        // Matches on a single property, whose name is passed as a string.
        return serviceProvidersDao.findAll("senderId", senderId);
    }

    @Transactional
    public List<ServiceProviders> findAllByName(String name) {
        return serviceProvidersDao.findAll("name", name);
    }

    @Transactional
    public List<ServiceProviders> findAllByInnKpp(String inn, String kpp) {
        CriterionHolder innHolder = new CriterionHolder("inn", inn);
        CriterionHolder kppHolder = new CriterionHolder("kpp", kpp);
        // Both criteria are handed to the DAO together in one list.
        return serviceProvidersDao.findAll(Arrays.asList(innHolder, kppHolder));
    }
}
