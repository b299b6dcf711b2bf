/*
 * Maps one CHARGES row: a provider's bill with its id, dates, amount, payer identity and tax
 * details, plus lazy links to service, provider, status, document types, countries, account, user
 * and a cancelled charge. Annotations on the getters make JPA use property access, so every getter
 * is a persistent property unless marked @Transient, which is why the derived getters below carry
 * that mark. The status helpers read and replace chargeStatus by code only. It implements
 * LoggingBean and CodedEntity by returning the bill id, a fixed property-to-code map and the table
 * name.
 */
package com.valritix.kan.dbaccess.model;

import com.valritix.kan.dbaccess.hibernate.LoggingBean;
import com.valritix.kan.dbaccess.model.audit.CodedEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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

/**
 * Начисление поставщика услуг; сумма в копейках.
 */
@Entity
@Table(name = "CHARGES")
public class Charge extends CommonGuidEntity implements Serializable, CodedEntity, LoggingBean {

    /** свойства, изменения которых пишутся в журнал -> код свойства */
    private static final Map<String, String> PROPERTIES_MAP = new HashMap<>();

    static {
        // Keys are bean property names as the getters expose them, so isSend matches getIsSend,
        // and service and account name the association properties; values are the codes paired
        // with them. Only these ten properties have entries; insertDate, for example, has none.
        PROPERTIES_MAP.put("billId", "BILL_ID");
        PROPERTIES_MAP.put("billDate", "BILL_DATE");
        PROPERTIES_MAP.put("billFor", "BILL_FOR");
        PROPERTIES_MAP.put("amount", "AMOUNT");
        PROPERTIES_MAP.put("chargeStatus", "CHARGE_STATUS_CODE");
        PROPERTIES_MAP.put("service", "SERVICE_GUID");
        PROPERTIES_MAP.put("account", "ACCOUNT_GUID");
        PROPERTIES_MAP.put("unifiedPayerId", "UNIFIED_PAYER_ID");
        PROPERTIES_MAP.put("kbk", "KBK");
        PROPERTIES_MAP.put("isSend", "IS_SEND");
    }

    /**
     * Same codes as rows of CHARGE_STATUSES; hasStatus and the three status setters compare or
     * build ChargeStatus instances with these values.
     */
    public static final String STATUS_NEW = "1";
    public static final String STATUS_CHANGED = "2";
    public static final String STATUS_CANCELLED = "3";

    /**
     * No generator is declared, so the caller sets the guid before persisting, for example with
     * the inherited assignGuid; the 36-character column fits a UUID string.
     */
    private String guid;
    private String billId;
    private Date billDate;
    private String billFor;
    /**
     * Defaults to 0 on a new object, and the column is not null, so an unset amount is stored as
     * zero.
     */
    private long amount;
    private Date insertDate;
    /**
     * Primitive flags default to false and map to not-null columns, so a new charge is stored with
     * all three flags false unless they are set.
     */
    private boolean isSend;
    private boolean isNeedStatus;
    private boolean isLegal;
    private String snils;
    private String inn;
    private String kpp;
    private String kio;
    private String docValue;
    private String altDocValue;
    private String unifiedPayerId;
    private String altPayerId;
    private String treasureBranch;
    private String kbk;
    /**
     * paymentStatus, paymentType and paymentPurpose are plain string columns, not links to the
     * PaymentStatus or PaymentPurpose lookup entities.
     */
    private String paymentStatus;
    private String paymentType;
    private String paymentPurpose;
    private String taxPeriod;
    private String taxDocNumber;
    private String taxDocDate;
    /**
     * Every association below is LAZY, so a loaded charge may hold proxies whose fields can be
     * read only while the Hibernate session is open.
     */
    private Services service;
    private ServiceProviders serviceProvider;
    private ChargeStatus chargeStatus;
    private DocumentType documentType;
    private DocumentType altDocumentType;
    private Country country;
    private Country altCountry;
    private Accounts account;
    private Users user;
    /**
     * Self-reference to another charge through CANCEL_CHARGE_GUID; the charges set is its inverse.
     */
    private Charge cancelCharge;
    /**
     * The sets start empty, so a new charge can be iterated, for example by
     * getAdditionalParamByGuid, before any set is loaded or assigned.
     */
    private Set<Charge> charges = new HashSet<>(0);
    private Set<Quittance> quittances = new HashSet<>(0);
    private Set<ChargeAddParams> chargeAddParams = new HashSet<>(0);

