package com.valritix.kan.dbaccess.model;

import com.valritix.kan.dbaccess.hibernate.LoggingBean;
import com.valritix.kan.dbaccess.model.audit.CodedEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

/**
 * This class implements Payment entity.
 */
@Entity
@Table(name = "PAYMENTS")
public class Payment extends CommonGuidEntity implements Serializable, CodedEntity, LoggingBean {

    private static final long serialVersionUID = 1L;

    /**
     * Keys are the property names of this class, and values are the fixed codes handed out through
     * getLoggingPropertiesMap.
     */
    private static final Map<String, String> PROPERTIES_MAP = new HashMap<>(36);

    static {
        PROPERTIES_MAP.put("guid", "1e72d49b-c24e-49cb-8f17-d1b411b05367");
        PROPERTIES_MAP.put("version", "01a86254-3802-47a0-8a83-f79385c75d09");
        PROPERTIES_MAP.put("serviceProvider", "8cd98db8-3087-496e-81f9-5b975408ed6d");
        PROPERTIES_MAP.put("paymentStatus", "ab252ede-d592-40eb-9ba0-629e74d525ec");
        PROPERTIES_MAP.put("documentType", "3b7de2ea-f6c5-4c0c-a15a-74990d3c7fc3");
        PROPERTIES_MAP.put("country", "f1b9e0e8-d32a-402b-b1a2-5df8f1e9bc8b");
        PROPERTIES_MAP.put("paymentPurpose", "226f5225-517f-458d-9327-c5e6ba81bdf0");
        PROPERTIES_MAP.put("pnmStatus", "d45fdb9d-0104-4fb4-a3ae-adc1ba10a8eb");
        PROPERTIES_MAP.put("charge", "1191219d-b0bb-4144-9672-374c54f41638");
        PROPERTIES_MAP.put("supplierBillId", "9b8725da-8ce2-4dfc-8f79-8469f92f8795");
        PROPERTIES_MAP.put("applicationId", "dca0765f-a01a-4331-ad54-15872d8e94e7");
        PROPERTIES_MAP.put("narrative", "6f7545bc-edbb-46ad-834c-9cb89aac8731");
        PROPERTIES_MAP.put("amount", "92e57022-f676-4c56-b3be-89f7ac712a22");
        PROPERTIES_MAP.put("paymentDate", "5210b320-8ca0-4cc0-acf0-343402b8345b");
        PROPERTIES_MAP.put("paymentType", "e76b67cc-b860-4b29-b00f-64a695fb3509");
        PROPERTIES_MAP.put("taxPeriod", "4336e408-6597-463a-a97f-a3501f2a8caf");
        PROPERTIES_MAP.put("taxDocNumber", "7f7c0c2d-245d-49a1-b827-c93d029821ea");
        PROPERTIES_MAP.put("taxDocDate", "c5c67240-686e-4408-b99d-506f8d0fca09");
        PROPERTIES_MAP.put("bankBik", "45ad4132-e2a8-4cbc-9210-0e672165849d");
        PROPERTIES_MAP.put("bankName", "8b456409-8ddf-4020-9bbd-0d028434f3c8");
        PROPERTIES_MAP.put("bankCorrAccount", "6f17bcd9-7812-4c9d-80d6-d077c1979546");
        PROPERTIES_MAP.put("systemIdentifier", "e9c61282-3af2-412b-9117-7d92d833c7ad");
        PROPERTIES_MAP.put("payerIdentifier", "fa471021-de69-4cd6-b098-0997fc530445");
        PROPERTIES_MAP.put("isLegal", "0c89fa7a-a0a8-4057-9717-dce6c77bc27d");
        PROPERTIES_MAP.put("snils", "88cb880e-1587-471a-b9ff-bfe8297246d6");
        PROPERTIES_MAP.put("docValue", "9d0ca8db-a71d-419b-bf21-a4446115cb27");
        PROPERTIES_MAP.put("inn", "f4dea275-2dc8-4f22-8298-75d8d7e08ad5");
        PROPERTIES_MAP.put("kpp", "f7109e0e-66bc-4350-b5d6-8b15262ecfd2");
        PROPERTIES_MAP.put("kio", "4fa455fe-5496-46fe-a13b-12fc14d8558c");
        PROPERTIES_MAP.put("recipientServicesId", "ffe4441c-d2c1-415a-aa32-7d290143bcc8");
        PROPERTIES_MAP.put("payeeName", "862b69e3-9589-4389-b55e-8f05e217e89c");
        PROPERTIES_MAP.put("payeeInn", "7683dd33-1b6e-4d8c-9a74-66c8839cf564");
        PROPERTIES_MAP.put("payeeKpp", "1e73ba5b-a7fe-4674-86d4-4838898997ea");
        PROPERTIES_MAP.put("kbk", "97b77293-cb69-4b61-91ab-c143bb6282a4");
        PROPERTIES_MAP.put("okato", "d5c14208-1061-4cd3-aafd-c3327cf6926b");
        PROPERTIES_MAP.put("userGuid", "ec30cb09-9a46-48f6-bdd2-c42ad9976bc1");
        PROPERTIES_MAP.put("insertDate", "e56ffd41-af38-496c-b06a-711d0d6a4a80");
        PROPERTIES_MAP.put("payerPA", "2e37fcf4-afbf-44a1-8eb9-711fd10d5e02");
        PROPERTIES_MAP.put("payeeBankAccount", "13c94c22-b695-4b37-a56f-f632077e96c4");
        PROPERTIES_MAP.put("payeeBankName", "571e728c-bdd0-4fec-ad6f-89b88d710fcd");
        PROPERTIES_MAP.put("payeeBankBik", "f871ac0f-2867-4d1a-84f9-0db3f71859c9");
        PROPERTIES_MAP.put("payeeBankCorrAccount", "20ceeae7-26d4-47af-9b44-501aa2c8a65f");
        PROPERTIES_MAP.put("innIp", "7404fe1f-ffda-4933-a91e-68392d037988");
        PROPERTIES_MAP.put("bankSwift", "615c4dba-8b0d-4376-9d0b-0b4cd2bdd3ef");
        PROPERTIES_MAP.put("ufk", "44761b77-979d-4626-979f-8f0300cb4340");
        PROPERTIES_MAP.put("otherPaymentType", "08ef8ff2-ecae-4a65-b0a5-3968794e0f7d");
        PROPERTIES_MAP.put("isActive", "6988028d-6518-48fd-aba3-6942762075f4");
    }


