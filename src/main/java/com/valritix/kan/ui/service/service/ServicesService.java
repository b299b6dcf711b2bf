/*
 * Manages the services of the current provider's catalog and sends that catalog to the remote
 * import service. Services, their parameters and parameter values are loaded and saved through
 * DAOs, and Dozer maps them to and from UI models. Every change to a service, parameter or value
 * calls resetServiceIsSendFlag or resetCatalogIsSendFlag, so the catalog's send flag is cleared.
 * Export refuses a catalog that is empty or already flagged as sent, and a successful export sets
 * the flag again. For a signed export, getServiceCatalogTypeAsDom is called first and
 * sendSignedServiceCatalogType is called afterwards with the same revision date.
 */
package com.valritix.kan.ui.service.service;

import com.valritix.kan.common.util.CanonicalXmlUtil;
import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.CatalogCategoriesDao;
import com.valritix.kan.dbaccess.dao.accounts.AccountsDao;
import com.valritix.kan.dbaccess.dao.documenttype.DocumentTypeDao;
import com.valritix.kan.dbaccess.dao.services.ServiceParamValuesDao;
import com.valritix.kan.dbaccess.dao.services.ServiceParametersDao;
import com.valritix.kan.dbaccess.dao.services.ServiceUnaltPayerIdsDao;
import com.valritix.kan.dbaccess.dao.services.ServicesDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.ServicesSearchCriteria;
import com.valritix.kan.dbaccess.model.Accounts;
import com.valritix.kan.dbaccess.model.Banks;
import com.valritix.kan.dbaccess.model.BaseParamValues;
import com.valritix.kan.dbaccess.model.CatalogCategories;
import com.valritix.kan.dbaccess.model.Catalogs;
import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.ServiceParamValue;
import com.valritix.kan.dbaccess.model.ServiceParameter;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.dbaccess.model.ServiceSimpleBaseParams;
import com.valritix.kan.dbaccess.model.ServiceUnaltPayerIds;
import com.valritix.kan.dbaccess.model.Services;
import com.valritix.kan.ui.model.service.UiService;
import com.valritix.kan.ui.model.service.UiServiceParameter;
import com.valritix.kan.ui.model.service.UiServiceParameterValue;
import com.valritix.kan.ui.model.service.UiServicesSearchCriteria;
import com.valritix.kan.ui.service.CatalogsService;
import com.valritix.kan.ui.service.SystemSettingsService;
import com.valritix.kan.ui.service.baseparams.SimpleBaseParamsService;
import com.valritix.kan.ui.service.exception.CatalogImportException;
import com.valritix.kan.ui.service.exception.CatalogServicesAlreadyUpdatedException;
import com.valritix.kan.ui.service.exception.CatalogServicesIsEmptyException;
import com.valritix.kan.ui.service.exception.ManInternalErrorException;
import com.valritix.kan.ui.service.exception.ServiceNotFoundException;
import com.valritix.kan.ui.service.exception.ServiceParameterCannotBeDeletedException;
import com.valritix.kan.ui.service.exception.ServiceParameterNotFoundException;
import com.valritix.kan.ui.service.exception.ServiceParameterValueNotFoundException;
import com.valritix.kan.ui.service.remote.UnpService;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.PagedListHolder;
import com.valritix.xsd.catalog.ServiceCatalogType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.dozer.DozerBeanMapper;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import ru.mirono.xsd.pgu_importrequest.ImportRequest;

@Component
@SuppressWarnings("unchecked")
public class ServicesService {

    /**
     * Element name with an empty namespace. importCatalog wraps the catalog in it when sending a
     * catalog that already has a revision date.
     */
    private static final QName CHANGES_QNAME = new QName("", "Changes");

    @Autowired
    private DozerBeanMapper mapper;

    @Autowired
    private ServicesDao servicesDao;

    @Autowired
    private AccountsDao accountsDao;

    @Autowired
    private SystemSettingsService systemSettingsService;

    @Autowired
    private ServiceProviderService serviceProviderService;

    @Autowired
    private CatalogCategoriesDao catalogCategoriesDao;

    @Autowired
    private CatalogsService catalogsService;

    @Autowired
    private ServiceParametersDao serviceParametersDao;

    @Autowired
    private ServiceParamValuesDao serviceParamValuesDao;

    @Autowired
    private UnpService unpService;

    @Autowired
    private SimpleBaseParamsService simpleBaseParamsService;

    @Autowired
    private ServiceUnaltPayerIdsDao serviceUnaltPayerIdsDao;

    @Autowired
    private DocumentTypeDao documentTypeDao;