    @Override
    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "BILL_ID", length = 25)
    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "BILL_DATE")
    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    @Column(name = "BILL_FOR")
    public String getBillFor() {
        return billFor;
    }

    public void setBillFor(String billFor) {
        this.billFor = billFor;
    }

    @Column(name = "AMOUNT", nullable = false)
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * The getter name getIsSend yields the bean property isSend, which is the key used in
     * PROPERTIES_MAP.
     */
    @Column(name = "IS_SEND", nullable = false)
    public boolean getIsSend() {
        return isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    @Column(name = "IS_NEED_STATUS", nullable = false)
    public boolean getIsNeedStatus() {
        return isNeedStatus;
    }

    public void setIsNeedStatus(boolean isNeedStatus) {
        this.isNeedStatus = isNeedStatus;
    }

    @Column(name = "IS_LEGAL", nullable = false)
    public boolean isIsLegal() {
        return isLegal;
    }

    public void setIsLegal(boolean isLegal) {
        this.isLegal = isLegal;
    }

    @Column(name = "SNILS", length = 14)
    public String getSnils() {
        return snils;
    }

    public void setSnils(String snils) {
        this.snils = snils;
    }

    @Column(name = "INN", length = 12)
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

    @Column(name = "DOC_VALUE", length = 20)
    public String getDocValue() {
        return docValue;
    }

    public void setDocValue(String docValue) {
        this.docValue = docValue;
    }

    @Column(name = "ALT_DOC_VALUE", length = 20)
    public String getAltDocValue() {
        return altDocValue;
    }

    public void setAltDocValue(String altDocValue) {
        this.altDocValue = altDocValue;
    }

    @Column(name = "UNIFIED_PAYER_ID", length = 25)
    public String getUnifiedPayerId() {
        return unifiedPayerId;
    }

    public void setUnifiedPayerId(String unifiedPayerId) {
        this.unifiedPayerId = unifiedPayerId;
    }

    @Column(name = "ALT_PAYER_ID", length = 25)
    public String getAltPayerId() {
        return altPayerId;
    }

    public void setAltPayerId(String altPayerId) {
        this.altPayerId = altPayerId;
    }

    @Column(name = "TREASURE_BRANCH")
    public String getTreasureBranch() {
        return treasureBranch;
    }

    public void setTreasureBranch(String treasureBranch) {
        this.treasureBranch = treasureBranch;
    }

    @Column(name = "KBK", length = 20)
    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    @Column(name = "PAYMENT_STATUS")
    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Column(name = "PAYMENT_TYPE")
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Column(name = "PAYMENT_PURPOSE")
    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    @Column(name = "TAX_PERIOD", length = 10)
    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    @Column(name = "TAX_DOC_NUMBER", length = 25)
    public String getTaxDocNumber() {
        return taxDocNumber;
    }

    public void setTaxDocNumber(String taxDocNumber) {
        this.taxDocNumber = taxDocNumber;
    }

    @Column(name = "TAX_DOC_DATE", length = 10)
    public String getTaxDocDate() {
        return taxDocDate;
    }

    public void setTaxDocDate(String taxDocDate) {
        this.taxDocDate = taxDocDate;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SERVICE_GUID")
    public Services getService() {
        return service;
    }

    public void setService(Services service) {
        this.service = service;
    }

    /**
     * SP_GUID is not null, so a provider must be set before the first flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SP_GUID", nullable = false)
    public ServiceProviders getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProviders serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Not null, so a charge needs a status before flushing; setNewStatus, setChangedStatus or
     * setCancelledStatus can supply one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CHARGE_STATUS_CODE", nullable = false)
    public ChargeStatus getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(ChargeStatus chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "DOC_TYPE")
    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ALT_DOC_TYPE")
    public DocumentType getAltDocumentType() {
        return altDocumentType;
    }

    public void setAltDocumentType(DocumentType altDocumentType) {
        this.altDocumentType = altDocumentType;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "COUNTRY_CODE")
    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ALT_COUNTRY_CODE")
    public Country getAltCountry() {
        return altCountry;
    }

    public void setAltCountry(Country altCountry) {
        this.altCountry = altCountry;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ACCOUNT_GUID")
    public Accounts getAccount() {
        return account;
    }

    public void setAccount(Accounts account) {
        this.account = account;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "USER_GUID")
    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CANCEL_CHARGE_GUID")
    public Charge getCancelCharge() {
        return cancelCharge;
    }

    public void setCancelCharge(Charge cancelCharge) {
        this.cancelCharge = cancelCharge;
    }

    /**
     * Holds the charges whose cancelCharge is this one. Only their CANCEL_CHARGE_GUID column is
     * written, so editing this set alone changes nothing in the database.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "cancelCharge")
    public Set<Charge> getCharges() {
        return charges;
    }

    public void setCharges(Set<Charge> charges) {
        this.charges = charges;
    }

    /**
     * Inverse side owned by Quittance.charge; a quittance is added by setting its charge.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "charge")
    public Set<Quittance> getQuittances() {
        return quittances;
    }

    public void setQuittances(Set<Quittance> quittances) {
        this.quittances = quittances;
    }

    /**
     * Inverse side owned by ChargeAddParams.charge; getAdditionalParamByGuid searches this set.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "charge")
    public Set<ChargeAddParams> getChargeAddParams() {
        return chargeAddParams;
    }

    public void setChargeAddParams(Set<ChargeAddParams> chargeAddParams) {
        this.chargeAddParams = chargeAddParams;
    }

    /**
     * @return сумма в рублях
     */
    @Transient
    public double getDoubleAmount() {
        // The long is widened to double before dividing, so 12345 kopecks gives 123.45 and 5 gives
        // 0.05 rather than an integer 0. The result is a binary floating value, so such fractions
        // are approximate.
        return amount / 100.0;
    }

    @Transient
    public boolean isNew() {
        // False when no status is set, because hasStatus checks for null.
        return hasStatus(STATUS_NEW);
    }

    @Transient
    public boolean isChanged() {
        return hasStatus(STATUS_CHANGED);
    }

    public void setNewStatus() {
        // Builds a key-only ChargeStatus whose name is null; the many-to-one mapping writes only
        // its code into CHARGE_STATUS_CODE. The previous status object is replaced, not changed.
        chargeStatus = new ChargeStatus(STATUS_NEW);
    }

    public void setChangedStatus() {
        chargeStatus = new ChargeStatus(STATUS_CHANGED);
    }

    public void setCancelledStatus() {
        chargeStatus = new ChargeStatus(STATUS_CANCELLED);
    }

    private boolean hasStatus(String code) {
        // Calling equals on the given code rather than on the stored one means a status whose code
        // is null returns false instead of throwing; only the code is compared, never the name.
        return chargeStatus != null && code.equals(chargeStatus.getCode());
    }

    /**
     * @param serviceParameterGuid guid параметра услуги
     * @return значение этого параметра в начислении или null
     */
    @Transient
    public ChargeAddParams getAdditionalParamByGuid(String serviceParameterGuid) {
        // Linear scan in set order that returns the first match; reading the lazy set loads it
        // while the session is open. Example: with params A (no service parameter) and B
        // (parameter guid "p2"), a call with "p2" skips A and returns B, and a call with "p9"
        // falls through to null.
        for (ChargeAddParams param : chargeAddParams) {
            if (param.getServiceParameter() != null && param.getServiceParameter().getGuid().equals(serviceParameterGuid)) {
                return param;
            }
        }
        return null;
    }

    /**
     * @return идентификатор начисления (УИН)
     */
    @Override
    @Transient
    public String getLoggedCode() {
        // Null when billId has not been set.
        return billId;
    }

    @Override
    @Transient
    public Map<String, String> getLoggingPropertiesMap() {
        // Returns the one static map shared by all charges, not a copy, so a change made through
        // it affects every instance.
        return PROPERTIES_MAP;
    }

    @Override
    @Transient
    public String getEntityName() {
        // Same string as the @Table name.
        return "CHARGES";
    }
}