    private String guid;
    private String version;
    private ServiceProviders serviceProvider;
    private String paymentStatus;
    private DocumentType documentType;
    private Country country;
    private String paymentPurpose;
    private PnmStatus pnmStatus;
    private Charge charge;
    private String supplierBillId;
    private String applicationId;
    private String narrative;
    /** Held in hundredths (see getFormattedAmount). */
    private long amount;
    private Date paymentDate;
    private String paymentType;
    private String taxPeriod;
    private String taxDocNumber;
    private String taxDocDate;
    private String bankBik;
    private String bankSwift;
    private String ufk;
    private String otherPaymentType;
    private String bankName;
    private String bankCorrAccount;
    private String systemIdentifier;
    private String payerIdentifier;
    private String payerPA;
    private String payeeBankAccount;
    private String payeeBankName;
    private String payeeBankBik;
    private String payeeBankCorrAccount;
    private Boolean isLegal;
    private String snils;
    private String docValue;
    private String inn;
    private String kpp;
    private String kio;
    private String recipientServicesId;
    private String payeeName;
    private String payeeInn;
    private String payeeKpp;
    private String kbk;
    private String okato;
    private String userGuid;
    private Date insertDate;
    private Set<Quittance> quittances = new HashSet<>(0);
    private Set<PaymentAddParams> paymentAddParams = new HashSet<>(0);
    private Services service;
    private String innIp;
    private boolean isActive = true;

    /**
     * Returns the effective value of PAYMENTS.GUID column
     */
    @Override
    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    /**
     * Function sets the effective value of PAYMENTS.GUID column
     */
    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Returns the effective value of PAYMENTS.VERSION column
     */
    @Column(name = "VERSION")
    public String getVersion() {
        return this.version;
    }

