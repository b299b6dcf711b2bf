/*
 * Manages payment charges for the service provider held in the session: searching, building view
 * models, creating, editing, copying, sending, cancelling and fetching payment data. Creating and
 * editing map a UiCharge onto the Charge entity, look up reference rows through the DAOs, compute
 * payer identifiers and a bill id ending in a weighted mod-11 check digit over KEY_MATRIX values,
 * then save the charge before its ChargeAddParams rows. Sending and cancelling reach UnpService
 * either directly or in two steps: one method returns a canonical XML string, and a later call
 * passes a document string to sendSignedCharge or sendSignedCancelCharge. The batch methods call
 * single-charge methods through the self proxy, so each charge commits or rolls back in its own
 * REQUIRES_NEW transaction.
 */
package com.valritix.kan.ui.service.charges;

import com.valritix.kan.common.util.CanonicalXmlUtil;
import com.valritix.kan.dbaccess.dao.UsersDao;
import com.valritix.kan.dbaccess.dao.accounts.AccountsDao;
import com.valritix.kan.dbaccess.dao.charges.ChargeAddParamsDao;
import com.valritix.kan.dbaccess.dao.charges.ChargeStatusesDao;
import com.valritix.kan.dbaccess.dao.charges.ChargesDao;
import com.valritix.kan.dbaccess.dao.countries.CountriesDao;
import com.valritix.kan.dbaccess.dao.documenttype.DocumentTypeDao;
import com.valritix.kan.dbaccess.dao.services.ServiceParametersDao;
import com.valritix.kan.dbaccess.datatypes.ChargesSearchCriteria;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.dbaccess.model.ChargeAddParams;
import com.valritix.kan.dbaccess.model.Country;
import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.ServiceParamValue;
import com.valritix.kan.dbaccess.model.ServiceParameter;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.model.charges.UiCharge;
import com.valritix.kan.ui.model.charges.UiChargesSearchCriteria;
import com.valritix.kan.ui.model.service.UiServiceParameter;
import com.valritix.kan.ui.model.service.UiServiceParameterValue;
import com.valritix.kan.ui.service.charges.exceptions.CannotCancelCancelledChargeException;
import com.valritix.kan.ui.service.charges.exceptions.CannotCreateChargeException;
import com.valritix.kan.ui.service.charges.exceptions.ChargeIsAlreadySentException;
import com.valritix.kan.ui.service.charges.exceptions.ChargeNotFoundException;
import com.valritix.kan.ui.service.charges.exceptions.IsNotSendedChargeCancelSuccessException;
import com.valritix.kan.ui.service.exception.ChargeImportException;
import com.valritix.kan.ui.service.exception.ManInternalErrorException;
import com.valritix.kan.ui.service.exception.ServiceNotFoundException;
import com.valritix.kan.ui.service.remote.UnpService;
import com.valritix.kan.ui.service.service.ServicesService;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;
import com.valritix.kan.ui.service.smev.SmevService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.ui.util.PagedListHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringUtils;
import org.dozer.Mapper;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.xml.sax.SAXException;

@Component
public class ChargesService {

    private static Logger logger = LoggerFactory.getLogger(ChargesService.class);

    @Autowired
    private ChargesDao chargesDao;

    @Autowired
    private ChargeAddParamsDao chargeAddParamsDao;

    /**
     * Dozer mapper used for UI-to-entity copies, entity copies and paging conversion; getUiByGuid
     * uses its "forView" mapping id.
     */
    @Autowired
    private Mapper mapper;

    @Autowired
    private UnpService unpService;

    @Autowired
    private SmevService smevService;

    @Autowired
    private ServiceProviderService serviceProviderService;

    @Autowired
    private ServicesService servicesService;

    @Autowired
    private CountriesDao countriesDao;

    @Autowired
    private DocumentTypeDao documentTypeDao;

    @Autowired
    private AccountsDao accountsDao;

    @Autowired
    private UsersDao usersDao;

    @Autowired
    private ChargeStatusesDao chargeStatusesDao;

    @Autowired
    private ServiceParametersDao serviceParametersDao;

    /**
     * Used only to flush the current Hibernate session at points where delete or update statements
     * must reach the database before the next step.
     */
    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Этот же сервис через транзакционный прокси: вызовы своих методов с REQUIRES_NEW идут через него.
     */
    @Autowired
    private ChargesService self;

