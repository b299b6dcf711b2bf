/*
 * Exchanges service catalogs, charges, payments and quittances with a remote payment registry over
 * SOAP, and stores what the registry returns. Each outbound message pairs a MessageType header
 * from createRequest, filled from SmevSettings, with a MessageDataType body whose ImportRequest or
 * DataRequest carries a fresh PostBlock. The JAX-WS paths point the shared unpServiceClient at the
 * payment URL before each call and pass the body in a Holder, which the call overwrites with the
 * response. The HttpClient paths instead marshal a placeholder message to text, splice prepared
 * XML into it, sign it with the crypto service chosen by securityProtocol, and post it over HTTP.
 * Exported payments pass through storePayment, which skips stored duplicates and resolves the
 * service and parameter labels; a quittance is attached only to a stored payment that has none
 * yet.
 */
package com.valritix.kan.ui.service.remote;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.common.util.JAXBUtil;
import com.valritix.kan.dbaccess.dao.SystemPropertiesDao;
import com.valritix.kan.dbaccess.dao.charges.ChargesDao;
import com.valritix.kan.dbaccess.dao.freeaddparams.FreePaymentAddParamsDao;
import com.valritix.kan.dbaccess.dao.payment.PaymentDao;
import com.valritix.kan.dbaccess.dao.quittance.QuittanceDao;
import com.valritix.kan.dbaccess.dao.services.ServicesDao;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.dbaccess.model.FreePaymentAddParams;
import com.valritix.kan.dbaccess.model.Payment;
import com.valritix.kan.dbaccess.model.PaymentAddParams;
import com.valritix.kan.dbaccess.model.Quittance;
import com.valritix.kan.dbaccess.model.ServiceParameter;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.dbaccess.model.SmevSettings;
import com.valritix.kan.dbaccess.model.SystemProperties;
import com.valritix.kan.ui.service.SystemSettingsService;
import com.valritix.kan.ui.service.exception.CatalogImportException;
import com.valritix.kan.ui.service.exception.ChargeImportException;
import com.valritix.kan.ui.service.exception.ManInternalErrorException;
import com.valritix.kan.ui.service.exception.UnpException;
import com.valritix.kan.ui.service.payment.PaymentSettingService;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;
import com.valritix.kan.ui.service.smev.SmevService;
import com.valritix.kan.ui.util.ControllerUtils;
import com.valritix.kan.unp.service.http.client.HttpSoapUtil;
import com.valritix.xsd.catalog.ServiceCatalogType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.xml.sax.SAXException;

import ru.dravevel.cryptoservice._1.CryptoServicePortType;
import ru.dravevel.cryptoservice._1.FaultMessage;
import ru.dravevel.cryptoservice.desktop._1.ICryptoMethods;
import ru.ixberix.smev.rev111111.AppDataType;
import ru.ixberix.smev.rev111111.MessageDataType;
import ru.ixberix.smev.rev111111.MessageType;
import ru.ixberix.smev.rev111111.OrgExternalType;
import ru.ixberix.smev.rev111111.StatusType;
import ru.ixberix.smev.rev111111.TypeCodeType;
import ru.mirono.smevunifoservice.SmevUnifoService;
import ru.mirono.smevunifoservice.UnifoTransferMsg;
import ru.mirono.xsd.bill.Bill;
import ru.mirono.xsd.charge.ChargeType;
import ru.mirono.xsd.errinfo.ErrInfo;
import ru.mirono.xsd.exportpaymentsresponse.ExportPaymentsResponse;
import ru.mirono.xsd.exportquittanceresponse.ExportQuittanceResponse;
import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.paymentinfo.PaymentInfoType;
import ru.mirono.xsd.paymentinfo.PaymentType;
import ru.mirono.xsd.pgu_datarequest.DataRequest;
import ru.mirono.xsd.pgu_importrequest.ImportRequest;
import ru.mirono.xsd.pgu_importrequest.ObjectFactory;
import ru.mirono.xsd.postblock.PostBlock;
import ru.rosrazna.xsd.smevunifoservice.ExportData;
import ru.rosrazna.xsd.smevunifoservice.ExportDataResponse;
import ru.rosrazna.xsd.smevunifoservice.ImportData;
import ru.rosrazna.xsd.smevunifoservice.ImportDataResponse;

/**
 * Spring singleton shared by all callers. securityProtocol is the only field written after
 * injection, and each JAX-WS caller rewrites the endpoint address on the shared client just before
 * using it.
 */