    /**
     * Function sets the effective value of PAYMENTS.VERSION column
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the effective {@link ServiceProviders} instance of the SP_GUID column
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SP_GUID", nullable = false)
    public ServiceProviders getServiceProvider() {
        return this.serviceProvider;
    }

    /**
     * Function sets the effective {@link ServiceProviders} instance of the SP_GUID column
     */
    public void setServiceProvider(ServiceProviders serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYMENT_STATUS_CODE column
     */
    @Column(name = "PAYMENT_STATUS_CODE", nullable = false)
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYMENT_STATUS_CODE column
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Returns the effective {@link DocumentType} instance of the DOC_TYPE column
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "DOC_TYPE")
    public DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * Function sets the effective {@link DocumentType} instance of the DOC_TYPE column
     */
    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    /**
     * Returns the effective {@link Country} instance of the COUNTRY_CODE column
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "COUNTRY_CODE")
    public Country getCountry() {
        return country;
    }

    /**
     * Function sets the effective {@link Country} instance of the COUNTRY_CODE column
     */
    public void setCountry(Country country) {
        this.country = country;
    }

    @Column(name = "BANK_SWIFT")
    public String getBankSwift() {
        return bankSwift;
    }

    public void setBankSwift(String bankSwift) {
        this.bankSwift = bankSwift;
    }

    @Column(name = "UFK")
    public String getUfk() {
        return ufk;
    }

    public void setUfk(String ufk) {
        this.ufk = ufk;
    }

    @Column(name = "OTHER_PAYMENT_TYPE")
    public String getOtherPaymentType() {
        return otherPaymentType;
    }