    /**
     * Used only to flush the session in deleteServiceParameter.
     */
    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Sends the catalog of the provider held in the session to the remote service. It throws when
     * the catalog has no services or is already flagged as sent. The revision date and the send
     * indicator are stored only after unpService.importCatalog returns, so a failed send leaves
     * the catalog sendable.
     */
    public void importCatalog() throws ManInternalErrorException, CatalogImportException,
        CatalogServicesIsEmptyException, CatalogServicesAlreadyUpdatedException {

        Catalogs catalog = catalogsService.getCatalog(ControllerUtils.getProviderCatalogGuidFromSession());
        if (catalog.getServices().isEmpty()) {
            throw new CatalogServicesIsEmptyException();
        }

        if (catalog.isSend()) {
            throw new CatalogServicesAlreadyUpdatedException();
        }

        ServiceCatalogType serviceCatalogType =
            mapper.map(catalog,
                ServiceCatalogType.class);

        final ImportRequest.Catalog importCatalog = new ImportRequest.Catalog();
        final Date currentDate = new Date();
        // The revision date in the payload and the one stored afterwards come from the same
        // currentDate instance, so both record the same moment.
        serviceCatalogType.setRevisionDate(DateUtils.toXMLCalendar(currentDate));
        // A catalog never sent before has no revision date and goes as the full catalog; later
        // sends wrap it as a Changes element.
        if (catalog.getRevisionDate() == null) {
            importCatalog.setServiceCatalog(serviceCatalogType);
        } else {
            importCatalog.setChanges(
                    new JAXBElement<>(CHANGES_QNAME,
                        ServiceCatalogType.class,
                        null,
                        serviceCatalogType
                    )
            );
        }


        unpService.importCatalog(importCatalog);
        catalogsService.setCatalogRevisionDateAndSendIndicator(catalog.getGuid(), currentDate, Boolean.TRUE);
    }

    /**
     * Builds the catalog XML that sendSignedServiceCatalogType later sends, applying the same
     * empty and already-sent checks as importCatalog. The caller supplies the revision date, which
     * it must pass to sendSignedServiceCatalogType again so the stored date matches the payload.
     */
    public String getServiceCatalogTypeAsDom(final Date revisionDate) throws Exception {
        Catalogs catalog = catalogsService.getCatalog(ControllerUtils.getProviderCatalogGuidFromSession());
        if (catalog.getServices().isEmpty()) {
            throw new CatalogServicesIsEmptyException();
        }

        if (catalog.isSend()) {
            throw new CatalogServicesAlreadyUpdatedException();
        }

        ServiceCatalogType serviceCatalogType =
            mapper.map(catalog,
                ServiceCatalogType.class);

        serviceCatalogType.setRevisionDate(
                DateUtils.toXMLCalendar(revisionDate)
        );
        String catalogString = null;
        // The choice between full catalog and changes follows the same revision-date rule as
        // importCatalog, using the marshaller for each form.
        if (catalog.getRevisionDate() == null) {
            catalogString = unpService.marshallCatalog(serviceCatalogType);
        } else {
            catalogString = unpService.marshallCatalogChanges(serviceCatalogType);
        }

        // The marshalled XML is canonicalized with C14n, and the resulting bytes are decoded as
        // UTF-8 so the returned text matches what gets signed.
        return new String(CanonicalXmlUtil.canonicalizerC14n(catalogString), "UTF-8");
    }

    /**
     * Posts the already signed catalog string as given. The emptiness and sent checks are not
     * repeated here; they ran in getServiceCatalogTypeAsDom. Afterwards it stores revisionDate and
     * sets the send indicator, exactly as importCatalog does.
     */
    public void sendSignedServiceCatalogType(final String serviceCatalogDom,
                                             final Date revisionDate) throws Exception {

        Catalogs catalog = catalogsService.getCatalog(ControllerUtils.getProviderCatalogGuidFromSession());
        ImportRequest.Catalog importCatalog = new ImportRequest.Catalog();
        unpService.importCatalogHttpClient(importCatalog, serviceCatalogDom);

        catalogsService.setCatalogRevisionDateAndSendIndicator(catalog.getGuid(), revisionDate, Boolean.TRUE);
    }

    /**
     * The UI criteria are mapped twice, once into filter criteria and once into paging criteria.
     * The holder's paging fields come from the paging criteria that the DAO returns, and the
     * current page rows are set on it after mapping.
     */
    public PagedListHolder<Services> search(UiServicesSearchCriteria searchCriteria) {

        SearchResult searchResult = servicesDao.search(mapper.map(searchCriteria, ServicesSearchCriteria.class), mapper.map(searchCriteria,
            PagingCriteria.class));
        PagedListHolder listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(searchResult.getResult());

        return listHolder;
    }