    /**
     * Выполняет поиск начислений по критерию поиска <code>chargesSearchCriteria</code>
     * для текущего поставщика из сессии.
     * Выполняет маппинг результата в список <code>PagedListHolder<Charge></code>.
     * @param chargesSearchCriteria Критерий поиска начислений.
     * @return Результат в виде PagedListHolder<Charge>.
     */
    public PagedListHolder<Charge> search(UiChargesSearchCriteria chargesSearchCriteria) {
        // The same UI criteria object is mapped twice, once into filter criteria and once into
        // PagingCriteria, so one form drives both the filter and the page window.
        ChargesSearchCriteria searchCriteria = mapper.map(chargesSearchCriteria, ChargesSearchCriteria.class);
        // Set after mapping, so the search is always limited to the session provider, whatever the
        // UI criteria carried.
        searchCriteria.setSpGuid(ControllerUtils.getProviderGuidFromSession());
        SearchResult result = chargesDao.search(searchCriteria, mapper.map(chargesSearchCriteria, PagingCriteria.class));
        // The holder takes its paging state from the criteria the DAO returned, not from the
        // request, and then receives the rows of the current page.
        PagedListHolder listHolder = mapper.map(result.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(result.getResult());
        return listHolder;
    }

    /**
     * Returns whatever the DAO returns for an unknown guid; unlike getUiByGuid it does not throw.
     */
    public Charge getByGuid(String guid) {
        return chargesDao.getById(guid);
    }

    public UiCharge getUiByGuid(String guid) throws ChargeNotFoundException {
        Charge db = chargesDao.getById(guid);
        if (db == null) {
            throw new ChargeNotFoundException(guid);
        }
        // Fields the mapping leaves out are filled below: payer kind, amount text and the
        // identifier kind.
        UiCharge result = mapper.map(db, UiCharge.class, "forView");
        if (db.isIsLegal()) {
            // Payer is 1 for a legal entity and 0 otherwise.
            result.setPayer(1);
        } else {
            result.setPayer(0);
        }
        // The amount is shown in its decimal form, so a stored double of 12.5 becomes the text
        // "12.5".
        result.setAmount(db.getDoubleAmount() + "");
        // Identifier kind by precedence: SNILS gives 1, otherwise INN gives 2, otherwise KIO gives
        // 4, and 0 when all three are blank. A charge with both SNILS and INN is reported as 1.
        int uniqId = 0;
        if (StringUtils.isNotBlank(db.getSnils())) {
            uniqId = 1;
        } else if (StringUtils.isNotBlank(db.getInn())) {
            uniqId = 2;
        } else if (StringUtils.isNotBlank(db.getKio())) {
            uniqId = 4;
        }
        result.setUniqId(uniqId);
        return result;
    }

    /**
     * Runs in its own transaction, so a failure cancels only this charge. An unknown guid is
     * ignored without error.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void cancelCharge(String guid) throws CannotCancelCancelledChargeException, ChargeImportException, ManInternalErrorException {
        Charge charge = chargesDao.getById(guid);
        if (charge != null) {
            // An unsent charge is undone locally by deleting it; nothing is sent.
            if (!charge.getIsSend()) { //если он не отправлен
                if (charge.isChanged()) { //если он изменен
                    // A changed charge points to the charge it replaced. That charge is restored,
                    // and the current row is removed.
                    Charge cancelCharge = charge.getCancelCharge();
                    if (cancelCharge == null) {
                        throw new RuntimeException("Начисление с идентификатором '" +
                                charge.getGuid() + "' имеет статус 'Изменение', однако не имеет CANCEL_CHARGE_GUID.");
                    }
                    Charge cancelCancelCharge = cancelCharge.getCancelCharge();
                    // The restored charge goes back to "new" when it has no predecessor of its
                    // own, and to "changed" when it is itself part of a longer chain of edits.
                    if (cancelCancelCharge == null) {
                        cancelCharge.setNewStatus();
                    } else {
                        cancelCharge.setChangedStatus();
                    }
                    String changedBillId = charge.getBillId();
                    String deletedChargeGuid = charge.getGuid();
                    // Additional parameters are deleted before the charge row that they reference.
                    chargeAddParamsDao.deleteByChargeGuid(deletedChargeGuid);
                    chargesDao.delete(deletedChargeGuid);
                    // The flush sends the delete to the database before the restored charge is
                    // updated with the bill id that the deleted row carried.
                    sessionFactory.getCurrentSession().flush();
                    cancelCharge.getCharges().clear();

                    // The restored charge gets back the bill id that saveCharge handed on to its
                    // replacement.
                    cancelCharge.setBillId(changedBillId);
                    chargesDao.update(cancelCharge);
                } else {
                    chargeAddParamsDao.deleteByChargeGuid(guid);
                    chargesDao.delete(guid);
                }
            } else { //отправлен
                // A sent charge can be cancelled only from "new" or "changed". The cancellation is
                // imported into UNP first, and the row is updated only if that call returns
                // without throwing.
                if (charge.isNew() || charge.isChanged()) { //если начисление в статусе "Новый" или изменен
                    charge.setCancelledStatus();
                    unpService.importCharge(guid);
                    charge.setIsSend(true);
                    chargesDao.update(charge);
                } else { //иначе undo не имеет смысла, кидаем эксепшен
                    throw new CannotCancelCancelledChargeException(guid);
                }
            }
        }
    }

    /**
     * Удаляет неотправленное начисление из базы данных в отдельной транзакции.
     * Если начисление изменено, связанное с ним начисление восстанавливается с прежним идентификатором счёта.
     *
     * @param guid идентификатор начисления
     * @return всегда null
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public String cancelChargeSended(String guid) throws Exception {
        Charge charge = chargesDao.getById(guid);
        // Same local undo as the unsent branch of cancelCharge: restore the replaced charge, or
        // simply delete.
        if (charge.isChanged()) { //если он изменен
            Charge cancelCharge = charge.getCancelCharge();
            if (cancelCharge == null) {
                throw new RuntimeException("Начисление с идентификатором '" +
                        charge.getGuid() + "' имеет статус 'Изменение', однако не имеет CANCEL_CHARGE_GUID.");
            }
            Charge cancelCancelCharge = cancelCharge.getCancelCharge();
            if (cancelCancelCharge == null) {
                cancelCharge.setNewStatus();
            } else {
                cancelCharge.setChangedStatus();
            }
            String changedBillId = charge.getBillId();
            String deletedChargeGuid = charge.getGuid();
            chargeAddParamsDao.deleteByChargeGuid(deletedChargeGuid);
            chargesDao.delete(deletedChargeGuid);
            // Flushes the delete before the restored charge takes over the deleted row's bill id.
            sessionFactory.getCurrentSession().flush();
            cancelCharge.getCharges().clear();

            cancelCharge.setBillId(changedBillId);
            chargesDao.update(cancelCharge);
        } else {
            chargeAddParamsDao.deleteByChargeGuid(guid);
            chargesDao.delete(guid);
        }

        return null;
    }

    /**
     * Returns the canonical XML of a cancelled form of a sent charge. For an unsent charge it
     * deletes the charge instead, in a separate committed transaction via self, and then throws
     * IsNotSendedChargeCancelSuccessException to report that the cancellation already happened.
     */
    public String getCancelChargeTypeAsDom(String guid) throws Exception {
        Charge charge = chargesDao.getById(guid);
        if (charge != null) {
            if (!charge.getIsSend()) { //если он не отправлен
                self.cancelChargeSended(guid);
                throw new IsNotSendedChargeCancelSuccessException();
            } else { //отправлен
                if (charge.isNew() || charge.isChanged()) { //если начисление в статусе "Новый" или изменен
                    // The status is changed on the loaded entity only so the marshalled XML
                    // describes a cancellation. sendSignedCancelCharge sets the same status again
                    // when the document is sent.
                    charge.setCancelledStatus();
                    // The marshalled charge is canonicalized with C14n and decoded as UTF-8 into
                    // the returned string.
                    return new String(CanonicalXmlUtil.canonicalizerC14n(
                            unpService.marshallCharge(charge)), "UTF-8");
                } else { //иначе undo не имеет смысла, кидаем эксепшен
                    throw new CannotCancelCancelledChargeException(guid);
                }
            }
        } else {
            throw new ChargeNotFoundException("GUID = " + guid);
        }
    }

    /**
     * Sends the given document before it marks the charge cancelled and sent. If the HTTP send
     * throws, the transaction rolls back and the charge keeps its earlier state.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void sendSignedCancelCharge(String chargeDom, String chargeGuid) throws ManInternalErrorException, SAXException, JAXBException, ChargeImportException, ParserConfigurationException, IOException {
        Charge charge = chargesDao.getById(chargeGuid);
        charge.setCancelledStatus();
        unpService.sendChargeHttpClient(chargeDom);
        charge.setIsSend(true);
        chargesDao.update(charge);
    }

    /**
     * Produces the canonical UTF-8 XML of a charge that has not been sent. A sent charge is
     * rejected, so the same charge cannot be sent twice through this path.
     */
    public String getChargeTypeAsDom(String guid) throws Exception {
        Charge charge = chargesDao.getById(guid);
        if (charge != null) {
            if (!charge.getIsSend()) {
                return new String(CanonicalXmlUtil.canonicalizerC14n(
                        unpService.marshallCharge(charge)), "UTF-8");
            } else {
                throw new ChargeIsAlreadySentException("GUID = " + guid);
            }
        } else {
            throw new ChargeNotFoundException("GUID = " + guid);
        }
    }

    /**
     * The document is sent before isSend is set. Any exception rolls the transaction back, so a
     * failed send leaves the charge marked unsent.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void sendSignedCharge(String chargeDom, String chargeGuid) throws ManInternalErrorException, SAXException, JAXBException, ChargeImportException, ParserConfigurationException, IOException {
        Charge charge = chargesDao.getById(chargeGuid);
        unpService.sendChargeHttpClient(chargeDom);
        charge.setIsSend(true);
        chargesDao.update(charge);
    }


    /**
     * Отправляет начисление в УНП.
     *
     * @param guid идентификатор начисления
     * @throws ChargeIsAlreadySentException если начисление уже отправлено
     * @throws ManInternalErrorException
     * @throws ChargeImportException
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void sendCharge(String guid) throws ChargeIsAlreadySentException, ChargeImportException, ManInternalErrorException {
        // An unknown guid is ignored without error; only an existing, already sent charge throws.
        Charge charge = chargesDao.getById(guid);
        if (charge != null) {
            if (!charge.getIsSend()) {
                // The import runs first, so the sent flag is written only after UNP accepted the
                // charge without an exception.
                unpService.importCharge(guid);
                charge.setIsSend(true);
                chargesDao.update(charge);
            } else {
                throw new ChargeIsAlreadySentException(guid);
            }
        }
    }

    /**
     * Отправляет сразу много начислений при этом только логирует ошибки при отправке.<br>
     * По окончании, массив содержит только guid'ы неотправленых начислений.
     *
     * @param guids
     */
    public void sendCharges(List<String> guids) {
        // удаляем отправленные начисления из входного массива
        for (Iterator<String> iterator = guids.iterator(); iterator.hasNext(); ) {
            String guid = iterator.next();
            try {
                // Called through the proxy so that each charge gets its own REQUIRES_NEW
                // transaction; a failure in one does not roll back the ones already sent.
                self.sendCharge(guid);
                //при успешной отправке удаляем из массива
                iterator.remove();
            } catch (ChargeIsAlreadySentException e) {
                //при отправке уже отправленного начисления удаляем из массива
                iterator.remove();
            } catch (Throwable e) {
                // Any other failure is only logged, and the guid is kept so the caller can see
                // which charges were not sent.
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Отменяет массив начислений.
     * По окончании, массив содержит только guid'ы неотмененных начислений.
     *
     * @param guids
     * @return сообщения об ошибках импорта в УНП
     */
    public List<String> cancelCharges(List<String> guids) {

        List<String> errorMessages = new ArrayList<String>();
        // удаляем отмененные начисления из входного массива
        for (Iterator<String> iterator = guids.iterator(); iterator.hasNext(); ) {
            String guid = iterator.next();
            try {
                // Through the proxy, each cancellation commits or rolls back on its own.
                self.cancelCharge(guid);
                //при успешной отмене удаляем из массива
                iterator.remove();
            } catch (Throwable e) {
                logger.error(e.getMessage(), e);
                // Only UNP import errors are returned to the caller. Other failures, such as
                // CannotCancelCancelledChargeException, are only logged, though their guids also
                // stay in the list.
                if (e instanceof ChargeImportException) {
                    errorMessages.add(e.getMessage());
                }
            }

        }

        return errorMessages;
    }

    /**
     * Создание начисления из full-view версии начисления <code>UiCharge</code>.
     * Пользователь и поставщик берутся из сессии.
     *
     * @param charge Charge.
     * @return Гуид созданного начисления.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public String createCharge(UiCharge charge) throws ServiceNotFoundException {
        // Calls the three-argument overload directly, so the whole creation runs in this method's
        // new transaction with status "new" and a freshly generated bill id.
        return createCharge(charge, Charge.STATUS_NEW, null);
    }

    /**
     * Создание начисления из full-view версии начисления <code>UiCharge</code>.
     * Пользователь и поставщик берутся из сессии.
     *
     * @param charge Charge.
     * @param status Статус начисления.
     * @param billId Идентификатор начисления.
     * @return Гуид созданного начисления.
     */
    public String createCharge(UiCharge charge, String status, String billId) throws ServiceNotFoundException {

        Charge db = mapper.map(charge, Charge.class);

        ServiceProviders serviceProvider = serviceProviderService.getCurrentServiceProviderSilent();

        if (billId == null) {
            // A null billId means a new bill id is generated; saveCharge instead passes the bill
            // id of the charge it replaces.
            db.setBillId(generateGmpBillIdSenderId(serviceProvider.getNormalizedSenderId()));
        } else {
            db.setBillId(billId);
        }

        // Loads the service by the guid in charge.getService(); the declared
        // ServiceNotFoundException comes from this lookup.
        db.setService(servicesService.getDbServiceById(charge.getService()));

        // The unified and alternative payer ids are computed independently; see generatePayerId
        // for the formats.
        db.setUnifiedPayerId(generatePayerId(charge, true));
        db.setAltPayerId(generatePayerId(charge, false));

        db.setGuid(UUID.randomUUID().toString());

        // The amount text is converted to whole hundredths, so "12,5" is stored as 1250.
        db.setAmount(getAmountValue(charge.getAmount()));
        db.setInsertDate(new Date());
        db.setIsSend(false);

        // The payer country defaults to CODE_RF when none is given, while the alternative country
        // is always CODE_RF.
        if (StringUtils.isNotBlank(charge.getCountryCode())) {
            db.setCountry(countriesDao.getById(charge.getCountryCode()));
        } else {
            db.setCountry(countriesDao.getById(Country.CODE_RF));
        }
        db.setAltCountry(countriesDao.getById(Country.CODE_RF));
        if (StringUtils.isNotBlank(charge.getSnils())) {
            // The stored SNILS is the truncated form from UiCharge, and it replaces any value the
            // mapper copied.
            db.setSnils(charge.getTruncatedSnils());
        }
        // Fallback so at least one payer identifier is present: when both are blank, the unified
        // id becomes "0".
        if (StringUtils.isBlank(db.getUnifiedPayerId()) && StringUtils.isBlank(db.getAltPayerId())) {
            db.setUnifiedPayerId("0");
        }
        db.setServiceProvider(serviceProvider);
        if (StringUtils.isNotEmpty(charge.getDocType())) {
            db.setDocumentType(documentTypeDao.getById(charge.getDocType()));
        }
        if (StringUtils.isNotEmpty(charge.getAltDocType())) {
            db.setAltDocumentType(documentTypeDao.getById(charge.getAltDocType()));
        }
        if (StringUtils.isNotEmpty(charge.getAccount())) {
            db.setAccount(accountsDao.getById(charge.getAccount()));
        }
        db.setUser(usersDao.getById(ControllerUtils.getUserGuid()));
        // Requires an account, either copied by the mapper or looked up above. The treasury branch
        // is the name of that account's bank.
        db.setTreasureBranch(db.getAccount().getBanks().getName());
        db.setChargeStatus(chargeStatusesDao.getById(status));

        // The charge is saved before its additional parameters because each parameter row
        // references it.
        chargesDao.save(db);

        if (charge.getAdditionalParameters() != null) {
            // Keys of the map are service parameter guids and values are the entered values. Label
            // and name are copied from the ServiceParameter row into each new parameter.
            for (String additionalParameterGuid : charge.getAdditionalParameters().keySet()) {
                ServiceParameter serviceParameter = serviceParametersDao.getById(additionalParameterGuid);
                ChargeAddParams additionalParameter = new ChargeAddParams();
                additionalParameter.setGuid(UUID.randomUUID().toString());
                additionalParameter.setCharge(db);
                additionalParameter.setParamValue(charge.getAdditionalParameters().get(additionalParameterGuid));
                additionalParameter.setParamLabel(serviceParameter.getLabel());
                additionalParameter.setParamName(serviceParameter.getName());
                additionalParameter.setServiceParameter(serviceParameter);
                chargeAddParamsDao.save(additionalParameter);
            }
        }

        return db.getGuid();
    }

    /**
     * Сохранение начисления из full-view версии начисления <code>UiCharge</code>.
     *
     * @param charge Charge.
     * @return Гуид сохраненного или вновь созданного начисления (если он был отправлен, то создастся новое, а старое всё равно останется в базе).
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public String saveCharge(UiCharge charge) throws ServiceNotFoundException {
        Charge old = chargesDao.getById(charge.getGuid());
        ServiceProviders serviceProvider = serviceProviderService.getCurrentServiceProviderSilent();

        // Example: sent charge X with bill id B. X gets a new bill id and status "cancelled", and
        // a new charge Y with status "changed" and bill id B is created, with Y's cancel charge
        // set to X. cancelCharge later reverses this by deleting Y and giving B back to X.
        if (old.getIsSend()) {
            String oldBillId = old.getBillId();
            old.setBillId(generateGmpBillIdSenderId(serviceProvider.getNormalizedSenderId()));
            old.setChargeStatus(chargeStatusesDao.getById(Charge.STATUS_CANCELLED));
            chargesDao.update(old);
            // The flush writes X's new bill id to the database before a row reusing the old bill
            // id is inserted.
            sessionFactory.getCurrentSession().flush();
            String newChargeGuid = createCharge(charge, Charge.STATUS_CHANGED, oldBillId);
            Charge newCharge = chargesDao.getById(newChargeGuid);
            newCharge.setCancelCharge(old);
            sessionFactory.getCurrentSession().flush();
            chargesDao.save(newCharge);
            return newChargeGuid;
        }

        // An unsent charge is overwritten in place: the mapper copies the UI fields onto the
        // loaded entity, and the lookups below replace the reference fields.
        mapper.map(charge, old);

        old.setService(servicesService.getDbServiceById(charge.getService()));

        old.setUnifiedPayerId(generatePayerId(charge, true));
        old.setAltPayerId(generatePayerId(charge, false));

        // Unlike the document type, the alternative document type is cleared when the form leaves
        // it empty.
        if (StringUtils.isNotEmpty(charge.getAltDocType())) {
            old.setAltDocumentType(documentTypeDao.getById(charge.getAltDocType()));
        } else {
            old.setAltDocumentType(null);
        }

        if (StringUtils.isNotBlank(charge.getCountryCode())) {
            old.setCountry(countriesDao.getById(charge.getCountryCode()));
        } else {
            old.setCountry(countriesDao.getById(Country.CODE_RF));
        }
        old.setAltCountry(countriesDao.getById(Country.CODE_RF));
        old.setAmount(getAmountValue(charge.getAmount()));
        // The insert date is reset on every edit.
        old.setInsertDate(new Date());
        old.setIsSend(false);
        if (StringUtils.isNotBlank(charge.getSnils())) {
            old.setSnils(charge.getTruncatedSnils());
        }
        old.setServiceProvider(serviceProvider);
        if (StringUtils.isNotEmpty(charge.getDocType())) {
            old.setDocumentType(documentTypeDao.getById(charge.getDocType()));
        }
        if (StringUtils.isNotEmpty(charge.getAccount())) {
            old.setAccount(accountsDao.getById(charge.getAccount()));
        }
        old.setUser(usersDao.getById(ControllerUtils.getUserGuid()));
        if (old.getIsSend()) {
            old.setChargeStatus(chargeStatusesDao.getById(Charge.STATUS_CHANGED));
        }
        // As in createCharge, an account must be present because the treasury branch is read from
        // its bank.
        old.setTreasureBranch(old.getAccount().getBanks().getName());

        chargesDao.save(old);

        // A null parameter map deletes all of the charge's parameters.
        if (charge.getAdditionalParameters() != null) {
            //Если указана услуга, пересоздать доп.параметры
            if (StringUtils.isNotBlank(charge.getService())) {
                chargeAddParamsDao.deleteByChargeGuid(old.getGuid());
                for (String additionalParameterGuid : charge.getAdditionalParameters().keySet()) {
                    ChargeAddParams additionalParameter = new ChargeAddParams();
                    ServiceParameter serviceParameter = serviceParametersDao.getById(additionalParameterGuid);
                    additionalParameter.setGuid(UUID.randomUUID().toString());
                    additionalParameter.setCharge(old);
                    additionalParameter.setParamValue(charge.getAdditionalParameters().get(additionalParameterGuid));
                    additionalParameter.setParamLabel(serviceParameter.getLabel());
                    additionalParameter.setParamName(serviceParameter.getName());
                    additionalParameter.setServiceParameter(serviceParameter);
                    chargeAddParamsDao.save(additionalParameter);
                }
            } else {
                for (String additionalParameterGuid : charge.getAdditionalParameters().keySet()) {
                    ChargeAddParams additionalParameter = old.getAdditionalParamByGuid(additionalParameterGuid);
                    additionalParameter.setParamValue(charge.getAdditionalParameters().get(additionalParameterGuid));
                    chargeAddParamsDao.update(additionalParameter);
                }
            }
        } else {
            chargeAddParamsDao.deleteByChargeGuid(old.getGuid());
        }
        return old.getGuid();
    }

    /**
     * Builds "M", the sender id, a 13-character code and a check digit.
     */
    private String generateUnpBillId(String senderId) {
        String dirty = "M" + senderId + generateUniqueCode(13);
        return generateCheckDigit(dirty);
    }

    /**
     * Builds the bill id used by the create, save and copy methods: the prefix character "Ъ", the
     * normalized sender id, a 12-character code and a check digit.
     */
    private String generateGmpBillIdSenderId(String senderId) {
        String dirty = "Ъ" + senderId + generateUniqueCode(12);
        return generateCheckDigit(dirty);
    }

    /**
     * Builds the first three characters of the KBK, a 16-character code and a check digit. A KBK
     * shorter than three characters makes substring throw.
     */
    private String generateGmpBillIdKbk(String kbk) {
        String dirty = kbk.substring(0, 3) + generateUniqueCode(16);
        return generateCheckDigit(dirty);
    }

    /**
     * Each call uses the next value of the DAO sequence. The value is padded on the right with 'Z'
     * to the given length, so 4711 with length 12 becomes "4711ZZZZZZZZ". A longer value is not
     * truncated.
     */
    private String generateUniqueCode(int length) {
        Long seq = chargesDao.getNextUniqueChargeCode();
        String code = String.valueOf(seq);
        return StringUtils.rightPad(code, length, "Z");
    }

    /**
     * Weighted sum modulo 11 with weights starting at 1. A remainder of 10 triggers a second pass
     * with weights starting at 3, and 10 again becomes 0. Example "05": 0*1+5*2=10, so the second
     * pass gives 0*3+5*4=20, 20%11=9, and the result is "059". For "12": 1*1+2*2=5, giving "125".
     */
    private String generateCheckDigit(String dirty) {
        int check = getSum(dirty, 1) % 11;
        if (check < 10) {
            return dirty + check;
        } else {
            check = getSum(dirty, 3) % 11;
            if (check == 10) {
                check = 0;
            }
        }
        return dirty + check;
    }

    /**
     * Digits score their own value. Letters are upper-cased and looked up in KEY_MATRIX. Any
     * character not found scores 0, so it adds nothing to the sum.
     */
    private int getCharValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        Character upperChar = Character.toUpperCase(c);
        // No character appears in two lists, so the HashMap's iteration order cannot change the
        // result.
        for (Map.Entry<List<Character>, Integer> entry : KEY_MATRIX.entrySet()) {
            if (entry.getKey().contains(upperChar)) {
                return entry.getValue();
            }
        }
        return 0;
    }

    /**
     * Weights run start, start+1, and so on up to 10, then wrap to 1. With start 3 a 10-character
     * text gets weights 3..10, 1, 2.
     */
    private int getSum(String text, int start) {
        int[] weights = new int[text.length()];
        int weight = start;
        for (int i = 0; i < weights.length; i++) {
            weights[i] = weight++;
            if (weight > 10) {
                weight = 1;
            }
        }
        int result = 0;
        for (int i = 0; i < weights.length; i++) {
            result += getCharValue(text.charAt(i)) * weights[i];
        }
        return result;
    }

    /**
     * With uniqId true, the code is "1"+SNILS, else "2"+INN+KPP, else "3"+KIO+KPP, else "0". It
     * returns null instead of "0" when an alternative document is present, because the alternative
     * id then carries the payer. INN or KIO without KPP is skipped.
     */
    private String generatePayerId(UiCharge charge, boolean uniqId) {
        if (uniqId) {
            if (StringUtils.isNotBlank(charge.getTruncatedSnils())) {
                return "1" + charge.getTruncatedSnils();
            } else if (StringUtils.isNotBlank(charge.getInn()) && StringUtils.isNotBlank(charge.getKpp())) {
                return "2" + charge.getInn() + charge.getKpp();
            } else if (StringUtils.isNotBlank(charge.getKio()) && StringUtils.isNotBlank(charge.getKpp())) {
                return "3" + charge.getKio() + charge.getKpp();
            } else {
                if (StringUtils.isBlank(charge.getAltDocType())) {
                    return "0";
                }
            }
        } else {
            //ид.документ+серия и номер(20)+страна(3)
            if (StringUtils.isNotBlank(charge.getAltDocType())) {
                // The alternative id is the document type, the document value left-padded with
                // zeros to 20 characters, and a country code. For example, type "03" and value
                // "1234" give "03"+"00000000000000001234"+country.
                StringBuilder result = new StringBuilder(charge.getAltDocType());
                result.append(org.apache.commons.lang3.StringUtils.leftPad(charge.getAltDocValue(), 20, "0"));
                // This is a string comparison: document types sorting before "20" use the payer's
                // country code, and the others always use CODE_RF.
                if ("20".compareTo(charge.getAltDocType()) > 0) {
                    result.append(charge.getCountryCode());
                } else {
                    result.append(Country.CODE_RF);
                }
                return result.toString();
            }
        }
        return null;
    }

    public List<UiServiceParameter> getAdditionalServiceParameters(String serviceGuid) {
        List<ServiceParameter> additionalServiceParameters = serviceParametersDao.getAdditionalServiceParameters(serviceGuid);
        List<UiServiceParameter> result = new ArrayList<UiServiceParameter>(additionalServiceParameters.size());

        for (ServiceParameter serviceParameter : additionalServiceParameters) {
            UiServiceParameter uiServiceParameter = mapper.map(serviceParameter, UiServiceParameter.class);
            Set<ServiceParamValue> serviceParamValuesSet = serviceParameter.getServiceParamValues();

            if (serviceParamValuesSet != null && !serviceParamValuesSet.isEmpty()) {
                List<ServiceParamValue> serviceParamValues = new ArrayList<ServiceParamValue>(serviceParamValuesSet);
                // Values are ordered by label using case-sensitive String order.
                Collections.sort(serviceParamValues, new Comparator<ServiceParamValue>() {
                    @Override
                    public int compare(ServiceParamValue o1, ServiceParamValue o2) {
                        return o1.getLabel().compareTo(o2.getLabel());
                    }
                });

                List<UiServiceParameterValue> uiServiceParamValues = new ArrayList<UiServiceParameterValue>();
                for (ServiceParamValue serviceParamValue : serviceParamValues) {
                    UiServiceParameterValue uiServiceParamValue = mapper.map(serviceParamValue, UiServiceParameterValue.class);
                    // Each value records the guid of its parameter. A parameter with no values
                    // keeps whatever values the mapper produced.
                    uiServiceParamValue.setServiceParameterGuid(serviceParameter.getGuid());
                    uiServiceParamValues.add(uiServiceParamValue);
                }

                uiServiceParameter.setValues(uiServiceParamValues);
            }

            // The requested service guid is stamped on every parameter, whatever the mapping
            // produced.
            uiServiceParameter.setServiceGuid(serviceGuid);
            result.add(uiServiceParameter);
        }
        return result;
    }


    /**
     * Returns true when the bill-id lookup and both export calls finish without throwing, and
     * false on any error, which is logged. When the guids resolve to no bill ids, nothing is
     * exported and the caller's list is cleared.
     */
    public boolean fetchPayments(List<String> guids) {
        boolean success = false;
        try {
            List<String> billIds = chargesDao.getChargeBillIds(guids);

            if (!CollectionUtils.isEmpty(billIds)) {
                // Получаем статусы платежей
                unpService.exportPaymentData(billIds, false);
                // Получаем квитанции
                unpService.exportQuittanceData(billIds, false);
            } else guids.clear(); // если вернулась пустота
            success = true;
            return success;
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
        }
        return success;
    }

    public Double getChargesSumForService(String serviceGuid) {
        return chargesDao.getChargesSumForService(serviceGuid);
    }


    /**
     * Значения символов для расчёта контрольного разряда.
     */
    public static final Map<List<Character>, Integer> KEY_MATRIX;

    static {
        // Groups Latin and Cyrillic letters by score from 0 to 9. Only getCharValue reads it.
        KEY_MATRIX = new HashMap<List<Character>, Integer>(9);
        KEY_MATRIX.put(Arrays.asList('A', 'А', 'Л', 'X', 'Х', 'G', 'W'), 1);
        KEY_MATRIX.put(Arrays.asList('Б', 'М', 'M', 'Ц', 'I', 'Ь', 'Z'), 2);
        KEY_MATRIX.put(Arrays.asList('В', 'B', 'Н', 'H', 'Ч', 'Ъ', 'J'), 3);
        KEY_MATRIX.put(Arrays.asList('Г', 'O', 'О', 'Ш', 'L'), 4);
        KEY_MATRIX.put(Arrays.asList('Д', 'П', 'Щ', 'N'), 5);
        KEY_MATRIX.put(Arrays.asList('E', 'Е', 'P', 'Р', 'Э', 'Ы', 'Q'), 6);
        KEY_MATRIX.put(Arrays.asList('Ж', 'C', 'С', 'Ю', 'R'), 7);
        KEY_MATRIX.put(Arrays.asList('З', 'T', 'Т', 'Я', 'S'), 8);
        KEY_MATRIX.put(Arrays.asList('И', 'Y', 'У', 'D', 'U'), 9);
        KEY_MATRIX.put(Arrays.asList('К', 'K', 'Ф', 'F', 'V'), 0);

    }

    /**
     * Replaces a decimal comma with a point, then rounds to whole hundredths: "12,5" becomes 1250.
     * A null text throws NullPointerException and an unparsable one throws NumberFormatException.
     */
    private long getAmountValue(String text) {
        return Math.round(Double.parseDouble(text.replaceAll(",", ".")) * 100);
    }

    /**
     * Copies an existing charge as a new unsent draft with a fresh bill id, today's bill date and
     * a zero amount. It is refused when the source charge's service is inactive.
     */
    public String createChargeAs(String guid) throws CannotCreateChargeException {
        Charge db = chargesDao.getById(guid);
        if (!db.getService().isActive()) {
            throw new CannotCreateChargeException();
        }
        Charge copy = mapper.map(db, Charge.class);
        copy.assignGuid(true);
        copy.setBillId(generateGmpBillIdSenderId(serviceProviderService.getCurrentServiceProviderSilent().getNormalizedSenderId()));
        copy.setBillDate(new Date());
        copy.setAmount(0L);
        copy.setIsSend(false);
        copy.setNewStatus();
        chargesDao.save(copy);
        // The copy is saved first. Then each parameter in the copy's collection gets a new guid,
        // is pointed at the copy and is saved.
        for (ChargeAddParams chargeAddParam : copy.getChargeAddParams()) {
            chargeAddParam.setGuid(UUID.randomUUID().toString());
            chargeAddParam.setCharge(copy);
            chargeAddParamsDao.save(chargeAddParam);
        }
        return copy.getGuid();
    }

    /**
     * Returns null for an unknown document type code.
     */
    public String getDocTypeName(String docTypeCode) {
        DocumentType documentType = documentTypeDao.getById(docTypeCode);
        if (documentType != null) {
            return documentType.getName();
        }
        return null;
    }
}