    public void setOtherPaymentType(String otherPaymentType) {
        this.otherPaymentType = otherPaymentType;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYMENT_PURPOSE_CODE column
     */
    @Column(name = "PAYMENT_PURPOSE_CODE", nullable = false)
    public String getPaymentPurpose() {
        return this.paymentPurpose;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYMENT_PURPOSE_CODE column
     */
    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    /**
     * Returns the effective {@link PnmStatus} instance of the PNM_STATUS_CODE column
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PNM_STATUS_CODE", nullable = false)
    public PnmStatus getPnmStatus() {
        return pnmStatus;
    }

    /**
     * Function sets the effective {@link PnmStatus} instance of the PNM_STATUS_CODE column
     */
    public void setPnmStatus(PnmStatus pnmStatus) {
        this.pnmStatus = pnmStatus;
    }

    /**
     * Returns the effective {@link Charge} instance of the CHARGE_GUID column
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CHARGE_GUID")
    public Charge getCharge() {
        return charge;
    }

    /**
     * Function sets the effective {@link Charge} instance of the CHARGE_GUID column
     */
    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    /**
     * Returns the effective value of PAYMENTS.SUPPLIER_BILL_ID column
     */
    @Column(name = "SUPPLIER_BILL_ID", nullable = true, length = 25)
    public String getSupplierBillId() {
        return supplierBillId;
    }

    /**
     * Function sets the effective value of PAYMENTS.SUPPLIER_BILL_ID column
     */
    public void setSupplierBillId(String supplierBillId) {
        this.supplierBillId = supplierBillId;
    }

    /**
     * Returns the effective value of PAYMENTS.APPLICATION_ID column
     */
    @Column(name = "APPLICATION_ID", length = 20)
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Function sets the effective value of PAYMENTS.APPLICATION_ID column
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Returns the effective value of PAYMENTS.NARRATIVE column
     */
    @Column(name = "NARRATIVE", nullable = true)
    public String getNarrative() {
        return this.narrative;
    }

    /**
     * Function sets the effective value of PAYMENTS.NARRATIVE column
     */
    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    /**
     * Returns the effective value of PAYMENTS.AMOUNT column
     */
    @Column(name = "AMOUNT", nullable = false, scale = 0)
    public long getAmount() {
        return this.amount;
    }

    /**
     * Function sets the effective value of PAYMENTS.AMOUNT column
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYMENT_DATE column
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "PAYMENT_DATE", nullable = false, length = 29)
    public Date getPaymentDate() {
        return this.paymentDate;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYMENT_DATE column
     */
    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYMENT_TYPE column
     */
    @Column(name = "PAYMENT_TYPE")
    public String getPaymentType() {
        return this.paymentType;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYMENT_TYPE column
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns the effective value of PAYMENTS.TAX_PERIOD column
     */
    @Column(name = "TAX_PERIOD", nullable = false, length = 10)
    public String getTaxPeriod() {
        return this.taxPeriod;
    }

    /**
     * Function sets the effective value of PAYMENTS.TAX_PERIOD column
     */
    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    /**
     * Returns the effective value of PAYMENTS.TAX_DOC_NUMBER column
     */
    @Column(name = "TAX_DOC_NUMBER", nullable = false, length = 25)
    public String getTaxDocNumber() {
        return this.taxDocNumber;
    }

    /**
     * Function sets the effective value of PAYMENTS.TAX_DOC_NUMBER column
     */
    public void setTaxDocNumber(String taxDocNumber) {
        this.taxDocNumber = taxDocNumber;
    }

    /**
     * Returns the effective value of PAYMENTS.TAX_DOC_DATE column
     */
    @Column(name = "TAX_DOC_DATE", nullable = false, length = 10)
    public String getTaxDocDate() {
        return this.taxDocDate;
    }

    /**
     * Function sets the effective value of PAYMENTS.TAX_DOC_DATE column
     */
    public void setTaxDocDate(String taxDocDate) {
        this.taxDocDate = taxDocDate;
    }

    /**
     * Returns the effective value of PAYMENTS.BANK_BIK column
     */
    @Column(name = "BANK_BIK", length = 9)
    public String getBankBik() {
        return this.bankBik;
    }

    /**
     * Function sets the effective value of PAYMENTS.BANK_BIK column
     */
    public void setBankBik(String bankBik) {
        this.bankBik = bankBik;
    }

    /**
     * Returns the effective value of PAYMENTS.BANK_NAME column
     */
    @Column(name = "BANK_NAME", length = 100)
    public String getBankName() {
        return this.bankName;
    }

    /**
     * Function sets the effective value of PAYMENTS.BANK_NAME column
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Returns the effective value of PAYMENTS.BANK_CORR_ACCOUNT column
     */
    @Column(name = "BANK_CORR_ACCOUNT", length = 20)
    public String getBankCorrAccount() {
        return this.bankCorrAccount;
    }

    /**
     * Function sets the effective value of PAYMENTS.BANK_CORR_ACCOUNT column
     */
    public void setBankCorrAccount(String bankCorrAccount) {
        this.bankCorrAccount = bankCorrAccount;
    }

    /**
     * Returns the effective value of PAYMENTS.SYSTEM_IDENTIFIER column
     */
    @Column(name = "SYSTEM_IDENTIFIER", nullable = false, length = 36)
    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    /**
     * Function sets the effective value of PAYMENTS.SYSTEM_IDENTIFIER column
     */
    public void setSystemIdentifier(String systemIdentifier) {
        this.systemIdentifier = systemIdentifier;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYER_IDENTIFIER column
     */
    @Column(name = "PAYER_IDENTIFIER", nullable = true, length = 25)
    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYER_IDENTIFIER column
     */
    public void setPayerIdentifier(String payerIdentifier) {
        this.payerIdentifier = payerIdentifier;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYER_PA column
     */
    @Column(name = "PAYER_PA", length = 50)
    public String getPayerPA() {
        return payerPA;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYER_PA column
     */
    public void setPayerPA(String payerPA) {
        this.payerPA = payerPA;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_BANK_ACCOUNT column
     */
    @Column(name = "PAYEE_BANK_ACCOUNT", nullable = true, length = 20)
    public String getPayeeBankAccount() {
        return payeeBankAccount;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_BANK_ACCOUNT column
     */
    public void setPayeeBankAccount(String payeeBankAccount) {
        this.payeeBankAccount = payeeBankAccount;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_BANK_NAME column
     */
    @Column(name = "PAYEE_BANK_NAME", length = 100)
    public String getPayeeBankName() {
        return payeeBankName;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_BANK_NAME column
     */
    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_BANK_BIK column
     */
    @Column(name = "PAYEE_BANK_BIK", nullable = true, length = 9)
    public String getPayeeBankBik() {
        return payeeBankBik;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_BANK_BIK column
     */
    public void setPayeeBankBik(String payeeBankBik) {
        this.payeeBankBik = payeeBankBik;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_BANK_CORR_ACCOUNT column
     */
    @Column(name = "PAYEE_BANK_CORR_ACCOUNT", length = 20)
    public String getPayeeBankCorrAccount() {
        return payeeBankCorrAccount;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_BANK_CORR_ACCOUNT column
     */
    public void setPayeeBankCorrAccount(String payeeBankCorrAccount) {
        this.payeeBankCorrAccount = payeeBankCorrAccount;
    }

    @Column(name = "IS_LEGAL")
    public Boolean isIsLegal() {
        return isLegal;
    }

    public void setIsLegal(Boolean isLegal) {
        this.isLegal = isLegal;
    }

    @Transient
    public Boolean getIsLegal() {
        return isLegal;
    }

    @Column(name = "SNILS", length = 14)
    public String getSnils() {
        return snils;
    }

    public void setSnils(String snils) {
        this.snils = snils;
    }

    @Column(name = "DOC_VALUE", length = 20)
    public String getDocValue() {
        return docValue;
    }

    public void setDocValue(String docValue) {
        this.docValue = docValue;
    }

    @Column(name = "INN", length = 10)
    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    @Column(name = "KPP", length = 9)
    public String getKpp() {
        return kpp;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    @Column(name = "KIO", length = 5)
    public String getKio() {
        return kio;
    }

    public void setKio(String kio) {
        this.kio = kio;
    }

    @Column(name = "RECIPIENT_SERVICES_ID", length = 25)
    public String getRecipientServicesId() {
        return recipientServicesId;
    }

    public void setRecipientServicesId(String recipientServicesId) {
        this.recipientServicesId = recipientServicesId;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_NAME column
     */
    @Column(name = "PAYEE_NAME", nullable = true, length = 500)
    public String getPayeeName() {
        return payeeName;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_NAME column
     */
    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_INN column
     */
    @Column(name = "PAYEE_INN", nullable = false, length = 10)
    public String getPayeeInn() {
        return payeeInn;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_INN column
     */
    public void setPayeeInn(String payeeInn) {
        this.payeeInn = payeeInn;
    }

    /**
     * Returns the effective value of PAYMENTS.PAYEE_KPP column
     */
    @Column(name = "PAYEE_KPP", nullable = false, length = 9)
    public String getPayeeKpp() {
        return payeeKpp;
    }

    /**
     * Function sets the effective value of PAYMENTS.PAYEE_KPP column
     */
    public void setPayeeKpp(String payeeKpp) {
        this.payeeKpp = payeeKpp;
    }

    /**
     * Returns the effective value of PAYMENTS.KBK column
     */
    @Column(name = "KBK", length = 20)
    public String getKbk() {
        return kbk;
    }

    /**
     * Function sets the effective value of PAYMENTS.KBK column
     */
    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    /**
     * Returns the effective value of PAYMENTS.OKATO column
     */
    @Column(name = "OKATO", length = 11)
    public String getOkato() {
        return okato;
    }

    /**
     * Function sets the effective value of PAYMENTS.OKATO column
     */
    public void setOkato(String okato) {
        this.okato = okato;
    }

    /**
     * Returns the effective value of PAYMENTS.USER_GUID column
     */
    @Column(name = "USER_GUID", nullable = false, length = 36)
    public String getUserGuid() {
        return userGuid;
    }

    /**
     * Function sets the effective value of PAYMENTS.USER_GUID column
     */
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * Returns the effective value of PAYMENTS.INSERT_DATE column
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false, length = 29)
    public Date getInsertDate() {
        return this.insertDate;
    }

    /**
     * Function sets the effective value of PAYMENTS.INSERT_DATE column
     */
    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    @Column(name = "INN_IP", length = 12)
    public String getInnIp() {
        return innIp;
    }

    public void setInnIp(String innIp) {
        this.innIp = innIp;
    }

    /**
     * Returns the effective one-to-many {@link Quittance} instances set
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "payment")
    public Set<Quittance> getQuittances() {
        return quittances;
    }

    /**
     * Function sets the effective one-to-many {@link Quittance} instances set
     */
    public void setQuittances(final Set<Quittance> quittances) {
        this.quittances = quittances;
    }

    /**
     * Function returns the effective one-to-many {@link PaymentAddParams} instances set
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "payment", cascade = CascadeType.ALL, orphanRemoval = true)
    public Set<PaymentAddParams> getPaymentAddParams() {
        return paymentAddParams;
    }

    /**
     * Function sets the effective one-to-many {@link PaymentAddParams} instances set
     */
    public void setPaymentAddParams(final Set<PaymentAddParams> paymentAddParams) {
        // With orphanRemoval, Hibernate tracks the set instance it loaded. Replacing that instance
        // on a managed payment, instead of clearing and refilling it, makes Hibernate reject the
        // flush.
        this.paymentAddParams = paymentAddParams;
    }


    /**
     * Function returns the effective one-to-many {@link PaymentAddParams} instances set value by payment parameter name
     */
    @Transient
    public String getParamValueByName(String paramName) {
        if (paymentAddParams != null && !StringUtils.isBlank(paramName)) {
            for (PaymentAddParams pv : paymentAddParams) {
                if (paramName.equals(pv.getParamName())) {
                    return pv.getParamValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns the effective {@link Services} instance of the SERVICE_GUID column
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SERVICE_GUID")
    public Services getService() {
        return service;
    }

    /**
     * Function sets the effective {@link Services} instance of the SERVICE_GUID column
     */
    public void setService(Services service) {
        this.service = service;
    }

    /**
     * Returns the effective value of PAYMENTS.IS_ACTIVE column.
     *
     * @return true if the payment is active
     */
    @Column(name = "IS_ACTIVE", nullable = false, precision = 1, scale = 0)
    public boolean isIsActive() {
        return isActive;
    }


    /**
     * Function sets the effective value of PAYMENTS.IS_ACTIVE column.
     *
     * @param active activity flag of the entity to be set
     */
    public void setIsActive(boolean active) {
        isActive = active;
    }

    /**
     * Function returns the code used to identify the current entity instance in the log.
     *
     * @return guid of the entity
     */
    @Override
    @Transient
    public String getLoggedCode() {
        return guid;
    }

    /**
     * Function returns the correspondence map between the logging mnemocode of attribute and its' field code
     *
     * @return Map containing correspondence between column code and its' symbolic code
     */
    @Override
    @Transient
    public Map<String, String> getLoggingPropertiesMap() {
        // Every payment returns this same static map instance, so callers must not modify it.
        return PROPERTIES_MAP;
    }

    /**
     * Function returns the symbolic code corresponding to the current database entity
     *
     * @return Object which is the verbal mnemocode object for the current entity
     */
    @Override
    @Transient
    public String getEntityName() {
        return "PAYMENTS";
    }


    @Transient
    public String getDisplayIdentifier() {
        if (StringUtils.isEmpty(payerIdentifier)) return "";
        StringBuilder result = new StringBuilder("");
        if (payerIdentifier.length() == 25) {
            result.append(documentType.getName())
                    .append(": ")
                    .append(docValue)
                    .append(" страна: ")
                    .append(country.getCodeNum());
        } else if (payerIdentifier.charAt(0) == '3' && payerIdentifier.length() == 15) {
            // As in the parser, the 15-character '3' case is tested before the longer '3' case.
            result.append("КИО: ")
                    .append(kio)
                    .append(" КПП: ")
                    .append(kpp);
        } else if (payerIdentifier.charAt(0) == '2' && payerIdentifier.length() > 19) {
            result.append("ИНН: ")
                    .append(inn)
                    .append(" КПП: ")
                    .append(kpp);
        } else if (payerIdentifier.charAt(0) == '3' && payerIdentifier.length() > 19) {
            result.append("ИНН: ")
                    .append(inn)
                    .append(" КПП: ")
                    .append(kpp);
        } else if (payerIdentifier.charAt(0) == '4' && payerIdentifier.length() > 12) {
            result.append("ИНН ИП: ")
                    .append(innIp);
        }

        return result.toString();
    }

    /**
     * Function to initialize {@link #isLegal},{@link #inn},{@link #kpp},{@link #docValue},{@link #kio},{@link #innIp},
     * {@link #documentType} and {@link #country} fields from {@link #payerIdentifier} value.
     */
    public void composePayerIdentifier() {
        // A null or empty identifier changes nothing. Otherwise only the fields of the matching
        // branch are written, so values from an earlier call or from the database stay in place.
        // An identifier that matches no branch leaves isLegal as it was.
        if (StringUtils.isEmpty(payerIdentifier)) return;
        //documentType+docValue+country
        if (payerIdentifier.length() == 25) {
            // The 25-character test comes first, so a 25-character value is always read as the
            // document form, even when it starts with '2', '3' or '4'. The layout is two
            // characters of document type, twenty of document value and three of country code. For
            // example, "21" + "00000000000000123456" + "999" gives type "21", value "123456" and
            // country "999".
            documentType = new DocumentType(payerIdentifier.substring(0, 2));
            // Leading zeros fill out the twenty-character slot and are stripped here; a slot of
            // only zeros becomes the empty string.
            docValue = StringUtils.stripStart(payerIdentifier.substring(2, 22), "0");
            country = new Country(payerIdentifier.substring(22, 25));
            isLegal = false;
        } else {
            // A 15-character value starting with '3' holds a five-character KIO at positions 1 to
            // 5 and a nine-character KPP at positions 6 to 14.
            if (payerIdentifier.length() == 15 && payerIdentifier.charAt(0) == '3') {
                // КИО 5
                kio = payerIdentifier.substring(1, 6);
                // КПП 9
                kpp = payerIdentifier.substring(6, 15);
                isLegal = true;
            } else {
                // ИНН 10 + КПП 9
                if (payerIdentifier.charAt(0) == '2') {
                    // Position 0 is the kind marker. Positions 1 to 10 hold the ten-character INN
                    // and positions 11 to 19 the KPP; anything after position 19 is ignored.
                    // Values of 19 characters or fewer leave all fields untouched.
                    if (payerIdentifier.length() > 19) {
                        inn = payerIdentifier.substring(1, 11);
                        kpp = payerIdentifier.substring(11, 20);
                        isLegal = true;
                    }
                } else if (payerIdentifier.charAt(0) == '3') {
                    if (payerIdentifier.length() > 19) {
                        // The same slots as in the '2' branch: a ten-character INN and the KPP.
                        inn = payerIdentifier.substring(1, 11);
                        kpp = payerIdentifier.substring(11, 20);
                        isLegal = true;
                    }
                    // ИНН ИП 12
                } else if (payerIdentifier.charAt(0) == '4' && payerIdentifier.length() > 12) {
                    // Positions 1 to 12 hold the twelve-character innIp value, so the shortest
                    // accepted identifier has exactly 13 characters and its last one sits at index
                    // 12.
                    innIp = payerIdentifier.substring(1, 13);
                    isLegal = true;
                }
            }
        }
    }

    /**
     * Function to initialize {@link #isLegal},{@link #docValue},{@link #documentType} and {@link #country} fields from
     * {@link #payerIdentifier} value in the old format; other identifiers are handled by {@link #composePayerIdentifier()}.
     */
    public void composeOldPayerIdentifier() {
        // The old format is a '1' followed by an eleven-character document value, 12 to 24
        // characters in total. The upper bound leaves 25-character values to the document form in
        // composePayerIdentifier. For example, "100012345678" gives docValue "12345678".
        if (StringUtils.isNotEmpty(payerIdentifier)
                && payerIdentifier.length() < 25
                && payerIdentifier.length() > 11
                && payerIdentifier.charAt(0) == '1') {
            // Type and country are fixed here rather than read from the identifier, and characters
            // after position 11 are ignored.
            documentType = new DocumentType("14");
            docValue = StringUtils.stripStart(payerIdentifier.substring(1, 12), "0");
            country = new Country(Country.CODE_RF);
            isLegal = false;
        } else {
            composePayerIdentifier();
        }
    }

    /**
     * Function returns {@link #amount} divided by 100
     * @return amount value with two digits after decimal point
     */
    @Transient
    public double getFormattedAmount() {
        return amount / 100.00;
    }

    public void assignChildReferences() {
        //assign parent references to guid-containing child entities
        if (paymentAddParams != null) {
            // mappedBy = "payment" makes the child side own the link, so each child needs this
            // back-reference before flush or its link to the payment is not written. The ALL
            // cascade then persists the children together with the payment.
            for (PaymentAddParams pap : paymentAddParams) {
                pap.assignGuid();
                pap.setPayment(this);
            }
        }
        // The payment's own guid is assigned after those of its children.
        assignGuid();
    }
}