    /**
     * Builds the edit form model for a service and throws ServiceNotFoundException when the guid
     * is unknown. Fields that Dozer cannot derive are filled by hand: account and category guids,
     * amounts converted from stored minor units, the payer identifier kinds, and the default
     * values of the base parameters.
     */
    public UiService getById(String guid) throws ServiceNotFoundException {
        Services db = servicesDao.getById(guid);
        checkIfNull(db, guid);
        UiService ui = mapper.map(db, UiService.class);
        // Tells the UI whether any charges reference this service.
        ui.setHasCharges(!db.getCharges().isEmpty());
        ui.setAccountGuid(db.getAccount().getGuid());

        // Amounts are stored as whole hundredths, so a stored 1250 shows as "12.5".
        ui.setAmount(formatAmountValue(db.getAmount()));
        ui.setMaxAmount(formatAmountValue(db.getMaxAmount()));
        ui.setMinAmount(formatAmountValue(db.getMinAmount()));

        if (db.getCatalogCategory() != null) {
            ui.setCategoryGuid(db.getCatalogCategory().getGuid());
        } else {
            // An empty string, not null, marks a service without a category.
            ui.setCategoryGuid("");
        }

        // A service can hold several unified payer identifier parameters. Each becomes one code in
        // uniqIds, using the 0 to 4 scheme of determineUiIdType.
        List<ServiceParameter> uniqIdParams =
            db
                .getServiceParametersByName(ServiceSimpleBaseParams.PARAM_UNIFIED_PAYER_IDENTIFIER);

        int uniqIdsSize = uniqIdParams.size();
        int[] uniqIdsArr = new int[uniqIdsSize];
        for (int i = 0; i < uniqIdsSize; i++) {
            uniqIdsArr[i] = determineUiIdType(uniqIdParams.get(i).getServiceUnaltPayerId());
        }
        ui.setUniqIds(uniqIdsArr);

        // The single-value uniqId fields are filled from the one parameter that
        // getServiceParameterByName returns. Its ServiceUnaltPayerIds row is loaded by the
        // parameter's own guid, because constructUnAltId gives both the same guid.
        if (uniqIdsSize > 0) {
            ServiceParameter uniqIdParam =
                db
                    .getServiceParameterByName(ServiceSimpleBaseParams.PARAM_UNIFIED_PAYER_IDENTIFIER);
            ServiceUnaltPayerIds uniqId = serviceUnaltPayerIdsDao.getById(uniqIdParam.getGuid());
            ui.setUniqId(determineUiIdType(uniqId));
            if (uniqId.getDocumentType() != null) {
                DocumentType documentType = uniqId.getDocumentType();
                ui.setUniqDocType(documentType.getType());
                ui.setUniqDocTypeName(documentType.getName());
            }
            ui.setUniqIdParam(mapper.map(uniqIdParam, UiServiceParameter.class));
        }

        List<ServiceParameter> altIdParams =
            db
                .getServiceParametersByName(ServiceSimpleBaseParams.PARAM_ALT_PAYER_IDENTIFIER);

        // Only alternative identifiers bound to a document type contribute, so the two arrays stay
        // index-aligned: altDocTypes[i] and altDocNames[i] describe the same document type.
        List<String> altDocTypes = new ArrayList<>();
        List<String> altDocNames = new ArrayList<>();
        for (ServiceParameter altIdParam : altIdParams) {
            DocumentType documentType = altIdParam.getServiceUnaltPayerId().getDocumentType();
            if (documentType != null) {
                altDocTypes.add(documentType.getType());
                altDocNames.add(documentType.getName());
            }
        }
        ui.setAltDocTypes(altDocTypes.toArray(new String[altDocTypes.size()]));
        ui.setAltDocNames(altDocNames.toArray(new String[altDocNames.size()]));

        // Fills the single alternative identifier fields the same way as the unified identifier
        // above.
        if (!altIdParams.isEmpty()) {
            ServiceParameter altIdParam =
                db
                    .getServiceParameterByName(ServiceSimpleBaseParams.PARAM_ALT_PAYER_IDENTIFIER);
            ServiceUnaltPayerIds altId = serviceUnaltPayerIdsDao.getById(altIdParam.getGuid());
            ui.setAltId(determineUiIdType(altId));
            if (altId.getDocumentType() != null) {
                DocumentType documentType = altId.getDocumentType();
                ui.setAltDocType(documentType.getType());
                ui.setAltDocTypeName(documentType.getName());
            }
            ui.setAltIdParam(mapper.map(altIdParam, UiServiceParameter.class));
        }

        // The remaining fields are the default values stored on the service's base parameters.
        // edit writes them back through the same parameter names.
        ui.setKbk(
                db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_KBK)
        );