@Component
public class UnpService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UnpService.class);

    /**
     * The empty namespace URI makes marshallCatalog write an unqualified ServiceCatalog root
     * element.
     */
    private static final QName ServiceCatalog_QNAME = new QName("", "ServiceCatalog");

    /**
     * Unqualified root name used by marshallCharge; it matches the Charge element that
     * sendChargeHttpClient swaps out of its envelope.
     */
    private static final QName Charge_QNAME = new QName("", "Charge");

    /**
     * Cast to BindingProvider in every JAX-WS method so the endpoint can be set from system
     * properties at call time rather than taken from the client's own configuration.
     */
    @Autowired
    @Qualifier("unpServiceClient")
    private SmevUnifoService unpServiceClient;

    @Autowired
    private SmevService smevService;

    @Autowired
    private PaymentSettingService paymentSettingService;

    @Autowired
    private SystemSettingsService systemSettingsService;

    @Autowired
    private PaymentDao paymentDao;

    @Autowired
    private JAXBUtil jaxbUtil;

    @Autowired
    private Mapper mapper;

    @Autowired
    private ChargesDao chargesDao;

    @Autowired
    private QuittanceDao quittanceDao;

    @Autowired
    private FreePaymentAddParamsDao freePaymentAddParamsDao;

    @Autowired
    private ServicesDao servicesDao;

    @Autowired
    private ServiceProviderService serviceProviderService;

    /**
     * Signer used by signSmevHeader when securityProtocol is BSS_SECURITY_SERVER; it exchanges raw
     * bytes.
     */
    @Autowired
    private CryptoServicePortType cryptoServiceClient;

    /**
     * Signer used by signSmevHeader when securityProtocol is BSS_SECURITY_DESKTOP; it exchanges
     * Base64 text.
     */
    @Autowired
    private ICryptoMethods cryptoBssDeServiceClient;

    @Autowired
    private SystemPropertiesDao systemPropertiesDao;

    /**
     * Used only by marshallCatalogChanges, for its generated element declaration.
     */
    private static final ObjectFactory CATALOG_CHANGES_JAXB_FACTORY = new ObjectFactory();

    /**
     * Set once in init. signSmevHeader compares it with two fixed values, and any other value
     * makes signing throw a RuntimeException.
     */
    private String securityProtocol;

    /**
     * Runs after injection and reads only the first element returned by getAll, ignoring any
     * further rows. If that element is null, securityProtocol stays unset.
     */
    @PostConstruct
    @Transactional
    public void init() {
        SystemProperties systemProperties = systemPropertiesDao.getAll().iterator().next();
        if (systemProperties != null) {
            securityProtocol = systemProperties.getSecurityProtocols().getProtocol();
        }
    }

    /**
     * Sends a catalog through the JAX-WS client. A ticket that carries ErrInfo becomes a
     * CatalogImportException with the registry's description and code. Any failure of the call
     * itself is logged and replaced by a ManInternalErrorException that does not carry the cause.
     */
    public void importCatalog(ImportRequest.Catalog catalog) throws CatalogImportException, ManInternalErrorException {

        SmevSettings smevSettings = smevService.get();

        final String paymentUrl = getPaymentUrl();
        // Throws before the endpoint is changed when the settings are missing or the URL is empty.
        validateUnpSettings(smevSettings, paymentUrl);

        ((BindingProvider) unpServiceClient).getRequestContext().put(
                BindingProvider.ENDPOINT_ADDRESS_PROPERTY, paymentUrl);

        // The holder starts with the request body and, after the call, holds the response body,
        // which is why the response is read from typeHolder.value.
        Holder<MessageDataType> typeHolder = new Holder<>(getImportCatalogType(catalog));
        try {
            unpServiceClient.unifoTransferMsg(createRequest(smevSettings), typeHolder);
        } catch (Throwable e) {
            LOGGER.error("Ошибка при загрузке каталога", e);
            throw new ManInternalErrorException();
        }
        // Read outside the try block, so the CatalogImportException below reaches the caller as is
        // instead of being caught and rewrapped.
        ImportDataResponse importDataResponse = typeHolder.value.getAppData().getImportDataResponse();
        ErrInfo errInfo = importDataResponse.getTicket().getRequestProcessResult();

        if (errInfo != null) {
            throw new CatalogImportException(errInfo.getErrorDescription(), errInfo.getErrorCode());
        }
    }

    /**
     * Does the same import as importCatalog, but signs the envelope and sends it over HTTP. The
     * catalog in the envelope is replaced by serviceCatalogDom only if catalogChanges marshals to
     * an empty Catalog element. Otherwise String.replace finds nothing, and the envelope goes out
     * with whatever catalogChanges produced.
     */
    public void importCatalogHttpClient(ImportRequest.Catalog catalogChanges, String serviceCatalogDom)
            throws CatalogImportException, ManInternalErrorException {
        SmevSettings smevSettings = smevService.get();

        final String smevUrl = getPaymentUrl();
        validateUnpSettings(smevSettings, smevUrl);
        try {
            UnifoTransferMsg unifoTransferMsg = new UnifoTransferMsg();
            MessageDataType messageDataType = getImportCatalogType(catalogChanges);
            // Only the header is taken out of the holder; no response is written back to it on
            // this path.
            MessageType message = createRequest(smevSettings).value;
            unifoTransferMsg.setMessageData(messageDataType);
            unifoTransferMsg.setMessage(message);
            // Wraps the message in an element named UnifoTransferMsg in the service namespace so
            // that jaxbUtil can marshal it as the body's root.
            JAXBElement<UnifoTransferMsg> unifoTransferMsgJAXBElement = new JAXBElement<>(
                    new QName("http://mirono.ru/SmevUnifoService/", "UnifoTransferMsg"),UnifoTransferMsg.class ,unifoTransferMsg );
            String body = jaxbUtil.jaxbObjectToStr(unifoTransferMsgJAXBElement);
            // The marshalled text is encoded as UTF-8 and embedded in a new SOAP message. The
            // resulting string is what is edited and then signed.
            String envelope = HttpSoapUtil.soapMessageToString(HttpSoapUtil.createSoapMessage(body.getBytes("UTF-8")));
            // the empty catalog element is filled with the prepared catalog XML
            envelope = envelope.replace("<Catalog/>", "<Catalog>" + serviceCatalogDom + "</Catalog>");
            // Signing has to follow the splice, because the signature covers the final envelope
            // text and any later edit would no longer match it.
            envelope = signSmevHeader(envelope);
            // Posts to the same payment URL that was validated above, passing 30000 for both
            // timeout arguments.
            SOAPMessage response = HttpSoapUtil.sendHttpEnvelopeWithTimeout(smevUrl, envelope, 30000, 30000);
            // Only the first child node of the SOAP body is unmarshalled, as the UnifoTransferMsg
            // response.
            String responseEnvelop = HttpSoapUtil.nodeToString(response.getSOAPPart().getEnvelope().getBody().getFirstChild());
            UnifoTransferMsg importDataResponseMessage = jaxbUtil.stringToJaxbObject(responseEnvelop, UnifoTransferMsg.class);
            ImportDataResponse importDataResponse = importDataResponseMessage.getMessageData().getAppData().getImportDataResponse();
            ErrInfo errInfo = importDataResponse.getTicket().getRequestProcessResult();

            if (errInfo != null) {
                throw new CatalogImportException(errInfo.getErrorDescription(), errInfo.getErrorCode());
            }
        } catch (CatalogImportException e) {
            throw e;
        } catch (Throwable e) {
            LOGGER.error("Ошибка при загрузке каталога", e);
            throw new ManInternalErrorException();
        }
    }
    /**
     * Marshals the catalog under the unqualified ServiceCatalog name, with ImportRequest.Catalog
     * as its JAXB scope. This yields catalog XML text that does not depend on any surrounding
     * request.
     */
    public String  marshallCatalog(ServiceCatalogType serviceCatalog) throws JAXBException, IOException {
        JAXBElement<ServiceCatalogType> catalogJAXB = new JAXBElement<ServiceCatalogType>(ServiceCatalog_QNAME
                , ServiceCatalogType.class, ImportRequest.Catalog.class, serviceCatalog);
        return jaxbUtil.jaxbObjectToStr(catalogJAXB);
    }

    /**
     * The element name and namespace come from the generated factory's catalog-changes
     * declaration, not from the bare name that marshallCatalog uses.
     */
    public String  marshallCatalogChanges(ServiceCatalogType serviceCatalog) throws JAXBException, IOException {
        JAXBElement<ServiceCatalogType> catalogJAXB = CATALOG_CHANGES_JAXB_FACTORY.createImportRequestCatalogChanges(serviceCatalog);
        return jaxbUtil.jaxbObjectToStr(catalogJAXB);
    }

    /**
     * Reverse of the catalog marshalling: jaxbUtil parses the text into a ServiceCatalogType.
     */
    public ServiceCatalogType unmarshallCatalog(String catalog) throws IOException, ParserConfigurationException, SAXException, JAXBException {
        return jaxbUtil.stringToJaxbObject(catalog, ServiceCatalogType.class);
    }

    /**
     * Loads the charge by guid and builds a ChargeType with Srv_Code added via composeChargeType.
     * It sends that through the JAX-WS client; the error handling mirrors importCatalog, but a
     * ticket error raises ChargeImportException.
     */
    public void importCharge(String guid) throws ChargeImportException, ManInternalErrorException {
        Charge charge = chargesDao.getById(guid);
        final String paymentUrl = getPaymentUrl();
        SmevSettings smevSettings = smevService.get();

        validateUnpSettings(smevSettings, paymentUrl);

        ((BindingProvider) unpServiceClient).getRequestContext().put(
                BindingProvider.ENDPOINT_ADDRESS_PROPERTY, paymentUrl);

        // composeChargeType runs before the try block, so a mapping failure propagates as is and
        // is not converted into ManInternalErrorException.
        Holder<MessageDataType> typeHolder = new Holder<>(getImportChargeType(composeChargeType(charge)));
        try {
            unpServiceClient.unifoTransferMsg(createRequest(smevSettings), typeHolder);
        } catch (Throwable e) {
            LOGGER.error("Ошибка при загрузке начисления", e);
            throw new ManInternalErrorException();
        }
        ImportDataResponse importDataResponse = typeHolder.value.getAppData().getImportDataResponse();
        ErrInfo errInfo = importDataResponse.getTicket().getRequestProcessResult();
        if (errInfo != null) {
            throw new ChargeImportException(errInfo.getErrorDescription(), errInfo.getErrorCode());
        }
    }

    /**
     * Sends charge XML that is already marshalled, such as the output of marshallCharge. A
     * ChargeType with no fields set goes into the message so that a placeholder Charge element
     * appears in the text, and that element is then replaced by the charge argument before
     * signing.
     */
    public void sendChargeHttpClient(String charge)
            throws ChargeImportException, ManInternalErrorException, ParserConfigurationException, JAXBException, SAXException, IOException {
        final String smevUrl = getPaymentUrl();
        SmevSettings smevSettings = smevService.get();
        validateUnpSettings(smevSettings, smevUrl);
        try {
            UnifoTransferMsg unifoTransferMsg = new UnifoTransferMsg();
            // The literal in the replace below assumes that an empty ChargeType marshals as a
            // Charge holding only TotalAmount 0. If the text differs, String.replace leaves the
            // envelope unchanged.
            MessageDataType importChargeType = getImportChargeType(new ChargeType());
            MessageType message = createRequest(smevSettings).value;
            unifoTransferMsg.setMessageData(importChargeType);
            unifoTransferMsg.setMessage(message);
            JAXBElement<UnifoTransferMsg> unifoTransferMsgJAXBElement = new JAXBElement<>(
                    new QName("http://mirono.ru/SmevUnifoService/", "UnifoTransferMsg"),UnifoTransferMsg.class ,unifoTransferMsg );
            String body = jaxbUtil.jaxbObjectToStr(unifoTransferMsgJAXBElement);
            String envelope = HttpSoapUtil.soapMessageToString(HttpSoapUtil.createSoapMessage(body.getBytes("UTF-8")));
            // the empty placeholder charge is swapped for the prepared charge XML
            envelope = envelope.replace("<Charge><TotalAmount>0</TotalAmount></Charge>", charge);
            envelope = signSmevHeader(envelope);
            SOAPMessage response = HttpSoapUtil.sendHttpEnvelopeWithTimeout(smevUrl, envelope, 30000, 30000);
            String responseEnvelop = HttpSoapUtil.nodeToString(response.getSOAPPart().getEnvelope().getBody().getFirstChild());
            UnifoTransferMsg importDataResponseMessage = jaxbUtil.stringToJaxbObject(responseEnvelop, UnifoTransferMsg.class);
            ImportDataResponse importDataResponse = importDataResponseMessage.getMessageData().getAppData().getImportDataResponse();
            ErrInfo errInfo = importDataResponse.getTicket().getRequestProcessResult();

            if (errInfo != null) {
                throw new ChargeImportException(errInfo.getErrorDescription(), errInfo.getErrorCode());
            }
        } catch (ChargeImportException e) {
            throw e;
        } catch (Throwable e) {
            LOGGER.error("Ошибка при загрузке начисления", e);
            throw new ManInternalErrorException();
        }
    }

    /**
     * Builds the same ChargeType as importCharge, Srv_Code included, and marshals it under the
     * unqualified Charge name with no scope class.
     */
    public String  marshallCharge(Charge charge) throws JAXBException, IOException {
        ChargeType chargeType = composeChargeType(charge);
        JAXBElement<ChargeType> chargeJAXB = new JAXBElement<ChargeType>(Charge_QNAME
                , ChargeType.class, null, chargeType);
        return jaxbUtil.jaxbObjectToStr(chargeJAXB);
    }

    /**
     * Dozer copies the entity fields. One Srv_Code entry holding the service code is then appended
     * to whatever additional data the mapping produced. storePayment looks for the same name in
     * payment data. The charge must have a non-null service.
     */
    private ChargeType composeChargeType(Charge charge) {
        ChargeType chargeType = mapper.map(charge, ChargeType.class);


        chargeType.getAdditionalData().add(createAdditionalData("Srv_Code", charge.getService().getCode()));
        return chargeType;
    }

    private Bill.AdditionalData createAdditionalData(String name, String value) {
        Bill.AdditionalData addData = new Bill.AdditionalData();
        addData.setName(name);
        addData.setValue(value);

        return addData;
    }

    /**
     * Nests the catalog in ImportRequest, then ImportData, AppDataType and MessageDataType, and
     * gives the ImportRequest a fresh PostBlock.
     */
    private MessageDataType getImportCatalogType(ImportRequest.Catalog catalog) {
        MessageDataType messageDataType = new MessageDataType();
        AppDataType appDataType = new AppDataType();

        ImportData importData = new ImportData();

        ImportRequest importRequest = new ImportRequest();
        importRequest.setCatalog(catalog);
        importData.setImportRequest(importRequest);

        importRequest.setPostBlock(createPostBlock());

        appDataType.setImportData(importData);
        messageDataType.setAppData(appDataType);

        return messageDataType;
    }

    /**
     * Builds the same chain as getImportCatalogType, with the charge set on the ImportRequest
     * instead of a catalog.
     */
    private MessageDataType getImportChargeType(ChargeType chargeType) {
        MessageDataType messageDataType = new MessageDataType();
        AppDataType appDataType = new AppDataType();

        ImportData importData = new ImportData();

        ImportRequest importRequest = new ImportRequest();
        importRequest.setCharge(chargeType);
        importData.setImportRequest(importRequest);

        importRequest.setPostBlock(createPostBlock());

        appDataType.setImportData(importData);
        messageDataType.setAppData(appDataType);

        return messageDataType;
    }

    /**
     * Runs a full incremental export: there is no bill filter, and the window runs from the last
     * payment date up to now, with that end date returned.
     */
    public Date exportPaymentData() {
        return exportPaymentData((String) null, true);
    }

    /**
     * A null or empty billId becomes a null list, so the request carries no SupplierBillIDs
     * filter. For example, "" and null give the same request.
     */
    public Date exportPaymentData(String billId, boolean withSettingsSave) {
        return exportPaymentData(StringUtils.isNotEmpty(billId) ? Arrays.asList(billId) : null, withSettingsSave);
    }

    /**
     * Builds a PAYMENT DataRequest, sends it and stores each returned payment. When
     * withSettingsSave is true, the return value is the EndDate written into the request, which is
     * the moment the request was built; otherwise it is null. Any failure, including one during
     * storage, becomes a RuntimeException that carries only the message, while the cause is
     * logged.
     */
    public Date exportPaymentData(List<String> billIdList, boolean withSettingsSave) {
        Date settingsDateForPayments = null;
        SmevSettings smevSettings = smevService.get();
        if (smevSettings == null) {
            LOGGER.error("Не найдены СМЭВ настройки");
            throw new RuntimeException("Не найдены СМЭВ настройки");
        }

        final String paymentUrl = getPaymentUrl();
        if (StringUtils.isEmpty(paymentUrl)) {
            LOGGER.error("Не задан адрес сервера УНП");
            throw new RuntimeException("Не задан адрес сервера УНП");
        }
        LOGGER.debug("Адрес сервиса УНП = [{}]", paymentUrl);
        ((BindingProvider) unpServiceClient).getRequestContext().put(
                BindingProvider.ENDPOINT_ADDRESS_PROPERTY, paymentUrl);
        try {
            Holder<MessageDataType> typeHolder = new Holder<>(
                    getExportMessageDataType(billIdList, "PAYMENT", withSettingsSave));
            if (withSettingsSave) {
                // Read from the request before sending, because the call overwrites the holder
                // with the response and the request's EndDate would no longer be reachable.
                settingsDateForPayments = DateUtils.toDate(typeHolder.value.getAppData().getExportData().getDataRequest().getEndDate());
            }
            unpServiceClient.unifoTransferMsg(createRequest(smevSettings), typeHolder);
            ExportDataResponse exportDataResponse = typeHolder.value.getAppData().getExportDataResponse();

            // Every payment stored in this run is assigned this service provider guid from the
            // session.
            final String userSpGUID = ControllerUtils.getProviderCatalogGuidFromSession();

            if (exportDataResponse != null && exportDataResponse.getResponseTemplate() != null &&
                    exportDataResponse.getResponseTemplate() instanceof ExportPaymentsResponse) {
                ExportPaymentsResponse exportPaymentsResponse = (ExportPaymentsResponse) exportDataResponse.getResponseTemplate();
                ExportPaymentsResponse.Payments payments = exportPaymentsResponse.getPayments();
                if (payments != null) {
                    for (ExportPaymentsResponse.Payments.PaymentInfo paymentInfo : payments.getPaymentInfo()) {
                        // PaymentData holds the bytes of a separate PaymentInfo document. They are
                        // decoded as UTF-8 and parsed on their own.
                        String infoXML = new String(paymentInfo.getPaymentData(), "UTF-8");
                        PaymentInfoType paymentInfoType = jaxbUtil.stringToJaxbObject(infoXML, PaymentInfoType.class);

                        // Duplicates are skipped inside storePayment, so repeated or overlapping
                        // export windows do not store a payment twice.
                        storePayment(paymentInfoType, userSpGUID);
                    }
                }

            }
        } catch (Throwable e) {
            LOGGER.error("Ошибка при выгрузке данных из УНП", e);
            throw new RuntimeException("Ошибка при выгрузке данных из УНП");
        }
        return settingsDateForPayments;

    }

    /**
     * Запрос платежей по идентификаторам: по УИН (uinMode) или по идентификаторам плательщиков за период
     * startDate - endDate (любая из дат может быть null). Каждый платёж ответа сохраняется, если его ещё нет,
     * и (новый или уже сохранённый) добавляется в found по мере разбора ответа. Ошибка реестра (Ticket
     * ответа) даёт UnpException после разбора полученных с ней платежей.
     */
    public void exportPaymentDataByIds(Collection<String> ids, boolean uinMode, Date startDate, Date endDate,
                                       List<Payment> found) throws UnpException {
        // The settings are not checked here; createRequest reads them directly.
        SmevSettings smevSettings = smevService.get();
        final String paymentUrl = getPaymentUrl();
        if (StringUtils.isEmpty(paymentUrl)) {
            LOGGER.error("Не задан адрес сервера УНП");
            throw new RuntimeException("Не задан адрес сервера УНП");
        }
        ((BindingProvider) unpServiceClient).getRequestContext().put(
                BindingProvider.ENDPOINT_ADDRESS_PROPERTY, paymentUrl);
        // In UIN mode the ids become SupplierBillIDs. Otherwise the bill list is null and the ids
        // become PayerIdentifiers with the caller's dates. Passing false keeps the last-payment
        // window out of the request in both modes.
        MessageDataType request = getExportMessageDataType(uinMode ? new ArrayList<>(ids) : null, "PAYMENT", false);
        if (!uinMode) {
            DataRequest dataRequest = request.getAppData().getExportData().getDataRequest();
            dataRequest.setPayerIdentifiers(new DataRequest.PayerIdentifiers());
            dataRequest.getPayerIdentifiers().getPayerIdentifier().addAll(ids);
            dataRequest.setStartDate(DateUtils.toXMLCalendar(startDate));
            dataRequest.setEndDate(DateUtils.toXMLCalendar(endDate));
        }
        Holder<MessageDataType> typeHolder = new Holder<>(request);
        // Not wrapped in a try block, so client faults propagate to the caller unchanged.
        unpServiceClient.unifoTransferMsg(createRequest(smevSettings), typeHolder);
        ExportDataResponse exportDataResponse = typeHolder.value.getAppData().getExportDataResponse();

        if (exportDataResponse.getResponseTemplate() instanceof ExportPaymentsResponse) {
            ExportPaymentsResponse.Payments payments =
                    ((ExportPaymentsResponse) exportDataResponse.getResponseTemplate()).getPayments();
            if (payments != null) {
                final String userSpGUID = ControllerUtils.getProviderCatalogGuidFromSession();
                // found receives payments in response order. A parse error stops the loop, leaving
                // the earlier payments already saved and already added to found.
                for (ExportPaymentsResponse.Payments.PaymentInfo paymentInfo : payments.getPaymentInfo()) {
                    try {
                        found.add(storePayment(jaxbUtil.stringToJaxbObject(
                                new String(paymentInfo.getPaymentData(), "UTF-8"), PaymentInfoType.class), userSpGUID));
                    } catch (JAXBException | IOException | ParserConfigurationException | SAXException e) {
                        LOGGER.error("Ошибка при разборе платежа из УНП", e);
                        throw new RuntimeException("Ошибка при разборе платежа из УНП", e);
                    }
                }
            }
        }
        // A ticket error is only checked after every returned payment has been handled.
        if (exportDataResponse.getTicket() != null && exportDataResponse.getTicket().getRequestProcessResult() != null) {
            ErrInfo errInfo = exportDataResponse.getTicket().getRequestProcessResult();
            LOGGER.error("УНП вернул ошибку: {} {}", errInfo.getErrorCode(), errInfo.getErrorDescription());
            throw new UnpException(errInfo.getErrorDescription());
        }
    }

    /**
     * Сохраняет платёж из ответа реестра, если его ещё нет (тот же БИК и УИП), и возвращает его;
     * уже сохранённый возвращается как есть.
     */
    private Payment storePayment(PaymentInfoType paymentInfoType, String userSpGUID) {
        PaymentIdentificationDataType paymentIdentificationData =
                paymentInfoType.getPaymentIdentificationData();
        // Duplicates are keyed on the bank BIK plus the system identifier. When several rows
        // match, the first is returned without remapping.
        List<Payment> existPayments = paymentDao
                .checkForDuplicates(paymentIdentificationData.getBank().getBIK(),
                        paymentIdentificationData.getSystemIdentifier());
        if (!existPayments.isEmpty()) {
            return existPayments.get(0);
        }
        // Two Payment methods complete the mapped entity before the provider, charge and service
        // links are set.
        Payment payment = mapper.map(paymentInfoType, Payment.class);
        payment.assignChildReferences();
        payment.composePayerIdentifier();
        payment.setServiceProvider(new ServiceProviders(userSpGUID));

        // The service is resolved in order: first from the charge found by supplier bill id, then
        // from a Srv_Code entry in the additional data, and otherwise left as none. The labels
        // come from the resolved service, or from getParamLabel's fallbacks.
        if (StringUtils.isNotEmpty(payment.getSupplierBillId())) {
            Charge charge = chargesDao.getByBillId(payment.getSupplierBillId());
            Set<PaymentAddParams> params = payment.getPaymentAddParams();
            if (charge != null && !CollectionUtils.isEmpty(params)) {
                Set<ServiceParameter> serviceParameters = charge.getService().getServiceParameters();
                for (PaymentAddParams param : params) {
                    param.setParamLabel(getParamLabel(param, serviceParameters));
                }
            }
            // Set even when no charge is stored for this bill id, which leaves the link null.
            payment.setCharge(charge);
            if (charge != null) {
                payment.setService(charge.getService());
            }
        }
        if (payment.getService() == null) {
            String serviceCode = null;
            for (PaymentType.AdditionalData additionalData : paymentInfoType.getAdditionalData()) {
                // The first Srv_Code entry wins, and each name checked before it must be non-null.
                if (additionalData.getName().equals("Srv_Code")) {
                    serviceCode = additionalData.getValue();
                    break;
                }
            }
            if (serviceCode != null) {
                // An unknown code leaves the service null. The block below then labels the
                // parameters without any service parameters.
                payment.setService(servicesDao.getByCode(serviceCode));
                Set<PaymentAddParams> params = payment.getPaymentAddParams();
                if (payment.getService() != null && !CollectionUtils.isEmpty(params)) {
                    Set<ServiceParameter> serviceParameters = payment.getService().getServiceParameters();
                    for (PaymentAddParams param : params) {
                        param.setParamLabel(getParamLabel(param, serviceParameters));
                    }
                }
            }
        }
        // Runs when neither the charge nor the code produced a service, including when servicesDao
        // found nothing for the code.
        if (payment.getService() == null) {
            Set<PaymentAddParams> params = payment.getPaymentAddParams();
            if (!CollectionUtils.isEmpty(params)) {
                for (PaymentAddParams param : params) {
                    param.setParamLabel(getParamLabel(param, null));
                }
            }
        }
        // The insert time and user are stamped just before saving. The saved entity is returned so
        // that exportPaymentDataByIds can collect it.
        payment.setInsertDate(new Date());
        payment.setUserGuid(ControllerUtils.getUserGuid());
        paymentDao.save(payment);
        return payment;
    }

    /**
     * Finds a label in three steps: a service parameter with the same name, then a
     * FreePaymentAddParams row keyed by that name, then the name itself. For example, a parameter
     * ACC with no matching service parameter and no free row gets the label ACC.
     */
    public String getParamLabel(PaymentAddParams param, Set<ServiceParameter> serviceParameters) {
        String paramName = param.getParamName();
        if (serviceParameters != null ) {
            for (ServiceParameter serviceParameter : serviceParameters) {
                if (serviceParameter.getName().equals(paramName)) {
                    return serviceParameter.getLabel();
                }
            }
        }

        FreePaymentAddParams freePaymentAddParams = freePaymentAddParamsDao.getById(paramName);
        if (freePaymentAddParams != null) {
            return freePaymentAddParams.getLabel();
        } else {
            return paramName;
        }

    }

    /**
     * Exports quittances for all bills, from the last payment date up to now.
     */
    public void exportQuittanceData() {
        exportQuittanceData(null, true);
    }

    /**
     * Builds a QUITTANCE DataRequest, with fillExportDatePayment controlling the same date window
     * as the payment export. Quittances whose payment is not stored are dropped. A payment that
     * already has quittances gets no new one, so repeated runs do not stack quittances on the same
     * payment.
     */
    public void exportQuittanceData(List<String> billIdList, boolean fillExportDatePayment) {
        final String paymentUrl = getPaymentUrl();
        SmevSettings smevSettings = smevService.get();
        if (StringUtils.isEmpty(paymentUrl)) {
            LOGGER.error("Не задан адрес сервера УНП");
            throw new RuntimeException("Не задан адрес сервера УНП");
        }
        if (smevSettings == null) {
            LOGGER.error("Не найдены СМЭВ настройки");
            throw new RuntimeException("Не найдены СМЭВ настройки");
        }

        ((BindingProvider) unpServiceClient).getRequestContext().put(
                BindingProvider.ENDPOINT_ADDRESS_PROPERTY, paymentUrl);
        try {
            Holder<MessageDataType> typeHolder = new Holder<>(
                    getExportMessageDataType(billIdList, "QUITTANCE", fillExportDatePayment));

            unpServiceClient.unifoTransferMsg(createRequest(smevSettings), typeHolder);
            ExportDataResponse exportDataResponse = typeHolder.value.getAppData().getExportDataResponse();

            if (exportDataResponse != null && exportDataResponse.getResponseTemplate() != null &&
                    exportDataResponse.getResponseTemplate() instanceof ExportQuittanceResponse) {
                ExportQuittanceResponse exportQuittanceResponse =
                        (ExportQuittanceResponse) exportDataResponse.getResponseTemplate();
                ExportQuittanceResponse.Quittances quittances = exportQuittanceResponse.getQuittances();
                if (quittances != null) {
                    final  String userSpGUID = ControllerUtils.getProviderCatalogGuidFromSession();
                    for (ExportQuittanceResponse.Quittances.Quittance quittance : quittances.getQuittance()) {
                        PaymentIdentificationDataType paymentIdentificationDataType = quittance.getPaymentIdentificationData();
                        // Without a bank BIK a quittance cannot be matched to a payment, so it is
                        // skipped silently.
                        if (paymentIdentificationDataType == null || paymentIdentificationDataType.getBank() == null ||
                                StringUtils.isEmpty(paymentIdentificationDataType.getBank().getBIK())) {
                            continue;
                        }
                        List<Payment> payments = paymentDao.checkForDuplicates(paymentIdentificationDataType
                                .getBank().getBIK(), paymentIdentificationDataType.getSystemIdentifier());
                        // Only the first duplicate match is considered, both for its quittances
                        // and as the payment the quittance is attached to.
                        if (!payments.isEmpty() && payments.get(0).getQuittances().isEmpty()) {
                            Payment payment = payments.get(0);
                            // After mapping, the guid, payment link, insert date, user and
                            // provider are set. The charge link stays null if no charge is stored
                            // for the supplier bill id.
                            Quittance dbQuittance = mapper.map(quittance, Quittance.class);
                            dbQuittance.assignGuid();
                            dbQuittance.setPayment(payment);
                            dbQuittance.setInsertDate(new Date());
                            dbQuittance.setUserGuid(ControllerUtils.getUserGuid());
                            dbQuittance.setServiceProvider(new ServiceProviders(userSpGUID));
                            String supplierBillID = quittance.getSupplierBillID();
                            if (StringUtils.isNotEmpty(supplierBillID)) {
                                Charge charge = chargesDao.getByBillId(supplierBillID);
                                dbQuittance.setCharge(charge);
                            }
                            quittanceDao.save(dbQuittance);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LOGGER.error("Ошибка при выгрузке данных из УНП", e);
            throw new RuntimeException("Ошибка при выгрузке данных из УНП");
        }
    }

    /**
     * kind selects which data the registry exports; the callers pass PAYMENT or QUITTANCE. With
     * fillExportDatePayment the window runs from the last payment date to now, and a null last
     * date sends only EndDate. Without the flag no dates are set, and callers may fill them in
     * later. Non-empty bill ids are added as SupplierBillIDs.
     */
    private MessageDataType getExportMessageDataType(List<String> billIdList, final String kind, boolean fillExportDatePayment) {
        AppDataType appDataType = new AppDataType();

        ExportData exportData = new ExportData();

        DataRequest dataRequest = new DataRequest();

        if (fillExportDatePayment) {
            Date exportDatePayment = paymentSettingService.getLastPaymentDate();
            if (exportDatePayment != null) {
                dataRequest.setStartDate(DateUtils.toXMLCalendar(exportDatePayment));
            }
            dataRequest.setEndDate(DateUtils.toXMLCalendar(new Date()));
        }
        if (!CollectionUtils.isEmpty(billIdList)) {
            dataRequest.setSupplierBillIDs(new DataRequest.SupplierBillIDs());
            dataRequest.getSupplierBillIDs().getSupplierBillID().addAll(billIdList);
        }


        dataRequest.setPostBlock(createPostBlock());
        dataRequest.setKind(kind);
        exportData.setDataRequest(dataRequest);
        appDataType.setExportData(exportData);

        MessageDataType messageDataType = new MessageDataType();
        messageDataType.setAppData(appDataType);

        return messageDataType;
    }

    /**
     * Each message gets its own random ID, the current service provider's sender id, and a
     * timestamp of the moment it was built.
     */
    private PostBlock createPostBlock() {
        PostBlock postBlock = new PostBlock();
        postBlock.setID(UUID.randomUUID().toString());
        postBlock.setSenderIdentifier(serviceProviderService.getCurrentServiceProviderSilent().getSenderId());
        postBlock.setTimeStamp(DateUtils.toXMLCalendar(new Date()));
        return postBlock;
    }


    /**
     * Read on every call, so a changed URL takes effect on the next request. Returns null when
     * there are no system properties, which the callers reject as an empty URL.
     */
    private String getPaymentUrl() {

        SystemProperties systemProperties = systemSettingsService.getSystemProperties();
        if (systemProperties != null) {
            return systemProperties.getPaymentServiceUrl();
        }
        return null;
    }

    /**
     * Every header field comes from SmevSettings. The type and status codes go through the
     * generated fromValue methods, which reject strings that do not match an enum value. The
     * header is returned in a Holder because the JAX-WS operation takes it in that form.
     */
    private Holder<MessageType> createRequest(SmevSettings smevSettings) {
        MessageType messageTypeRequest = new MessageType();
        OrgExternalType rnipSender = new OrgExternalType();
        rnipSender.setCode(smevSettings.getSenderCode());
        rnipSender.setName(smevSettings.getSenderName());
        messageTypeRequest.setSender(rnipSender);

        OrgExternalType rnipRecipient = new OrgExternalType();
        rnipRecipient.setCode(smevSettings.getRecipientCode());
        rnipRecipient.setName(smevSettings.getRecipientName());
        messageTypeRequest.setRecipient(rnipRecipient);

        messageTypeRequest.setTypeCode(TypeCodeType.fromValue(smevSettings.getTypeCode()));
        messageTypeRequest.setStatus(StatusType.fromValue(smevSettings.getStatusCode()));
        messageTypeRequest.setExchangeType(smevSettings.getExchangeType());
        messageTypeRequest.setDate(DateUtils.toXMLCalendar(new Date()));
        return new Holder<>(messageTypeRequest);
    }

    /**
     * Used by the import paths, which declare the checked ManInternalErrorException. The export
     * paths do their own checks and throw RuntimeException.
     */
    private void validateUnpSettings(SmevSettings smevSettings, String paymentUrl) throws ManInternalErrorException {
        if (smevSettings == null) {
            LOGGER.error("Не найдены СМЭВ настройки");
            throw new ManInternalErrorException("Не найдены СМЭВ настройки");
        }

        if (StringUtils.isEmpty(paymentUrl)) {
            LOGGER.error("Не задан адрес сервера УНП");
            throw new ManInternalErrorException("Не задан адрес сервера УНП");
        }
    }

    /**
     * Has two back ends, and each fetches the endpoint fresh on every call. The server service
     * takes and returns raw UTF-8 bytes. The desktop service takes and returns Base64 text, so the
     * envelope is encoded before the call and decoded after it. Either way the signed envelope
     * comes back as a UTF-8 string.
     */
    private String signSmevHeader(String envelope) throws UnsupportedEncodingException, FaultMessage {
        byte[] responseEnvelop;
        if (securityProtocol.equals("BSS_SECURITY_SERVER")) {
            ((BindingProvider) cryptoServiceClient).getRequestContext().put(
                    BindingProvider.ENDPOINT_ADDRESS_PROPERTY, getCryptoServiceUrl());

            responseEnvelop = cryptoServiceClient.createSmevHeaderSecurity(envelope.getBytes("UTF-8"));
        } else if (securityProtocol.equals("BSS_SECURITY_DESKTOP")) {
            ((BindingProvider) cryptoBssDeServiceClient).getRequestContext().put(
                    BindingProvider.ENDPOINT_ADDRESS_PROPERTY, getCryptoServiceUrl());

            String responseEnvelopStr = cryptoBssDeServiceClient.createSmevHeaderSecurity(new String(Base64.encodeBase64(envelope.getBytes("UTF-8")), "UTF-8"));
            if (responseEnvelopStr == null) {
                throw new RuntimeException("КС DE вернул пустой ответ на подписание createSmevHeaderSecurity.");
            }
            responseEnvelop = Base64.decodeBase64(responseEnvelopStr.getBytes("UTF-8"));
        } else {
            throw new RuntimeException("Неподдерживаемый протокол взаимодействия с крипто сервисом.");
        }
        return new String(responseEnvelop, "UTF-8");
    }

    /**
     * Reads the first SystemProperties row, the same way init does, and returns its crypto service
     * URL, or null when that row is null.
     */
    @Transactional(readOnly = true)
    private String getCryptoServiceUrl() {
        SystemProperties systemProperties = systemPropertiesDao.getAll().iterator().next();
        if (systemProperties != null) {
            return systemProperties.getCryptoServiceUrl();
        } else {
            return null;
        }
    }
}