        ui.setPrepayRecipient(db.getServiceParameterDefaultValue(
                ServiceSimpleBaseParams.PARAM_RECIPIENT));
        ui.setPrepayNarrative(db.getServiceParameterDefaultValue(
                ServiceSimpleBaseParams.PARAM_NARRATIVE));
        ui.setPaymentStatus(
                db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_STATUS));

        ui.setPaymentType(
                db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_PAYMENTTYPE));

        ui.setPaymentPurpose(
                db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_PURPOSE));

        ui.setTaxPeriod(db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_TAXPERIOD));

        ui.setTaxDocNumber(
                db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_TAXDOCNUMBER));

        ui.setTaxDocDate(
                db.getServiceParameterDefaultValue(ServiceSimpleBaseParams.PARAM_TAXDOCDATE));

        return ui;
    }

    /**
     * Returns the entity itself rather than a UI model, and throws on an unknown guid.
     */
    public Services getDbServiceById(String guid) throws ServiceNotFoundException {
        Services db = servicesDao.getById(guid);
        checkIfNull(db, guid);
        return db;
    }

    /**
     * Prepares a blank form for a new service. The KBK comes from the current provider, and the
     * other defaults come from the global simple base parameters.
     */
    public UiService createUiService() {
        UiService ui = new UiService();

        ui.setKbk(serviceProviderService.getCurrentServiceProviderSilent().getKbk());

        ui.setPrepayRecipient(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_RECIPIENT));
        ui.setPrepayNarrative(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_NARRATIVE));
        ui.setPaymentStatus(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_STATUS));
        ui.setPaymentType(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_PAYMENTTYPE));
        ui.setPaymentPurpose(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_PURPOSE));
        ui.setTaxPeriod(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_TAXPERIOD));

        ui.setTaxDocDate(simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_TAXDOCDATE));

        ui.setTaxDocNumber(
                simpleBaseParamsService.getSimpleBaseParamDefaultValue(ServiceSimpleBaseParams.PARAM_TAXDOCNUMBER));

        return ui;
    }

    /**
     * Persists a new service for the current provider and returns its new guid. It creates one
     * parameter for each global simple base parameter, with identifier parameters expanded from
     * the form's arrays, then numbers them and clears the catalog's send flag.
     */
    public String create(UiService ui) {

        Services db = mapper.map(ui, Services.class);

        // The new service starts unsent; it is marked as sent only after a catalog export.
        db.assignGuid(true);
        db.setSend(false);

        ServiceProviders serviceProviders = serviceProviderService.getCurrentServiceProviderSilent();
        db.setServiceProvider(serviceProviders);


        if (StringUtils.isNotBlank(ui.getCategoryGuid())) {
            CatalogCategories category =
                catalogCategoriesDao.getById(ui.getCategoryGuid());
            db.setCatalogCategory(category);
        }

        Catalogs catalog =
            catalogsService.getCatalog(serviceProviders.getGuid());

        db.setCatalog(catalog);
        db.setAccount(accountsDao.getById(ui.getAccountGuid()));
        // The code is drawn from a DAO sequence, so each call consumes a number even when the
        // length check below then fails.
        db.setCode(calculateServiceCode());

        db.setAmount(getAmountValue(ui.getAmount()));
        db.setMinAmount(getAmountValue(ui.getMinAmount()));
        db.setMaxAmount(getAmountValue(ui.getMaxAmount()));

        // The code is a 5-character prefix plus the sender code plus at least 9 digits, so a
        // sender code of 7 characters already gives 21 characters and is rejected.
        if (db.getCode().length() > 20) {
            throw new RuntimeException("Service Code length exceed 20. Check smev settings.");
        }

        //<b> add unalt_payer & kbk parameters </b>
        for (ServiceSimpleBaseParams param : simpleBaseParamsService.getAll()) {
            // Identifier base parameters can expand to zero or more service parameters, one per
            // chosen kind. Named parameters take their default from the form. Any other base
            // parameter is copied with the base defaults only.
            if (param.getName().equals(ServiceSimpleBaseParams.PARAM_UNIFIED_PAYER_IDENTIFIER)) {
                prepareUniqIdParam(ui, db, param);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_ALT_PAYER_IDENTIFIER)) {
                prepareAltIdParam(ui, db, param);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_KBK)) {
                ServiceParameter kbk = constructParamFromBase(param);
                kbk.setDefaultValue(ui.getKbk());
                db.addServiceParameter(kbk);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_RECIPIENT)) {
                ServiceParameter recipient =
                    constructParamFromBase(param);
                recipient.setDefaultValue(ui.getPrepayRecipient());
                db.addServiceParameter(recipient);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_NARRATIVE)) {
                ServiceParameter narrative =
                    constructParamFromBase(param);
                narrative.setDefaultValue(ui.getPrepayNarrative());
                db.addServiceParameter(narrative);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_STATUS)) {
                ServiceParameter status =
                    constructParamFromBase(param);
                status.setDefaultValue(ui.getPaymentStatus());
                db.addServiceParameter(status);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_PAYMENTTYPE)) {
                ServiceParameter payType =
                    constructParamFromBase(param);
                payType.setDefaultValue(ui.getPaymentType());
                db.addServiceParameter(payType);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_PURPOSE)) {
                ServiceParameter purpose =
                    constructParamFromBase(param);
                purpose.setDefaultValue(ui.getPaymentPurpose());
                db.addServiceParameter(purpose);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_TAXPERIOD)) {
                ServiceParameter taxPeriod =
                    constructParamFromBase(param);
                taxPeriod.setDefaultValue(ui.getTaxPeriod());
                db.addServiceParameter(taxPeriod);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_TAXDOCNUMBER)) {
                ServiceParameter taxDocNumber =
                    constructParamFromBase(param);
                taxDocNumber.setDefaultValue(ui.getTaxDocNumber());
                db.addServiceParameter(taxDocNumber);
            } else if (param.getName().equals(ServiceSimpleBaseParams.PARAM_TAXDOCDATE)) {
                ServiceParameter taxDocDate =
                    constructParamFromBase(param);
                taxDocDate.setDefaultValue(ui.getTaxDocDate());
                db.addServiceParameter(taxDocDate);
            }
            else {
                ServiceParameter parameter = constructParamFromBase(param);
                db.addServiceParameter(parameter);
            }
        }

        // Sequence numbers follow the iteration order of the service's parameter set and start at
        // 0.
        int sequence = 0;
        for (final ServiceParameter serviceParameter : db.getServiceParameters()) {
            serviceParameter.setSeqNumber(sequence++);
        }

        servicesDao.save(db);
        // Adding a service changes the catalog, so its send flag is cleared and the catalog can be
        // exported again.
        catalogsService.resetCatalogIsSendFlag(catalog.getGuid());

        return db.getGuid();
    }


    /**
     * Adds one alternative identifier parameter for each document type in the form. Each uses
     * identifier kind 3, so constructUnAltId looks up the document type and takes its label and
     * pattern from it.
     */
    private void prepareAltIdParam(UiService ui, Services db, ServiceSimpleBaseParams param) {
        for (final String altDocType : ui.getAltDocTypes()) {
            ServiceParameter altIdParam =
                constructParamFromBase(param);
            ServiceUnaltPayerIds altId =
                constructUnAltId(altIdParam,
                    3,
                    altDocType
                );
            altIdParam.setServiceUnaltPayerId(altId);
            db.addServiceParameter(altIdParam);
        }
    }

    /**
     * Adds one unified identifier parameter for each kind code in the form's uniqIds. An empty
     * array adds none.
     */
    private void prepareUniqIdParam(UiService ui, Services db, ServiceSimpleBaseParams param) {
        for (final int uniqId : ui.getUniqIds()) {
            ServiceParameter uniqIdParam =
                constructParamFromBase(param);
            ServiceUnaltPayerIds uniqIdentifier =
                constructUnAltId(uniqIdParam, uniqId, null);
            uniqIdParam.setServiceUnaltPayerId(uniqIdentifier);
            db.addServiceParameter(uniqIdParam);
        }
    }

    /**
     * Saves form changes to an existing service and returns its guid. Nothing is written and no
     * send flag is reset when the form equals the model rebuilt from the database.
     */
    public String edit(UiService ui) throws ServiceNotFoundException {
        Services db = servicesDao.getById(ui.getGuid());

        checkIfNull(db, ui.getGuid());
        // This comparison must come before mapper.map, because getById rebuilds the model from the
        // database and, once the form is mapped onto the entity, the two would match.
        if (!hasChanges(db, ui)) {
            //<b> ui service has no changes </b>
            return ui.getGuid();
        }

        mapper.map(ui, db);

        // A blank category guid leaves the existing category untouched rather than clearing it.
        if (StringUtils.isNotBlank(ui.getCategoryGuid())) {
            CatalogCategories category =
                catalogCategoriesDao.getById(ui.getCategoryGuid());
            db.setCatalogCategory(category);
        }

        db.setAccount(accountsDao.getById(ui.getAccountGuid()));

        db.setAmount(getAmountValue(ui.getAmount()));
        db.setMinAmount(getAmountValue(ui.getMinAmount()));
        db.setMaxAmount(getAmountValue(ui.getMaxAmount()));

        //<i>delete unalt ID parameters</i>
        List<ServiceParameter> unAltIds = new ArrayList<>(
            db
                .getServiceParametersByName(ServiceSimpleBaseParams.PARAM_UNIFIED_PAYER_IDENTIFIER)
        );
        unAltIds.addAll(
            db
                .getServiceParametersByName(ServiceSimpleBaseParams.PARAM_ALT_PAYER_IDENTIFIER));
        db.getServiceParameters().removeAll(unAltIds);

        ServiceSimpleBaseParams uniqBaseParam =
            simpleBaseParamsService
                .getSimpleBaseParam(ServiceSimpleBaseParams.PARAM_UNIFIED_PAYER_IDENTIFIER);
        prepareUniqIdParam(ui, db, uniqBaseParam);

        ServiceSimpleBaseParams altBaseParam =
            simpleBaseParamsService.getSimpleBaseParam(ServiceSimpleBaseParams.PARAM_ALT_PAYER_IDENTIFIER);
        prepareAltIdParam(ui, db, altBaseParam);

        // The base parameters are updated in place. This expects each of them to exist on the
        // service, as create adds them.
        ServiceParameter kbk =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_KBK);
        kbk.setDefaultValue(ui.getKbk());

        ServiceParameter recipient =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_RECIPIENT);
        recipient.setDefaultValue(ui.getPrepayRecipient());

        ServiceParameter narrative =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_NARRATIVE);
        narrative.setDefaultValue(ui.getPrepayNarrative());

        ServiceParameter status =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_STATUS);
        status.setDefaultValue(ui.getPaymentStatus());

        ServiceParameter paymentType =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_PAYMENTTYPE);
        paymentType.setDefaultValue(ui.getPaymentType());

        ServiceParameter purpose =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_PURPOSE);
        purpose.setDefaultValue(ui.getPaymentPurpose());

        ServiceParameter taxPeriod =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_TAXPERIOD);
        taxPeriod.setDefaultValue(ui.getTaxPeriod());

        ServiceParameter taxDocNumber =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_TAXDOCNUMBER);
        taxDocNumber.setDefaultValue(ui.getTaxDocNumber());

        ServiceParameter taxDocDate =
            db.getServiceParameterByName(ServiceSimpleBaseParams.PARAM_TAXDOCDATE);
        taxDocDate.setDefaultValue(ui.getTaxDocDate());

        servicesDao.update(db);

        // Clears the send flags only when the service already has a revision date.
        resetServiceIsSendFlag(db);

        return db.getGuid();
    }

    /**
     * Runs in its own transaction. Any exception rolls it back, except ServiceNotFoundException,
     * which is raised before anything is changed.
     */
    @Transactional(
        propagation = Propagation.REQUIRES_NEW,
        rollbackFor = Exception.class,
        noRollbackFor = {ServiceNotFoundException.class}
    )
    public Boolean delete(String guid) throws ServiceNotFoundException {
        Services db = servicesDao.getById(guid);
        checkIfNull(db, guid);
        Boolean deleted;
        // A service that already has a revision date is only deactivated, and the method returns
        // false. A service without one is removed from the database, and the method returns true.
        if (db.getRevisionDate() != null) {
            db.setActive(false);
            servicesDao.update(db);
            deleted = Boolean.FALSE;
        } else {
            servicesDao.delete(db);
            deleted = Boolean.TRUE;
        }

        // Either outcome changes the catalog, so the catalog's send flag is cleared.
        catalogsService.resetCatalogIsSendFlag(db.getCatalog().getGuid());
        return deleted;
    }

    /**
     * Deactivates a service in its own transaction, without touching any send flag.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void makeInactive(String guid) {
        Services db = servicesDao.getById(guid);
        db.setActive(false);
        servicesDao.update(db);
    }

    /**
     * Returns the bank's name, BIK and correspondent account in that order. It returns null when
     * the account or its bank is missing.
     */
    public String[] getAccountBankInfo(final String accountGuid) {
        final Accounts accounts = accountsDao.getById(accountGuid);
        if (accounts != null && accounts.getBanks() != null) {
            final Banks banks = accounts.getBanks();
            return new String[] {banks.getName(), banks.getBik(), banks.getCorrAccount()};
        }

        return null;
    }

    public Set<ServiceParameter> getServiceParameters(final String guid) {
        Services db = servicesDao.getById(guid);
        return db.getServiceParameters();
    }

    /**
     * Unlike getServiceParameters, returns only the subset that the entity reports as viewable.
     */
    public Set<ServiceParameter> getViewableServiceParameters(final String guid) {
        final Services db = servicesDao.getById(guid);
        return db.getViewableServiceParameters();
    }

    /**
     * Maps a parameter for the form. The numeric isId becomes a boolean that is true only for 1,
     * and the owning service's guid and charge state are added.
     */
    public UiServiceParameter getServiceParameter(final String guid) throws ServiceParameterNotFoundException {
        ServiceParameter db = serviceParametersDao.getById(guid);
        checkParameterIfNull(db, guid);
        UiServiceParameter ui = mapper.map(db, UiServiceParameter.class);
        ui.setId(db.getIsId().intValue() == 1);
        ui.setServiceGuid(db.getService().getGuid());
        ui.setServiceHasCharges(!db.getService().getCharges().isEmpty());
        return ui;
    }

    /**
     * Adds a user-defined parameter to an existing service. It takes the next sequence number for
     * that service and is marked both edited and deletable, so deleteServiceParameter will accept
     * it later.
     */
    public void createServiceParameter(final UiServiceParameter serviceParameter) throws ServiceNotFoundException {
        final Services service = servicesDao.getById(serviceParameter.getServiceGuid());
        checkIfNull(service, serviceParameter.getServiceGuid());

        ServiceParameter db = mapper.map(serviceParameter, ServiceParameter.class);

        service.addServiceParameter(db);

        db.assignGuid();
        db.setService(service);
        // The form's boolean is stored as 1 or 0, the inverse of the conversion in
        // getServiceParameter.
        db.setIsId(serviceParameter.getId() ? 1 : 0);
        db.setSeqNumber(serviceParametersDao.getNextSequenceNumberValue(serviceParameter.getServiceGuid()));
        db.setEdited(true);
        db.setDeleted(true);
        serviceParametersDao.save(db);

        resetServiceIsSendFlag(service);
    }

    /**
     * Updates a parameter from the form. When isParameterUnchanged finds no difference it returns
     * without writing or resetting send flags.
     */
    public void editServiceParameter(final UiServiceParameter serviceParameter) throws ServiceParameterNotFoundException {
        final ServiceParameter db = serviceParametersDao.getById(serviceParameter.getGuid());

        checkParameterIfNull(db, serviceParameter.getGuid());

        if (isParameterUnchanged(serviceParameter, db)) {
            return;
        }

        mapper.map(serviceParameter, db);

        db.setIsId(serviceParameter.getId() ? 1 : 0);
        serviceParametersDao.update(db);

        resetServiceIsSendFlag(db.getService());
    }

    /**
     * Runs in its own transaction and rolls back on any exception.
     */
    @Transactional(
        propagation = Propagation.REQUIRES_NEW,
        rollbackFor = Exception.class
    )
    public void deleteServiceParameter(String guid) throws ServiceParameterNotFoundException, ServiceParameterCannotBeDeletedException {
        ServiceParameter db = serviceParametersDao.getById(guid);
        checkParameterIfNull(db, guid);
        // Only parameters whose deleted flag is set may be removed. createServiceParameter sets
        // it; otherwise ServiceParameterCannotBeDeletedException is thrown.
        if (!db.getDeleted()) {
            throw new ServiceParameterCannotBeDeletedException();
        }

        serviceParametersDao.delete(db);
        // Flushing sends the delete to the database inside this transaction before the service is
        // updated, so a database error surfaces here and rolls back both.
        sessionFactory.getCurrentSession().flush();
        resetServiceIsSendFlag(db.getService());
    }

    /**
     * Returns the allowed values of one parameter and throws when the parameter guid is unknown.
     */
    public Set<ServiceParamValue> getServiceParameterValues(final String serviceParameterGuid) throws ServiceParameterNotFoundException {
        final ServiceParameter parameter = serviceParametersDao.getById(serviceParameterGuid);
        checkParameterIfNull(parameter, serviceParameterGuid);
        return parameter == null ? new HashSet<ServiceParamValue>(0) : parameter.getServiceParamValues();
    }

    /**
     * Maps a value for the form and adds the guid of the parameter it belongs to.
     */
    public UiServiceParameterValue getServiceParameterValue(final String guid) throws ServiceParameterValueNotFoundException {
        final ServiceParamValue db = serviceParamValuesDao.getById(guid);
        checkParamValueIfNull(db, guid);
        final UiServiceParameterValue ui = mapper.map(db,
            UiServiceParameterValue.class);
        ui.setServiceParameterGuid(db.getServiceParameter().getGuid());
        return ui;
    }

    /**
     * Attaches a new value to an existing parameter under a fresh guid, then clears the send flags
     * of the owning service.
     */
    public void createServiceParameterValue(final UiServiceParameterValue ui) throws ServiceParameterNotFoundException {
        ServiceParameter serviceParameter = serviceParametersDao.getById(ui.getServiceParameterGuid());
        checkParameterIfNull(serviceParameter, ui.getServiceParameterGuid());

        final ServiceParamValue db = mapper.map(ui, ServiceParamValue.class);
        db.assignGuid();
        db.setServiceParameter(serviceParameter);

        serviceParamValuesDao.save(db);

        resetServiceIsSendFlag(serviceParameter.getService());
    }

    public void editServiceParameterValue(final UiServiceParameterValue ui) throws ServiceParameterValueNotFoundException {
        final ServiceParamValue db = serviceParamValuesDao.getById(ui.getGuid());
        checkParamValueIfNull(db, ui.getGuid());
        // When both the stored value and the label equal the form's, nothing is written. The
        // comparison calls equals on the stored strings.
        if (db.getElmValue().equals(ui.getElmValue()) && db.getLabel().equals(ui.getLabel())) {
            return; //no changes
        }
        mapper.map(ui, db);
        serviceParamValuesDao.update(db);

        resetServiceIsSendFlag(db.getServiceParameter().getService());
    }

    /**
     * Removes a value and clears the send flags of the service that owned it.
     */
    public void deleteServiceParameterValue(final String guid) throws ServiceParameterValueNotFoundException {
        final ServiceParamValue db = serviceParamValuesDao.getById(guid);
        checkParamValueIfNull(db, guid);
        serviceParamValuesDao.delete(db);

        resetServiceIsSendFlag(db.getServiceParameter().getService());
    }

    /**
     * Does nothing for null. Only a service that already has a revision date gets its send flag
     * and its catalog's send flag cleared. The service row is updated in every non-null case, so
     * pending changes to it are saved as well.
     */
    public void resetServiceIsSendFlag(Services services) {
        if (services == null) {
            return;
        }

        if (services.getRevisionDate() != null) {
            services.setSend(false);
            catalogsService.resetCatalogIsSendFlag(services.getCatalog().getGuid());
        }
        servicesDao.update(services);
    }

    /**
     * Read-only lookup of the services of the provider held in the session.
     */
    @Transactional(readOnly = true)
    public List<Services> searchSpServices() {
        return servicesDao.searchSpServices(ControllerUtils.getProviderGuidFromSession());
    }

    /**
     * Read-only lookup of the provider's services that the DAO's charge query selects.
     */
    @Transactional(readOnly = true)
    public List<Services> searchSpServicesForCharge() {
        return servicesDao.searchSpServicesForCharge(ControllerUtils.getProviderGuidFromSession());
    }

    /**
     * Builds a detached entity from the form, with isId set the same way as on save, and relies on
     * ServiceParameter.equals to compare it with the stored one.
     */
    private boolean isParameterUnchanged(final UiServiceParameter serviceParameter, final ServiceParameter db) {
        ServiceParameter ui = mapper.map(serviceParameter, ServiceParameter.class);
        ui.setIsId(serviceParameter.getId() ? 1 : 0);
        return db.equals(ui);
    }

    /**
     * Example: sender code "X1" and sequence 42 give "AAAAAX1000000042". The number pattern pads
     * to nine digits and has no grouping separators.
     */
    private String calculateServiceCode() {

        String senderCode = serviceProviderService.getCurrentServiceProviderSilent().getNormalizedSenderId();
        Long seq = servicesDao.getNextUniqueServiceNumber();

        return MessageFormat.format("AAAAA{0}{1,number,000000000}", senderCode, seq);
    }

    private void checkIfNull(Services db, String guid)
        throws ServiceNotFoundException {

        if (db == null) {
            throw new ServiceNotFoundException(
                "Service not found GUID=[" + guid + "]"
            );
        }
    }

    private void checkParameterIfNull(ServiceParameter db, String guid)
        throws ServiceParameterNotFoundException {

        if (db == null) {
            throw new ServiceParameterNotFoundException(
                "Service Parameter not found GUID=[" + guid + "]"
            );
        }
    }

    private void checkParamValueIfNull(ServiceParamValue db, String guid)
        throws ServiceParameterValueNotFoundException {

        if (db == null) {
            throw new ServiceParameterValueNotFoundException(
                "Service Parameter Value not found GUID=[" + guid + "]"
            );
        }
    }

    /**
     * Rebuilds the UI model from the database through getById and relies on UiService.equals to
     * compare it with the submitted form.
     */
    private boolean hasChanges(Services db, UiService ui)
        throws ServiceNotFoundException {

        return !ui.equals(
            getById(db.getGuid())
        );
    }

    /**
     * Maps an identifier entity to the UI kind code: 1 for the snils flag, 2 for the org flag, 3
     * for a document type, 4 for the forOrg flag, and 0 for null or none of these. When several
     * are set, the first match in that order wins.
     */
    private int determineUiIdType(final ServiceUnaltPayerIds ids) {
        if (ids == null) {
            return 0;
        }

        if (ids.getSnils() != null && ids.getSnils()) {
            return 1;
        }

        if (ids.getOrg() != null && ids.getOrg()) {
            return 2;
        }

        if (ids.getDocumentType() != null) {
            return 3;
        }

        if (Boolean.TRUE.equals(ids.getForOrg())) {
            return 4;
        }

        return 0;
    }

    /**
     * @param serviceParameter - параметр-идентификатор, к которому идет привязка
     * @param value            - тип идентификатора (0 - нет, 1 - СНИЛС, 2 - ИНН/КПП, 3 - документ, 4 - КИО/КПП)
     * @param docType          - тип документа, используется для значения 3
     * @return Сущность идентификатора, соответствующего переданному типу (значению)
     */
    private ServiceUnaltPayerIds constructUnAltId(ServiceParameter serviceParameter,
                                                  int value,
                                                  String docType) {
        // The identifier shares its guid with the parameter. That is why getById can load it
        // through serviceUnaltPayerIdsDao by the parameter guid.
        ServiceUnaltPayerIds id = new ServiceUnaltPayerIds();
        id.setGuid(serviceParameter.getGuid());
        // Each kind sets the matching flag and fixes the parameter's label and validation pattern.
        // Kind 0 sets no flag and uses the parameter name with an empty pattern. A value outside 0
        // to 4 changes nothing on the parameter and returns an identifier with only its guid set.
        if (value == 0) {
            serviceParameter.setLabel(serviceParameter.getName());
            serviceParameter.setRegexp("");
        } else if (value == 1) {
            //snils
            id.setSnils(true);
            serviceParameter.setLabel("СНИЛС");
            // The pattern accepts a leading 1 followed by exactly 11 digits, 12 characters in all.
            serviceParameter.setRegexp("^1\\d{11}$");
        } else if (value == 2) {
            //инн/кпп
            id.setOrg(true);
            serviceParameter.setLabel("ИНН/КПП");
            // The pattern accepts a leading 2 followed by 19 digits.
            serviceParameter.setRegexp("^2\\d{10}\\d{9}$");
        } else if (value == 3) {
            //docType
            DocumentType documentType = documentTypeDao.getById(docType);
            id.setDocumentType(documentType);
            // The label is cut to the first 80 characters of the document type name, and the
            // pattern is copied from the document type.
            serviceParameter.setLabel(StringUtils.left(documentType.getName(), 80));
            serviceParameter.setRegexp(documentType.getRegexp());
        } else if (value == 4) {
            //кио/кпп
            id.setForOrg(true);
            serviceParameter.setLabel("КИО/КПП");
            // The pattern accepts a leading 3 followed by 14 digits.
            serviceParameter.setRegexp("^3\\d{5}\\d{9}$");
        }

        return id;
    }

    /**
     * Looks up a base parameter by name and copies it. When the lookup returns null, so does this
     * method.
     */
    private ServiceParameter constructParamFromBaseName(String name) {
        return constructParamFromBase(
            simpleBaseParamsService
                .getSimpleBaseParam(name)
        );
    }

    /**
     * Copies a global base parameter into a new service parameter with a fresh guid. Each base
     * value becomes a new ServiceParamValue with its own guid, pointing back at the copy. A null
     * base parameter yields null.
     */
    private ServiceParameter constructParamFromBase(ServiceSimpleBaseParams from) {
        ServiceParameter to = null;
        if (from != null) {
            to = mapper.map(from, ServiceParameter.class);
            to.assignGuid();
            for (BaseParamValues value : from.getBaseParamValues()) {
                ServiceParamValue paramValue = new ServiceParamValue();
                paramValue.assignGuid();
                paramValue.setServiceParameter(to);
                paramValue.setElmValue(value.getParamValue());
                paramValue.setLabel(value.getLabel());
                to.getServiceParamValues().add(paramValue);
            }
        }
        return to;
    }

    /**
     * Converts a decimal amount string to hundredths. A comma is accepted as the decimal
     * separator, so "12,5" becomes 1250. Rounding handles binary fractions, such as "0,29" giving
     * 29. A blank string gives null; text that is not a number throws NumberFormatException.
     */
    private Long getAmountValue(String value) {
        return StringUtils.isNotBlank(value)
                ? Math.round(Double.parseDouble(value.replaceAll(",", ".")) * 100)
                : null;
    }

    /**
     * The inverse of getAmountValue, using floating-point division. 1250 gives "12.5", and 1200
     * gives "12.0".
     */
    private String formatAmountValue(Long amount) {
        return amount == null ? null : String.valueOf(amount / 100.0);
    }
}
